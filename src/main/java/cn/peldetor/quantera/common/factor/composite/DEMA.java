/*
 * Runs two EMAs in series, the second over the first one's output, and combines their latest
 * values into one series held in a RAW, which is returned and is the primary series. vfactor sets
 * how far the result is pushed past the first EMA, away from the second; 0 gives the plain EMA.
 * cacheSize goes to both EMAs and to the RAW.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

/**
 * Double EMA: (1 + vfactor) * EMA - vfactor * EMA(EMA). With vfactor 1 this is 2 * EMA - EMA(EMA).
 */
public class DEMA extends Window<Double> implements Mavg {

    private final int period;
    private final double vfactor;
    public final RAW DEMA;
    private final EMA ema;
    private final EMA ema2;

    public DEMA(int period) {
        this(Integer.MAX_VALUE, period, 1.0);
    }

    public DEMA(int cacheSize, int period, double vfactor) {
        super(1);
        this.period = period;
        this.vfactor = vfactor;
        ema = new EMA(cacheSize, period);
        ema2 = new EMA(cacheSize, period);
        DEMA = new RAW(cacheSize);
    }

    @Override
    public String getName() {
        return "DEMA[" + period + "]";
    }

    /**
     * The second EMA is fed the first one's fresh output, so the order matters.
     */
    @Override
    public double update(Double input) {
        double emaValue = ema.update(input);
        double ema2Value = ema2.update(emaValue);
        // Example with period 2, vfactor 1, inputs 3 then 6: the EMAs give 3, 5 and 3, 13/3, so
        // the second output is 2 * 5 - 13/3 = 17/3.
        return DEMA.update((1.0 + vfactor) * emaValue - vfactor * ema2Value);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return DEMA;
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
