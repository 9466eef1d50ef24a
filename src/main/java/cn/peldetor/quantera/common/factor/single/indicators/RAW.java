/*
 * Stores each input unchanged in cache and has a window of capacity 0. SingleIndicator's
 * arithmetic methods return their derived series in this type.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class RAW extends SingleIndicator<Double> {
    public RAW() {
        this(Integer.MAX_VALUE);
    }

    public RAW(int cacheSize) {
        super(cacheSize, 0);
    }

    @Override
    public double update(Double input) {
        cache.push(input);
        return cache.last(0);
    }

    @Override
    public String getName() {
        return "RAW";
    }
}
