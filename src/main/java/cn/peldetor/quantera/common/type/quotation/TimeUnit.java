/*
 * Common base of bar and tick records: code, exchange, resolution, timestamp and trading day, with
 * price() giving each kind's representative price.
 */
package cn.peldetor.quantera.common.type.quotation;

import cn.peldetor.quantera.common.type.data.ExchangeType;
import cn.peldetor.quantera.common.type.data.TimeFrame;

import java.time.LocalDate;
import java.time.LocalDateTime;

public abstract class TimeUnit {
    public ExchangeType exchangeID;

    public String secuCode;

    public TimeFrame resolution;

    public LocalDateTime tradingTime;

    public LocalDate tradingDay;

    public abstract double price();
}
