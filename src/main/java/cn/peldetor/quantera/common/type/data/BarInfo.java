/*
 * Holds one bar: a final resolution plus mutable open, high, low, close and volume, all starting
 * at zero. The two constructors differ only in whether a trading day reaches the base class.
 */
package cn.peldetor.quantera.common.type.data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** K 线数据
 *
 * @see BaseData */
public class BarInfo extends BaseData {

    /** K线的分辨率
     */
    public final TimeFrame resolution;

    /** 收盘价 */
    public double close = 0;

    /** 最高价 */
    public double high = 0;

    /** 最低价 */
    public double low = 0;

    /** 开盘价 */
    public double open = 0;

    /** 成交量 */
    public long volume = 0;

    public BarInfo(String code, ExchangeType exchangeID,
                   LocalDateTime time, LocalDate tradingday,
                   TimeFrame timeframe) {
        super(code, exchangeID, time, tradingday);
        this.resolution = timeframe;
    }

    public BarInfo(String code, ExchangeType exchangeID,
                   LocalDateTime time, TimeFrame timeframe) {
        // Without a trading day the base class leaves tradingDay null.
        super(code, exchangeID, time);
        this.resolution = timeframe;

    }

    @Override
    public String toString() {
        // Output is time, code and close separated by tabs; open, high, low and volume are left
        // out.
        return tradingTime + "\t" + secuCode + "\t" + close;
    }

}
