/*
 * Computes a triple exponential moving average from a stream of doubles. Each input passes through
 * three EMAs chained in series, each with the same period, and the results are combined as 3·EMA1
 * − 3·EMA2 + EMA3. That value is recorded in the public RAW series, which getPrimary exposes.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class TEMA extends Window<Double> implements Mavg {

    private final int period;
    /**
     * Holds every computed value. It is public so callers can read the history; the three EMAs
     * keep only intermediate stages.
     */
    public final RAW TEMA;
    private final EMA ema;
    private final EMA ema2;
    private final EMA ema3;

    /**
     * Uses Integer.MAX_VALUE as the cache size for all four series.
     */
    public TEMA(int period) {
        this(period, Integer.MAX_VALUE);
    }

    public TEMA(int period, int cacheSize) {
        super(1);
        this.period = period;
        ema = new EMA(cacheSize, period);
        ema2 = new EMA(cacheSize, period);
        ema3 = new EMA(cacheSize, period);
        TEMA = new RAW(cacheSize);
    }

    public TEMA() {
        this(10);
    }

    @Override
    public String getName() {
        return "TEMA[" + period + "]";
    }

    @Override
    public double update(Double input) {
        double emaValue = ema.update(input);
        double ema2Value = ema2.update(emaValue);
        double ema3Value = ema3.update(ema2Value);
        // Each EMA is fed by the one before it, so the three updates must run in this order. If
        // all three EMAs read 10, the result is 30 − 30 + 10 = 10.
        return TEMA.update(3.0 * emaValue - 3.0 * ema2Value + ema3Value);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return TEMA;
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
