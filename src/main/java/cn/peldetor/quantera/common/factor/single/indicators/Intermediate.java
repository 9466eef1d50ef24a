/*
 * Keeps each pushed value in the inherited cache and hands back a value read from it, so a
 * composite can hold an intermediate series.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * 中间结果指标, 用于缓存 {@code CompositeIndicator} 中间指标.
 */
public class Intermediate extends SingleIndicator<Double> {

    public Intermediate() {
        // Passes Integer.MAX_VALUE as the cache size.
        this(Integer.MAX_VALUE);
    }

    public Intermediate(int cacheSize) {
        super(cacheSize, 0);
    }

    @Override
    public double update(Double input) {
        cache.push(input);
        return cache.last(0);
    }

    @Override
    public String getName() {
        return "Intermediate";
    }

}
