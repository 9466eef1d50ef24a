/*
 * Daily bar that adds listing date, status, previous close, adjusted close, share counts and
 * turnover ratio to BarInfo, all final and set once by the single constructor. The inherited open,
 * high, low, close and volume are not taken here, so they start at zero until assigned.
 */
package cn.peldetor.quantera.common.type.data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** 天数据 K 线，包含复权数据。
 * @see BarInfo
 */
public class DayBarInfo extends BarInfo {

    /**
     * OUT is the only status constant defined.
     */
    public enum Status {
        OUT
    }

    /** 上市日期 */
    public final LocalDate ipoDay;

    /** 证券状态 */
    public final Status status; 

    /** 昨收盘价 */
    public final double preClose; 

    /** 后复权价 */
    public final double adjustClose; 

    /** 总股本 */
    public final long totalShare;

    /** A股股本 */
    public final long aShare; 

    /** A股流通股本 */
    public final long aFloat; 

    /** 每日换手率（成交量/流通股本） */
    public final double dailyRatio; 

    public DayBarInfo(String code, ExchangeType exchangeID,
                      LocalDateTime time, LocalDate tradingday,
                      TimeFrame timeframe, LocalDate ipoDay,
                      Status status, double preClose,
                      double adjustClose, long totalShare,
                      long aShare, long aFloat,
                      double dailyRatio) {
        // Always passes the trading day, so the base tradingDay is whatever the caller supplies;
        // price is not set and stays 0.0.
        super(code, exchangeID, time, tradingday, timeframe);
        this.ipoDay = ipoDay;
        this.status = status;
        this.preClose = preClose;
        this.adjustClose = adjustClose;
        this.totalShare = totalShare;
        this.aShare = aShare;
        this.aFloat = aFloat;
        this.dailyRatio = dailyRatio;
    }

}
