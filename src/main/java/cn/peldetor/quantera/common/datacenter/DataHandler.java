/*
 * Converts a trading timestamp into the closing time of the bar it falls in, picking a session
 * table by exchange and by a pattern match on the security code. The exchange-level getBarTime
 * takes a BarTimeParse from the shared static table and passes it to the second getBarTime. That
 * method turns the time into a minute offset from midnight, snaps session-open minutes, and rounds
 * up either on the clock or by trading minutes.
 */
package cn.peldetor.quantera.common.datacenter;

import cn.peldetor.quantera.common.type.data.ExchangeType;
import cn.peldetor.quantera.common.type.data.TimeFrame;

import java.time.LocalDateTime;
import java.util.Hashtable;

/*
 * 用处:用于不同时间格式的bar数据转化
 */

public class DataHandler {

	/**
	 * Each pattern is used with String.matches, so the whole code must be the product letters
	 * followed by three or four digits, e.g. m1905 matches but m1905-C does not.
	 */
	static String dce2300 = "(a|b|m|y|p|j|jm|i)\\d{3,4}$";
	static String czce2330 = "(SR|CF|TA|OI|MA|FG|RM|ZC)\\d{3,4}$";
	static String shfe0230 = "(au|ag)\\d{3,4}$";
	static String shfe0100 = "(cu|al|pb|zn|ni|sn|hc|rb|bu)\\d{3,4}$";
	
	/*自2016年起，沪深300、上证50、中证500期货交易时间发生了变化*/
	static String cffex2016 = "(IF|IC|IH)\\d{3,4}$";
	
	private static LocalDateTime getBarTime(ExchangeType exchangeID, String secuCode, LocalDateTime tradingTime,
			TimeFrame barTimeFrame) {
		LocalDateTime result = null;
		switch (exchangeID) {
			case DCE:
				// 大连商品交易所夜盘品种交易到23:30
				if (secuCode.matches(dce2300)) {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.to2330Time));
				} else {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.nomalTime));
				}
				break;
			case CZCE:
				if (secuCode.matches(czce2330)) {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.to2330Time));
				} else {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.nomalTime));
				}
				break;
			case INE:
			case SHFE:
				if (secuCode.matches(shfe0230)) {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.to0230Time));
				} else if (secuCode.matches(shfe0100)) {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.to0100Time));
				} else if (secuCode.startsWith("ru")) {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.to2300Time));
				} else {
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.nomalTime));
				}
				break;
			case CFFEX:
				// Before 2016 every CFFEX code uses cffexTime; from 2016 only codes matching
				// cffex2016 move to cffexTimeFrom2016.
				if(tradingTime.getYear() < 2016){
					result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.cffexTime));
				}
				else{
					if(secuCode.matches(cffex2016))
						result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.cffexTimeFrom2016));
					else
						result = getBarTime(tradingTime, barTimeFrame, TradingTimeToBarTime.get(BarTimeParse.cffexTime));
					break;
				}
				break;
			// Any other exchange leaves the result null.
			default:
		}
		return result;
	}

	

	/**
	 * The Hashtable is keyed by the int[] arrays themselves, and arrays hash and compare by
	 * identity, so lookups succeed only with the same static arrays from BarTimeParse.
	 */
	private static Hashtable<int[], BarTimeParse> TradingTimeToBarTime = BarTimeParse.createBarTimeTable();

	private static LocalDateTime getBarTime(LocalDateTime tradingTime, TimeFrame barTimeFrame, BarTimeParse handler) {
		LocalDateTime result = null;
		// A nonzero second counts as the next minute: 09:30:00 gives 570 and 09:30:15 gives 571.
		int dayMinute = tradingTime.getHour() * 60 + tradingTime.getMinute()+(tradingTime.getSecond()!=0?1:0);
		LocalDateTime midnight = tradingTime.toLocalDate().atStartOfDay();
		// Night times go negative to match the -180 session start, so 21:05:00 becomes -175,
		// counted back from the next midnight.
		if (tradingTime.getHour() >= 18) {
			dayMinute -= 24 * 60;
			// Moving midnight to the next day makes the negative offset land back on the same
			// evening: 21:05 on a date is the next midnight minus 175 minutes.
			midnight = midnight.plusDays(1);
		}
		// 统一到下一分钟
		// xx:xx:00,xx:xx:01秒的tick在xx:xx的分钟线上
		if(dayMinute == handler.StartMinitue.get(0) - 1 || dayMinute == handler.StartMinitue.get(0) - 2)
			dayMinute = handler.StartMinitue.get(0);
		else {
			// Later sessions snap only the single minute before their start, e.g. with nomalTime
			// 10:30:00 is 630 and becomes 631.
			for (int i = 1; i < handler.StartMinitue.size(); i++) {
				if (dayMinute == handler.StartMinitue.get(i) - 1) {
					dayMinute = handler.StartMinitue.get(i);
					break;
				}
			}
		}

		switch (barTimeFrame) {
			case DAY:
			case WEEK:
				return null;
			case MIN_1:
			case MIN_3:
			case MIN_5:
			case MIN_15:

				if (handler.CheckIn(dayMinute)) {
					// This rounds up to the frame's minutes on the clock, so 571 with MIN_5 gives
					// 575 (09:35) and -173 (21:07) gives -170 (21:10).
					int Yushu = Math.floorMod(dayMinute, barTimeFrame.value() / 60);
					if (Yushu != 0)
						return midnight.plusMinutes(dayMinute + (barTimeFrame.value() / 60) - Yushu);
					return midnight.plusMinutes(dayMinute);
				} else {
					System.err.println("TradingTime 异常" + tradingTime);
					return null;
				}

			default:
				// Frames longer than 15 minutes count trading minutes through GetParentBarTime; a
				// minute outside the sessions comes back as Integer.MIN_VALUE and gives null.
				int ParentMinitue = handler.GetParentBarTime(dayMinute, barTimeFrame);
				if (ParentMinitue == Integer.MIN_VALUE)
					return null;
				return midnight.plusMinutes(ParentMinitue);

		}

	}

}
