/*
 * Emits the difference between each input and win.first(0), an earlier input held in a window of
 * capacity period.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * Momentum
 */
public class MTM extends SingleIndicator<Double> {
    private final int period;

    public MTM() {
        this(10);
    }

    public MTM(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public MTM(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public double update(Double input) {
        // The output is 0 until period inputs are stored. The check and the subtraction run before
        // the push, so the input is never compared with itself. With period 2, inputs 3, 5, 8 give
        // 0, 0, 5.
        if (this.win.size() < this.period) {
            cache.push(0.0);
        } else {
            cache.push(input - this.win.first(0));
        }
        this.win.push(input);
        return cache.last(0);
    }

    @Override
    public String getName() {
        return "MTM[" + this.period + "]";
    }
}
