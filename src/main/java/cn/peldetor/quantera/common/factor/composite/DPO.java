/*
 * Subtracts an earlier moving average from each input. The SMA is fed every input, and once it
 * holds period values DPO records the input minus the average from period / 2 + 1 steps back;
 * before that, 0 is returned and nothing is recorded.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class DPO extends Window<Double> {

    public final Mavg SMA;
    public final RAW DPO;
    // 判断中轴SMA的点位
    private final int period;

    public DPO() {
        this(10);
    }

    public DPO(int period) {
        this(period, Integer.MAX_VALUE);
    }

    public DPO(int period, int cacheSize) {
        super(0);
        this.period = period;
        this.SMA = new SMA(cacheSize, period);
        this.DPO = new RAW(cacheSize);
    }

    /**
     * The supplied average is advanced here, and DPO's cache is sized by its period.
     */
    public DPO(Mavg sma) {
        super(0);
        this.period = sma.getPeriod();
        this.SMA = sma;
        this.DPO = new RAW(this.period);
    }

    @Override
    public String getName() {
        return "DPO[" + this.period + "]";
    }

    @Override
    public double update(Double input) {
        this.SMA.update(input);
        if (this.SMA.size() < this.period) {
            return 0.0d;
        }
        // Example: period 10 reads last(6), the average from six updates before the newest.
        double midsma = this.SMA.last(this.period / 2 + 1);
        return this.DPO.update(input - midsma);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.DPO;
    }

}
