/*
 * Keeps its own output history in cache and derives each value from the last cached one, so every
 * update appends exactly one value.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * Exponential Moving Average：今日EMA=（今日输入-昨日EMA）*2/(period+1)+昨日EMA
 */
public class EMA extends SingleIndicator<Double> implements Mavg {
    private final int period;

    public EMA(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public EMA(int cacheSize, int period) {
        // update never reads win, only cache, so the window size passed up is 0.
        super(cacheSize, 0);
        this.period = period;
    }

    @Override
    public double update(Double input) {
        // The first input seeds the series, so the first output equals the input.
        if (cache.isEmpty()) {
            cache.push(input);
        } else {
            // With period 2 the weight is 2/3: previous 3 and input 6 give (6 - 3) * 2/3 + 3 = 5.
            // Period 1 gives weight 1, so the output follows the input.
            cache.push((input - cache.tail()) * 2.0 / (period + 1) + cache.tail());
        }
        return cache.tail();
    }

    @Override
    public String getName() {
        return "EMA[" + this.period + "]";
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
