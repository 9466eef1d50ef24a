/*
 * Turns each bar into (high + low + 2 * close) / 4, counting the close twice, and appends it to
 * cache. High 12, low 8 and close 11 give 10.5.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 权重收盘价格
 */
public class WCLPRICE extends SingleIndicator<BarInfo> {
    public WCLPRICE() {
        this(Integer.MAX_VALUE);
    }

    public WCLPRICE(int cacheSize) {
        super(cacheSize, cacheSize);
    }

    @Override
    public String getName() {
        return "WCLPRICE";
    }

    @Override
    public double update(BarInfo input) {
        cache.push((input.high + input.low + input.close * 2.0) / 4.0);
        return cache.last(0);
    }
}
