/*
 * Holds the market-wide contract list, loaded over HTTP once when the class initialises, and
 * offers code lookup, bar and tick fetches and bar aggregation. updateBarByTick and updateBarByBar
 * both call getBarTime to map a timestamp to its bar's end stamp under a session table chosen by
 * exchange and product. They then fold the input into the caller's current bar or build a new bar.
 * Callers keep a returned bar as their next lastBar; null means the current bar was updated or the
 * input was rejected.
 */
package cn.peldetor.quantera.datacenter;

import cn.peldetor.quantera.common.data.BarInfo;
import cn.peldetor.quantera.common.data.ContractInfo;
import cn.peldetor.quantera.common.data.ExchangeType;
import cn.peldetor.quantera.common.data.TickInfo;
import cn.peldetor.quantera.common.data.TimeFrame;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * 
 *  中央数据转换，读取，处理，缓存 中继站 
 * 
 * </pre>
 * 
 */
public class DataCenter {
	
	/**
	 * 全标的合约基础数据
	 */
	public static List<ContractInfo> MarketContract = Collections.synchronizedList(getAllContractInfos());
	
	/**
	 * DataCenterUtil returns a list even when its request fails, so MarketContract is never null
	 * but may be empty or hold only the rows read before an error.
	 */
	static List<ContractInfo> getAllContractInfos()
	{
	   return DataCenterUtil.getAllContractInfos();
	}
	
	
	/**
	 * 根据合约代码获得合约基础信息
	 * @param code 合约代码
	 * @return 合约基础信息 or null
	 */
	public static ContractInfo getContractInfoByCode(String code)
	{
		ContractInfo result=null;
		// Each productID is used as a regex, followed by optional digits, that must span the whole
		// code; rb2105 matches productID rb. The first match in list order wins, and null comes
		// back when nothing matches.
		Iterator<ContractInfo> iter= MarketContract.stream().filter(x->code.matches(x.productID+"[0-9]*")).iterator();
		if(iter.hasNext())
			result=iter.next();
		
		return result;
	}

	/**
	 * 根据 tick 动态创建 k线
	 * @param tick tick信息
	 * @param lastBar 需要更新的k线
	 * @return 如果tick的时间与k线的相同或之间，则直接更新k线 返回null，如果tick的时间超过了k线，则新建及返回新的k线
	 */
	public static BarInfo updateBarByTick(TickInfo tick, BarInfo lastBar) {
		// Any exception inside, e.g. from getBarTime, is swallowed and reported as null, the same
		// as a rejected or merged tick.
		try {
			if (lastBar == null || tick == null || (!lastBar.secuCode.equals(tick.secuCode)))
				return null;
			// The stamp is taken from lastBar's exchange and frame; the tick's own exchange field
			// is not consulted.
			LocalDateTime barTime = getBarTime(lastBar.exchangeID, lastBar.secuCode, tick.tradingTime, lastBar.barTimeFrame);
			if(barTime==null)
				return null;
			
			// A tick that maps to lastBar's stamp is folded in place: close becomes the tick
			// price, high and low widen, and volume accumulates.
			if (lastBar.tradingTime.isEqual(barTime)) {
				//修改Bar
				lastBar.closePrice = tick.lastPrice;
				lastBar.highPrice = Math.max(lastBar.highPrice, tick.lastPrice);
				lastBar.lowPrice = Math.min(lastBar.lowPrice, tick.lastPrice);
				lastBar.volume += tick.volume;
				
				
				return null;
			} else if (tick.tradingTime.isAfter(lastBar.tradingTime)) {
				BarInfo result = new BarInfo(lastBar.secuCode, lastBar.exchangeID, barTime, tick.tradingDay, lastBar.barTimeFrame);
				result.closePrice = tick.lastPrice;
				result.lowPrice = result.highPrice = result.openPrice = tick.lastPrice;
				result.volume = tick.volume;
				return result;
			}
		} catch (Exception ex) {
			return null;
		}
		return null;
	}
	

	public static List<BarInfo> getBarData(String code,TimeFrame timeFrame, LocalDateTime start,
			LocalDateTime end)
	{
		List<BarInfo> result = new ArrayList<BarInfo>();
		try {
			// DataCenterUtil fills a list even when the download fails, so this returns null only
			// if that call itself throws; getTickData below follows the same rule.
			result = DataCenterUtil.GetBarDataFromHTTP(code, timeFrame, start, end);
			return result;
		} catch (Exception ex) {

		}
		return null;
	}
	
	public static List<TickInfo> getTickData(String code,LocalDateTime start,
			LocalDateTime end)
	{
		List<TickInfo> result = new ArrayList<TickInfo>();
		try {
			result = DataCenterUtil.GetTickDataFromHTTP(code, start, end);
			return result;
		} catch (Exception ex) {

		}
		return null;
	}
	
	/**
	 * 根据 k线动态创建k线
	 * @param sourcebar 源k线
	 * @param lastBar 需要更新的k线
	 * @return 如果源的时间与k线的相同或之间，则直接更新k线 返回null，如果源的时间超过了k线，则新建及返回新的k线
	 */
	public static BarInfo updateBarByBar(BarInfo sourcebar, BarInfo lastBar)
	{
		try {
			if (lastBar == null || sourcebar == null || (!lastBar.secuCode.equals(sourcebar.secuCode)))
				return null;
			// Unlike updateBarByTick, this stamp uses the source bar's exchange, and any source
			// outside lastBar's bar starts a new bar, even an older one.
			LocalDateTime barTime = getBarTime(sourcebar.exchangeID, sourcebar.secuCode, sourcebar.tradingTime, lastBar.barTimeFrame);
			if(barTime==null)
				return null;
			
			if (lastBar.tradingTime.isEqual(barTime)) {
				//修改Bar
				lastBar.closePrice = sourcebar.closePrice;
				lastBar.highPrice = Math.max(lastBar.highPrice, sourcebar.highPrice);
				lastBar.lowPrice = Math.min(lastBar.lowPrice, sourcebar.lowPrice);
				lastBar.volume += sourcebar.volume;
				return null;
			} else{
				
				BarInfo result = new BarInfo(lastBar.secuCode, lastBar.exchangeID, barTime, sourcebar.tradingDay, lastBar.barTimeFrame);
				result.openPrice = sourcebar.openPrice;
				result.highPrice = sourcebar.highPrice;
				result.lowPrice = sourcebar.lowPrice;
				result.closePrice = sourcebar.closePrice;
				result.volume = sourcebar.volume;
				return result;
			}
		} catch (Exception ex) {
			return null;
		}

	}
	
	/**
	 * <pre>
	 *
	 * 根据合约代码，交易时间，和 k线时间 获取所属k线时间
	 * </pre>
	 * @param exchangeID 交易所
	 * @param secuCode 合约代码
	 * @param tradingTime 交易时间
	 * @param barTimeFrame k线时间窗口
	 * @return k线时间
	 */
	public static LocalDateTime getBarTime(ExchangeType exchangeID,String secuCode,LocalDateTime tradingTime,TimeFrame barTimeFrame)
	{
		LocalDateTime result=tradingTime;
		 
		// Exchanges with no case here, e.g. SSE or SZSE, get the trading time back unchanged; for
		// futures, the product prefix decides how long the night session runs.
		switch (exchangeID) {
		case CFFEX:
			result = getBarTime(tradingTime, barTimeFrame, cffexTime);
			break;
		case CZCE:
			if (secuCode.matches("(SR|CF|TA|OI|MA|FG|RM|ZC)\\d{3,4}$")) {
				result = getBarTime(tradingTime, barTimeFrame, to2330Time);
			} else {
				result = getBarTime(tradingTime, barTimeFrame, nomalTime);
			}

			break;
		case DCE:
			if (secuCode.matches("(a|b|m|y|p|j|jm|i)\\d{3,4}$")) {
				result = getBarTime(tradingTime, barTimeFrame, to2330Time);
			} else {
				result = getBarTime(tradingTime, barTimeFrame, nomalTime);
			}

			break;
		case INE:
		case SHFE:
			if (secuCode.matches("(au|ag)\\d{3,4}$")) {
				
				result = getBarTime(tradingTime, barTimeFrame, to0230Time);
				
			} else if (secuCode.matches("(cu|al|pb|zn|ni|sn|hc|rb|bu)\\d{3,4}$")) {
				
				result = getBarTime(tradingTime, barTimeFrame, to0100Time);
				
			} else if(secuCode.startsWith("ru")) {
				
				result = getBarTime(tradingTime, barTimeFrame, to2300Time);
			} else {
				
				result = getBarTime(tradingTime, barTimeFrame, nomalTime);
			}
			break;
		default:
			break;
		}
		return result;
	}
	
	
	private static LocalDateTime getBarTime2300(LocalDateTime tradingTime, TimeFrame barTimeFrame) {
		return null;
	}
	
	private static int cffexAm = 135;
	private static int cffexPm = 135;
	private static int to2300 = 120;
	private static int to2330 = 150;
	private static int to0100 = 240;
	private static int to0230 = 240 + 90;
	private static int Am1 = 75;
	private static int Am2 = 60;
	private static int Pm = 90;
	
	
	// 时间列表（加减作用，时间起止）
	private static final int[] cffexTime = new int[] { 535 + 20, cffexAm, 780 + 15, cffexPm };
	private static final int[] to2300Time = new int[] { -180, to2300, 540, Am1, 630, Am2, 810, Pm };
	private static final int[] to2330Time = new int[] { -180, to2330, 540, Am1, 630, Am2, 810, Pm };
	private static final int[] to0100Time = new int[] { -180, to0100, 540, Am1, 630, Am2, 810, Pm };
	private static final int[]to0230Time=new int[]{-180, to0230, 540, Am1, 630, Am2, 810, Pm};
	private static final int[] nomalTime = new int[] { 540, Am1, 630, Am2, 810, Pm };
	
	private static LocalDateTime getBarTime(LocalDateTime tradingTime, TimeFrame barTimeFrame, int[] timelist) {
		LocalDateTime result = null;

		// Any nonzero second rounds up to the next minute, so 09:00:30 counts as minute 541 and
		// lands in the bar stamped 09:01.
		int dayMinute = tradingTime.getHour() * 60 + tradingTime.getMinute()
				+ (tradingTime.getSecond() != 0 ? 1 : 0);
		// Evening hours become negative so they line up with the night-session starts: 21:05 gives
		// 1265 - 1440 = -175.
		if (tradingTime.getHour() >= 18)
			dayMinute = dayMinute - 1440;

		int segment = 0;
		int timeIndex = 0;

		// 从交易时间表里检索时间戳
		for (int i = 0; timelist.length > (i * 2); i++) {
			segment = i * 2;
			if (dayMinute <= timelist[segment] + timelist[segment + 1]) {
				timeIndex = timeIndex + dayMinute - timelist[segment];
				break;
			}
			timeIndex += timelist[segment + 1];
		}
		// 开始组索引
		int remains = timeIndex % barTimeFrame.value();

		int timeFrameIndex = 0;// k线时间戳
		// The index rounds up to the next frame multiple, so each bar is stamped with its end. For
		// example, 10:32 on nomalTime gives 75 + 2 = 77, which MIN_5 turns into 80.
		if (remains > 0) {
			timeFrameIndex = (1 + (timeIndex / barTimeFrame.value())) * barTimeFrame.value();
		} else {
			timeFrameIndex = (timeIndex / barTimeFrame.value()) * barTimeFrame.value();
		}

		int sumBefore = 0;// 直线段时间和

		// Maps the rounded index back to a clock time: 80 is past the 75-minute first session, so
		// the remaining 5 is added to 630, giving 10:35.
		for (int i = 0; timelist.length > (i * 2); i++) {
			segment = i * 2;
			// 查看位于的 哪段直线时间
			if (timeFrameIndex <= (sumBefore + timelist[segment + 1])) {
				int remain = timeFrameIndex - sumBefore;
				// 夜盘(dayMinute<0)的分钟数从次日零点倒数
				int addminute = timelist[segment] + remain + (dayMinute < 0 ? 1440 : 0);
				result = tradingTime.toLocalDate().atTime(0, 0).plusMinutes(addminute);
				break;
			} else {
				sumBefore += timelist[segment + 1];
				// An index past the last session by less than one frame is stamped at that
				// session's end. With MIN_30, 14:50 rounds to 240, which is past 225, so it
				// becomes 15:00.
				if (timelist.length == segment + 2 && timeFrameIndex < (sumBefore + barTimeFrame.value())) {
					result = tradingTime.toLocalDate().atTime(0, 0)
							.plusMinutes(timelist[segment] + timelist[segment + 1]);
				}
			}
		}

		// Null when the index lies a full frame or more past every session; the update methods
		// then return null.
		return result;
	}

}
