/*
 * Tick snapshot whose last, best ask and bid prices, volume and limit prices are all fixed at
 * construction.
 */
package cn.peldetor.quantera.common.data;

import java.time.LocalDateTime;

/**
 * 
 *	tick数据类
 */
public class TickInfo extends BaseData {
	
	/**
	 * 最新价格
	 */
	public final double lastPrice;
	
	/**
	 * 卖一价格
	 */
	public final double askPrice;

	/**
	 * 买一价格
	 */
	public final double bidPrice;
	
	/**
	 * 成交量
	 */
	public final int volume;

	
	/**
	 * 涨停价格
	 */
	public final double upLimitPrice;

	/**
	 * 跌停价格
	 */
	public final double downLimitPrice;

	public TickInfo(String code, ExchangeType exchangeID, LocalDateTime time,
			LocalDateTime day, double last, double ask, double bid, int volume,
			double up, double down) {
		super(code, exchangeID, time, day);
		this.lastPrice = last;
		this.askPrice = ask;
		this.bidPrice = bid;
		this.volume = volume;
		this.upLimitPrice = up;
		this.downLimitPrice = down;
		// Copies the last price into the inherited mutable price field, so code that reads
		// BaseData.price sees this tick's latest trade.
		this.price=last;
	}
}
