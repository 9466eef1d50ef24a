/*
 * Turns each bar into the mean of its open, high, low and close and appends it to cache. The
 * window is sized like the cache, but update never reads it.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 平均价格
 */
public class AVGPRICE extends SingleIndicator<BarInfo> {
    public AVGPRICE() {
        this(Integer.MAX_VALUE);
    }

    public AVGPRICE(int cacheSize) {
        super(cacheSize, cacheSize);
    }

    @Override
    public String getName() {
        return "AVGPRICE";
    }

    @Override
    public double update(BarInfo input) {
        cache.push((input.high + input.low + input.close + input.open) / 4);
        return cache.last(0);
    }
}
