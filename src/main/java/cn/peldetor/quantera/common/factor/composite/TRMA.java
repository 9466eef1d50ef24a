/*
 * Computes the same percentage change of a triple EMA as TRIX, then averages it with an SMA. There
 * are two periods: trixperiod sizes the three chained EMAs and trmaperiod sizes the final SMA. The
 * window keeps the last triple-EMA value between calls, and the SMA is both the output series and
 * the primary indicator.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class TRMA extends Window<Double> {

    private final int trixperiod, trmaperiod;
    public final SMA TRMA;
    private final EMA ema;
    private final EMA emaema;
    private final EMA emaemaema;

    /**
     * Fixes trixperiod at 12 and treats the single argument as the SMA length.
     */
    public TRMA(int period) {
        this(12, period, Integer.MAX_VALUE);
    }

    public TRMA() {
        this(12, 20);
    }

    public TRMA(int trixperiod, int trmaperiod) {
        this(trixperiod, trmaperiod, Integer.MAX_VALUE);
    }

    public TRMA(int trixperiod, int trmaperiod, int cacheSize) {
        super(1);
        this.trixperiod = trixperiod;
        this.trmaperiod = trmaperiod;
        ema = new EMA(cacheSize,trixperiod);
        emaema = new EMA(cacheSize,trixperiod);
        emaemaema = new EMA(cacheSize,trixperiod);
        TRMA = new SMA(cacheSize,trmaperiod);
    }

    @Override
    public String getName() {
        return "TRMA[" + trixperiod + "][" + trmaperiod + "]";
    }

    @Override
    public double update(Double input) {
        double firstEma = ema.update(input);
        double secondEma = emaema.update(firstEma);
        double thirdEma = emaemaema.update(secondEma);
        double previous = 0;
        // On the first call the previous value equals the current one, so the SMA receives 0.
        if (win.isEmpty()) {
            previous = thirdEma;
        } else {
            previous = win.tail();
        }
        win.push(thirdEma);
        // Each percentage change becomes one sample of the trmaperiod-length average. The returned
        // value is that average, not the raw change.
        return TRMA.update(100.0 * (thirdEma - previous) / previous);
    }


    @Override
    public SingleIndicator<?> getPrimary() {
        return TRMA;
    }

    /**
     * Returns the SMA length, not the EMA length.
     */
    public int getPeriod() {
        return trmaperiod;
    }
}
