/*
 * Emits the percent change of each input against win.first(0), an earlier input held in a window
 * of capacity period. The output is 0 until period inputs are stored.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * Price Rate Of Change
 */
public class ROC extends SingleIndicator<Double> {
    private final int period;

    public ROC() {
        this(10);
    }

    public ROC(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public ROC(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "ROC[" + this.period + "]";
    }

    @Override
    public double update(Double input) {
        if (this.win.size() < this.period) {
            cache.push(0.0);
        } else if (Math.abs(this.win.first(0)) < 0.000001) {
            cache.push(0.0);
        } else {
            // With period 1, inputs 10 then 12 give 100 * (12 - 10) / 10 = 20.
            cache.push(100 * (input - this.win.first(0)) / this.win.first(0));
        }

        this.win.push(input);
        return cache.last(0);
    }
}
