/*
 * Records how far each close sits below the window's highest high, as a share of its high-low
 * range. It then smooths that value twice with SMA2: LWR1 from RSV and LWR2 from LWR1. update
 * returns LWR1, which is also the primary output.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA2;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class LWR extends Window<BarInfo> {
    // Params
    private final int lwr1period;
    private final int lwr2period;
    // Components
    public final RAW RSV;
    public final SMA2 LWR1;
    public final SMA2 LWR2;


    public LWR() {
        this(9, 3, 3);
    }


    public LWR(int rsvperiod, int lwr1period, int lwr2period) {
        this(Integer.MAX_VALUE, rsvperiod, lwr1period, lwr2period);
    }


    /**
     * valueCapacity sizes only RSV, LWR1 and LWR2 take just their periods, and rsvperiod goes to
     * the window without being stored.
     */
    public LWR(int valueCapacity, int rsvperiod, int lwr1period, int lwr2period) {
        super(rsvperiod);
        this.lwr1period = lwr1period;
        this.lwr2period = lwr2period;
        this.RSV = new RAW(valueCapacity);
        this.LWR1 = new SMA2(lwr1period, 1);
        this.LWR2 = new SMA2(lwr2period, 1);
    }


    @Override
    public double update(BarInfo input) {
        // Pushing first keeps the window non-empty for the max and min below.
        this.win.push(input);
        double hhigh = this.win.all().stream().mapToDouble(d -> d.high).max().getAsDouble();
        double llow = this.win.all().stream().mapToDouble(d -> d.low).min().getAsDouble();
        // Example: high 15, low 10, close 12 gives 100 * 3 / 5 = 60. No range gives 0.
        double _rsv = this.RSV.update(hhigh - llow < Constant.EPSILON ? 0.0 : 100d * (hhigh - input.close) / (hhigh - llow));
        this.LWR1.update(_rsv);
        // LWR2 is fed LWR1's newest value, so LWR1 must be updated first.
        this.LWR2.update(this.LWR1.last(0));
        return this.LWR1.last(0);
    }

    
    /**
     * The name lists the two smoothing periods but not rsvperiod.
     */
    @Override
    public String getName() {
        return "LWR1[" + this.lwr1period + "] " + "LWR2[" + this.lwr2period + "]";
    }


    @Override
    public SingleIndicator<?> getPrimary() {
        return this.LWR1;
    }
    
}
