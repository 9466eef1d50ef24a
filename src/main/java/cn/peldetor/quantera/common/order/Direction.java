/*
 * Buy or sell side, with a signed multiplier (+1 buy, -1 sell), a Chinese display label and the
 * opposite side.
 */
package cn.peldetor.quantera.common.order;

/**
 * 交易方向
 *
 */
public enum Direction {
	/**
	 * 买
	 */
	BUY,
	
	/**
	 * 卖
	 */
	SELL;
	
	/**
	 * @return 交易符号
	 */
	public int value() {
        return this == BUY ? 1 : -1;
    }
	
	@Override
	public String toString() {
		return this == BUY ? "买" : "卖";
	}
	
	public Direction opposite() {
        return this == BUY ? SELL : BUY;
    }
}
