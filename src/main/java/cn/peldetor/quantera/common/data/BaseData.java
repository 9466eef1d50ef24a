package cn.peldetor.quantera.common.data;

import java.time.LocalDateTime;

/**
 * 基础数据
 *
 */
public abstract class BaseData {
    /**
     * 合约代码
     */
    public final String secuCode;

    /**
     * 最新价格
     */
    public double price;

    /**
     * 数据时间
     */
    public final LocalDateTime tradingTime;

    /**
     * 交易日
     */
    public final LocalDateTime tradingDay;

    /**
     * 交易所
     */
    public final ExchangeType exchangeID;

    /**
     * 基础数据
     *
     * @param code 合约代码
     * @param exchangeID 交易所
     * @param time 数据时间
     */
    public BaseData(String code, ExchangeType exchangeID, LocalDateTime time) {
        this.secuCode = code;
        this.exchangeID = exchangeID;
        this.tradingTime = time;
        this.tradingDay = null;
    }

    /**
     * 基础数据
     *
     * @param code 合约代码
     * @param exchangeID 交易所
     * @param time 数据时间
     * @param day 交易日
     */
    public BaseData(String code, ExchangeType exchangeID, LocalDateTime time, LocalDateTime day) {
        this.secuCode = code;
        this.exchangeID = exchangeID;
        this.tradingTime = time;
        this.tradingDay = day;
    }
}
