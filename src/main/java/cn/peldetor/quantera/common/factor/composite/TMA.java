/*
 * Computes a triangular moving average: the input goes through one SMA, and that SMA's output is
 * smoothed by a second SMA. The two lengths are chosen so that together they span roughly the
 * requested period. The final value is copied into the public RAW series returned by getPrimary.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class TMA extends Window<Double> implements Mavg {

    private final SMA sma;
    private final SMA smaofsma;
    private final int period;
    public final RAW TMA;

    public TMA(int period) {
        this(period, Integer.MAX_VALUE);
    }

    public TMA(int period, int cacheSize) {
        super(1);
        this.period = period;
        // For an odd period of 9, both SMAs get length 5. For an even period of 10, the first gets
        // 5 and the second 6.
        if (period % 2 == 1) {
            sma = new SMA(cacheSize, period / 2 + 1);
        } else {
            sma = new SMA(cacheSize, period / 2);
        }
        // The second SMA always has length period / 2 + 1, whatever the parity of the period.
        smaofsma = new SMA(cacheSize, period / 2 + 1);
        TMA = new RAW(cacheSize);
    }

    public TMA() {
        this(10);
    }

    @Override
    public String getName() {
        return "TMA[" + period + "]";
    }

    @Override
    public double update(Double input) {
        // The second SMA consumes the first SMA's output, so the call order matters.
        double smaValue = sma.update(input);
        double smaOfSmaValue = smaofsma.update(smaValue);
        return TMA.update(smaOfSmaValue);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return TMA;
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
