/*
 * Tracks the midpoint between the highest and lowest close among the bars held in win. The
 * window's capacity is period. Until period bars arrive, the range covers only the bars seen so
 * far.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 中点值
 */
public class MIDPOINT extends SingleIndicator<BarInfo> {
    private final int period;

    public MIDPOINT() {
        this(10);
    }

    public MIDPOINT(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public MIDPOINT(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "MIDPOINT[" + this.period + "]";
    }

    @Override
    public double update(BarInfo input) {
        this.win.push(input);
        // The bar is pushed before max and min run, so it is always part of the range. Closes 5,
        // 9, 7 give (9 + 5) / 2 = 7.
        double high = this.win.all().stream().mapToDouble(d -> d.close).max().getAsDouble();
        double low = this.win.all().stream().mapToDouble(d -> d.close).min().getAsDouble();
        cache.push((high + low) / 2.0);
        return cache.last(0);
    }
}
