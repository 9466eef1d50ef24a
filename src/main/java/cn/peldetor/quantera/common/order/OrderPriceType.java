package cn.peldetor.quantera.common.order;

/**
 * 订单价格类型
 *
 */
public enum OrderPriceType {
	/**
	 * 市场价
	 */
	MARKET,
	
	/**
	 * 限价
	 */
	LIMIT
}
