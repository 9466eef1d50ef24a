/*
 * Whether an order is priced at market or at a limit.
 */
package cn.peldetor.quantera.common.type.order;

public enum OrderPriceType {
    MARKET, // 市价
    LIMIT;  // 限价
}
