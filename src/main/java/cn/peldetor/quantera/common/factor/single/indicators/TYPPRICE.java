/*
 * Turns each bar into the mean of its high, low and close and appends it to cache, without reading
 * the window. High 12, low 8 and close 10 give 10.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 典型价格
 */
public class TYPPRICE extends SingleIndicator<BarInfo> {
    public TYPPRICE() {
        this(Integer.MAX_VALUE);
    }

    public TYPPRICE(int cacheSize) {
        super(cacheSize, cacheSize);
    }

    @Override
    public String getName() {
        return "TYPPRICE";
    }

    @Override
    public double update(BarInfo input) {
        cache.push((input.high + input.low + input.close) / 3.0);
        return cache.last(0);
    }
}
