/*
 * Emits the ratio of each input to win.first(0) scaled by 100. The output is 0 during warm-up and
 * when the base is within 1e-6 of zero.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class ROCR100 extends SingleIndicator<Double> {
    private final int period;

    public ROCR100() {
        this(10);
    }

    public ROCR100(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public ROCR100(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "ROCR100[" + this.period + "]";
    }

    @Override
    public double update(Double input) {
        if (this.win.size() < this.period) {
            cache.push(0.0);
        } else if (Math.abs(this.win.first(0)) < 0.000001) {
            cache.push(0.0);
        } else {
            // Inputs 10 then 12 give 120. An unchanged input gives 100.
            cache.push(100.0 * input / this.win.first(0));
        }

        this.win.push(input);
        return cache.last(0);
    }
}
