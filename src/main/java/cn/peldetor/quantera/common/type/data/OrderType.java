package cn.peldetor.quantera.common.type.data;

/** 报单类型
 * */
public enum OrderType {
	/** 限价委托：指明价格，使用已付成交价或更好的价格投资者愿意买入和卖出一定数量的证券，当市场达到该价格时，交易才可实施。 */
	LIMITORDER, 
}
