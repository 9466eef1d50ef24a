package cn.peldetor.quantera.common.data;

/**
 * 限价订单
 *
 */
public enum OrderType {
	/**
	 * 限价单
	 */
	LIMITORDER;
}
