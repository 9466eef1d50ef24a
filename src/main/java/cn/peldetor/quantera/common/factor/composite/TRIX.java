/*
 * Computes a TRIX-style percentage rate of change of a triple-smoothed series. The input goes
 * through three chained EMAs with one period. The window keeps the previous triple-EMA value, so
 * each call can express the new value's change relative to it. Results go to the public RAW
 * series.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class TRIX extends Window<Double> {

    private final int period;
    public final RAW TRIX;
    private final EMA ema;
    private final EMA emaema;
    private final EMA emaemaema;

    public TRIX(int period) {
        this(period, Integer.MAX_VALUE);
    }

    /**
     * All three EMAs share the same period and cache size.
     */
    public TRIX(int period, int cacheSize) {
        super(1);
        this.period = period;
        ema = new EMA(cacheSize,period);
        emaema = new EMA(cacheSize,period);
        emaemaema = new EMA(cacheSize,period);
        TRIX = new RAW(cacheSize);
    }

    public TRIX() {
        this(12);
    }

    @Override
    public String getName() {
        return "TRIX[" + period + "]";
    }

    /**
     * Gives the change of the triple EMA against its value on the previous call, times 100,
     * divided by the previous value. On the first call previous is thirdEma itself, so the result
     * is 0.
     */
    @Override
    public double update(Double input) {
        double firstEma = ema.update(input);
        double secondEma = emaema.update(firstEma);
        // Each stage feeds the next, so these three updates cannot be reordered.
        double thirdEma = emaemaema.update(secondEma);
        double previous = 0;
        if (win.isEmpty()) {
            previous = thirdEma;
        } else {
            previous = win.tail();
        }
        // Stores the current triple EMA so that the next call reads it as its previous value.
        win.push(thirdEma);
        // With a previous value of 100 and a current value of 101, this records 100 × 1 / 100 =
        // 1.0.
        return TRIX.update(100.0 * (thirdEma - previous) / previous);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return TRIX;
    }

    public int getPeriod() {
        return period;
    }
}
