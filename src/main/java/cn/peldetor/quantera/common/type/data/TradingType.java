package cn.peldetor.quantera.common.type.data;

/** 买卖方向
 * */
public enum TradingType {

}
