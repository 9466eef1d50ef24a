/*
 * Simple moving average over the inputs held in a window of capacity period, updated in constant
 * time once the window is full. NaN inputs count as 0.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class SMA extends SingleIndicator<Double> implements Mavg {
    private final int period;

    public SMA() {
        this(10);
    }

    public SMA(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public SMA(int valueCapacity, int period) {
        super(valueCapacity, period);
        this.period = period;
    }

    @Override
    public double update(Double input) {
        if (input.isNaN())
            input = 0.0;
        // While the window fills, the output is the mean of the inputs stored so far, so early
        // outputs average fewer than period values.
        if (win.size() < period) {
            win.push(input);
            cache.push(win.all().stream().mapToDouble(d -> d).average().getAsDouble());
        } else {
            // win.head() is taken as the value leaving the window. With period 3, window 1, 2, 3
            // (mean 2) and input 6: 2 + (6 - 1) / 3 ≈ 3.67, the mean of 2, 3, 6.
            cache.push(cache.tail() + (input - win.head()) / period);
            win.push(input);
        }
        return cache.tail();
    }

    @Override
    public String getName() {
        return "SMA[" + this.period + "]";
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
