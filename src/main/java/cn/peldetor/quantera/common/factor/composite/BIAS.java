/*
 * Records each input's percentage distance from its moving average in a RAW cache, the primary
 * output; the average is built from a period or supplied by the caller.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.tool.Constant;

public class BIAS extends Window<Double> {

    public final Mavg SMA;
    public final RAW BIAS;

    private final int period;

    public BIAS() {
        this(10);
    }

    public BIAS(int period) {
        this(period, Integer.MAX_VALUE);
    }

    public BIAS(int period, int cacheSize) {
        super(0);
        this.period = period;
        SMA = new SMA(cacheSize, period);
        BIAS = new RAW(cacheSize);
    }

    /**
     * Every update also advances the supplied average, and the output cache is sized by its period
     * rather than by a cache size.
     */
    public BIAS(Mavg mavg) {
        super(0);
        this.period = mavg.getPeriod();
        this.SMA = mavg;
        this.BIAS = new RAW(this.period);
    }

    @Override
    public String getName() {
        return "BIAS[" + this.period + "]";
    }

    @Override
    public double update(Double input) {
        double _mavg = this.SMA.update(input);
        // Averages below EPSILON, negative ones included, record 0. Example: input 11 over an
        // average of 10 gives 100 * 1 / 10 = 10.
        if (_mavg < Constant.EPSILON) {
            return this.BIAS.update(0d);
        }
        return this.BIAS.update(100d * (input - _mavg) / _mavg);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.BIAS;
    }

}
