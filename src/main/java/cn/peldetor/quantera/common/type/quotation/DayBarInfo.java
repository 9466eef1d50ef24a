package cn.peldetor.quantera.common.type.quotation;

import java.time.LocalDate;

public class DayBarInfo extends BarInfo {
    /** 数据行的状态 */
    public static enum Status {
        /**
         * OUT is the only status. parseDayBar leaves status null.
         */
        OUT,
    }
    /** IPO日期 */
    public LocalDate ipoDay;

    /** 数据行的状态 */
    public Status status;

    /** 前一个交易日的收盘价 */
    public double preClose;

    /** 后复权收盘价 */
    public double adjustClose;

    /** 总股本 */
    public long totalShare;

    /** A股股本 */
    public long aShare;

    /** A流通股 */
    public long aFloat;

    /** 换手率 */
    public double dailyRatio;
}
