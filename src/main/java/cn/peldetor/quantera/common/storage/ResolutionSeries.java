/*
 * Adds push, so a quotation series can be fed new time units.
 */
package cn.peldetor.quantera.common.storage;

import cn.peldetor.quantera.common.type.quotation.TimeUnit;

public interface ResolutionSeries<T extends TimeUnit> extends QuotationSeries<T> {
    public void push(TimeUnit drive);
}
