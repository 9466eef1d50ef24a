/*
 * Emits the ratio of each input to win.first(0), an earlier input held in a window of capacity
 * period. The output is 0 during warm-up and for a near-zero base.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class ROCR extends SingleIndicator<Double> {
    private final int period;

    public ROCR() {
        this(10);
    }

    public ROCR(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public ROCR(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "ROCR[" + this.period + "]";
    }

    @Override
    public double update(Double input) {
        if (this.win.size() < this.period) {
            cache.push(0.0);
        } else if (Math.abs(this.win.first(0)) < 0.000001) {
            cache.push(0.0);
        } else {
            // Inputs 10 then 12 give 1.2. Warm-up and near-zero bases give 0, not 1.
            cache.push(input / this.win.first(0));
        }

        this.win.push(input);
        return cache.last(0);
    }
}
