/*
 * Builds a stochastic oscillator from bars. The window holds recent bars for the highest high and
 * lowest low, and RSV records where the close sits in that range. K averages RSV, D averages K,
 * and J records 3K - 2D clamped to 0..100 as the primary output.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class KDJ extends Window<BarInfo> {

    public final RAW RSV;
    public final SMA K;
    public final SMA D;
    public final RAW J;

    private final int rsvperiod;
    private final int kperiod;
    private final int dperiod;

    /**
     * 默认rsvperiod = 9, kperiod = 3, dperiod = 3
     */
    public KDJ(int rsvperiod, int kperiod, int dperiod) {
        this(rsvperiod, kperiod, dperiod, Integer.MAX_VALUE);
    }

    public KDJ() {
        this(9, 3, 3);
    }

    /**
     * Only the periods of k and d are read: fresh SMAs are built and the given objects are not
     * kept. k's period also becomes rsvperiod and the window argument.
     */
    public KDJ(Mavg k, Mavg d) {
        super(k.getPeriod());
        this.rsvperiod = k.getPeriod();
        this.kperiod = k.getPeriod();
        this.dperiod = d.getPeriod();
        this.RSV = new RAW();
        this.K = new SMA(kperiod);
        this.D = new SMA(dperiod);
        this.J = new RAW();
    }

    /**
     * Same as above, but with an explicit RSV period.
     */
    public KDJ(int rsvperiod, Mavg k, Mavg d) {
        super(rsvperiod);
        this.rsvperiod = rsvperiod;
        this.kperiod = k.getPeriod();
        this.dperiod = d.getPeriod();
        this.RSV = new RAW();
        this.K = new SMA(kperiod);
        this.D = new SMA(dperiod);
        this.J = new RAW();
    }

    /**
     * cacheSize reaches RSV, K, D and J, while rsvperiod goes to the window.
     */
    public KDJ(int rsvperiod, int kperiod, int dperiod, int cacheSize) {
        super(rsvperiod);
        this.rsvperiod = rsvperiod;
        this.RSV = new RAW(cacheSize);
        this.kperiod = kperiod;
        this.dperiod = dperiod;
        this.K = new SMA(cacheSize, kperiod);
        this.D = new SMA(cacheSize, dperiod);
        this.J = new RAW(cacheSize);
    }

    @Override
    public String getName() {
        return "KDJ[" + this.rsvperiod + "][" + this.kperiod + "][" + this.dperiod + "]";
    }

    @Override
    public double update(BarInfo input) {
        // Pushing first keeps the window non-empty, so getAsDouble below always finds a value.
        this.win.push(input);
        double high = this.win.all().stream()
                .mapToDouble(d -> d.high)
                .max()
                .getAsDouble();
        double low = this.win.all().stream()
                .mapToDouble(d -> d.low)
                .min()
                .getAsDouble();
        // Example: close 12, low 10, high 15 gives RSV 100 * 2 / 5 = 40. No range gives 0.
        double _rsv = this.RSV.update(high - low < Constant.EPSILON ? 0.0 : 100d * (input.close - low) / (high - low));
        double _k = this.K.update(_rsv);
        double _d = this.D.update(_k);
        // update J
        double _j = (3.0 * _k - 2.0 * _d);
        // Example: K 80 and D 70 give 100; K 20 and D 40 give -20, which is clamped to 0.
        if (_j < 0.0) {
            _j = 0.0;
        }
        if (_j > 100.0) {
            _j = 100.0;
        }
        return this.J.update(_j);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.J;
    }

}
