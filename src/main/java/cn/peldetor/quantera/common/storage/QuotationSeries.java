/*
 * Read access by index to one security's quotations at one resolution: open, high, low, close,
 * volume, value, ask, bid and a single price. It also reports the security code and the
 * resolution.
 */
package cn.peldetor.quantera.common.storage;

import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.quotation.TimeUnit;

public interface QuotationSeries<T extends TimeUnit> extends Series<T>{
    public double high(int index);
    public double low(int index);
    public double open(int index);
    public double close(int index);
    public double volume(int index);
    public double value(int index);
    public double ask(int index);
    public double bid(int index);
    public double price(int index);
    public String target();
    public TimeFrame resolution();
}
