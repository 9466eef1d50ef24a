/*
 * Recomputes the whole weighted mean over the window on each update, so each call costs time in
 * proportion to the window size.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * Weighted Moving Average：WMA=（1*X1+2*X2+......+n*Xn）/(1+2+......+n)，Xn为最新输入
 */
public class WMA extends SingleIndicator<Double> implements Mavg {
    private final int period;

    public WMA(int period) {
        super(Integer.MAX_VALUE, period);
        this.period = period;
    }

    @Override
    public double update(Double input) {
        win.push(input);
        // During warm-up the weights run 1..size over what win holds.
        double weighted = 0, weights = 0;
        int weight = 1;
        // Weights follow the order win.all() yields, starting at 1. Example: a window of 2, 4, 8
        // gives (1*2 + 2*4 + 3*8) / (1 + 2 + 3) = 34/6.
        for (Double d : win.all()) {
            weighted += weight * d;
            weights += weight++;
        }
        cache.push(weighted / weights);
        return cache.tail();
    }

    @Override
    public String getName() {
        return "WMA[" + this.period + "]";
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
