package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * 最近period个输入之和
 */
public class SUM extends SingleIndicator<Double> {
    private final int period;

    public SUM(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public SUM(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public double update(Double input) {
        // Runs before the push, so once win is full its head is the input leaving the sum.
        double sum = win.isEmpty() ? input : cache.tail() + input;
        if (win.size() >= period) {
            sum -= win.head();
        }
        win.push(input);
        cache.push(sum);
        return cache.tail();
    }

    @Override
    public String getName() {
        return "SUM[" + this.period + "]";
    }
}
