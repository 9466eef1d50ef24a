/*
 * Order side: value() gives +1 for BUY and -1 for SELL, opposite() swaps sides, and toString
 * prints a Chinese label.
 */
package cn.peldetor.quantera.common.type.order;

public enum Direction {
    BUY,    // 买入
    SELL;   // 卖出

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
