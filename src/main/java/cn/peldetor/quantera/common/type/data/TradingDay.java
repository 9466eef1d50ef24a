/*
 * An immutable calendar entry for one date on one exchange. It holds the date's place among the
 * year's trading days, its weekday number, and holiday and trading-day flags, all fixed in the
 * constructor.
 */
package cn.peldetor.quantera.common.type.data;

import java.time.LocalDate;

public class TradingDay {
    public final LocalDate tradingDate;
    public final ExchangeType exchangeType;
    public final int tradingdayInYear;
    public final int dayInWeek;
    public final boolean isHoliday;
    public final boolean isTradingDay;

    /**
     * The date parameter is stored as tradingDate; the other arguments map to fields of the same
     * name.
     */
    public TradingDay(LocalDate date,
                      ExchangeType exchangeType,
                      int tradingdayInYear,
                      int dayInWeek,
                      boolean isHoliday,
                      boolean isTradingDay) {
        this.tradingDate = date;
        this.exchangeType = exchangeType;
        this.tradingdayInYear = tradingdayInYear;
        this.dayInWeek = dayInWeek;
        this.isHoliday = isHoliday;
        this.isTradingDay = isTradingDay;
    }
}
