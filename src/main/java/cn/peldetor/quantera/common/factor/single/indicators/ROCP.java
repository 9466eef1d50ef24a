/*
 * Like ROC but emits the change as a fraction, not a percent. The output is 0 during warm-up and
 * when the base is within 1e-6 of zero.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class ROCP extends SingleIndicator<Double> {
    private final int period;

    public ROCP() {
        this(10);
    }

    public ROCP(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public ROCP(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "ROCP[" + this.period + "]";
    }

    @Override
    public double update(Double input) {
        if (this.win.size() < this.period) {
            cache.push(0.0);
        } else if (Math.abs(this.win.first(0)) < 0.000001) {
            cache.push(0.0);
        } else {
            // Inputs 10 then 12 give 0.2, the ROC value divided by 100.
            cache.push((input - this.win.first(0)) / this.win.first(0));
        }

        this.win.push(input);
        return cache.last(0);
    }
}
