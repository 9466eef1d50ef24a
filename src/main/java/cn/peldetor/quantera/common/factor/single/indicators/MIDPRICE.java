/*
 * Tracks the midpoint between the highest high and the lowest low among the bars held in win,
 * whose capacity is period. The current bar is pushed first, so it always counts.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 区间最高价与最低价的中间价格
 */
public class MIDPRICE extends SingleIndicator<BarInfo> {
    private final int period;

    public MIDPRICE() {
        this(10);
    }

    public MIDPRICE(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public MIDPRICE(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "MIDPRICE[" + this.period + "]";
    }

    @Override
    public double update(BarInfo input) {
        this.win.push(input);
        // High and low come from any bars in the window, not from the same bar. Bars with high/low
        // 10/6 and 12/9 give (12 + 6) / 2 = 9.
        double high = this.win.all().stream().mapToDouble(d -> d.high).max().getAsDouble();
        double low = this.win.all().stream().mapToDouble(d -> d.low).min().getAsDouble();
        cache.push((high + low) / 2.0);
        return cache.last(0);
    }
}
