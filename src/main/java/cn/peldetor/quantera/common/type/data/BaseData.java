/*
 * Abstract base for market and trade messages: final code, exchange, time and trading day, plus a
 * mutable price that subclasses may set, as TickInfo does.
 */
package cn.peldetor.quantera.common.type.data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** MD, TD 消息数据基类，定义了数据的时间、合约、平台等信息。 */
public abstract class BaseData {

    /** 数据所属证券代码 */
    public final String secuCode;

    /** 行情时间 */
    public final LocalDateTime tradingTime; 

    /** 数据所属平台 */
    public final ExchangeType exchangeID; 

    /** 交易日 */
    public final LocalDate tradingDay; 

    
    /**
     * Neither constructor sets it, so it stays 0.0 until assigned.
     */
    public double price;
    
    public BaseData(String code, ExchangeType exchangeID, LocalDateTime time) {
        this.secuCode = code;
        this.exchangeID = exchangeID;
        this.tradingTime = time;
        // The three-argument form leaves the trading day null, so readers must handle its absence.
        this.tradingDay = null;
    }

    public BaseData(String code, ExchangeType exchangeID,
                    LocalDateTime time, LocalDate day) {
        this.secuCode = code;
        this.exchangeID = exchangeID;
        this.tradingTime = time;
        this.tradingDay = day;
    }
}
