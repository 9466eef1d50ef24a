/*
 * Turns each bar into the midpoint of its high and low and appends it to cache. No window is read,
 * so high 12 and low 8 give 10 whatever came before.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 中值价格
 */
public class MEDPRICE extends SingleIndicator<BarInfo> {
    public MEDPRICE() {
        this(Integer.MAX_VALUE);
    }

    public MEDPRICE(int cacheSize) {
        super(cacheSize, cacheSize);
    }

    @Override
    public String getName() {
        return "MEDPRICE";
    }

    @Override
    public double update(BarInfo input) {
        cache.push((input.high + input.low) / 2.0);
        return cache.last(0);
    }
}
