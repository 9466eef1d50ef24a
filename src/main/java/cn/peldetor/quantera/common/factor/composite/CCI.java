/*
 * Turns each bar's typical price into a commodity channel index: TP keeps the prices, MATP
 * averages them over period, and CCI records the scaled distance of the newest price from that
 * average.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class CCI extends Window<BarInfo> {

    public final RAW TP;
    public final SMA MATP;
    public final RAW CCI;

    private final int period;

    public CCI(int period, int cacheSize) {
        super(0);
        this.period = period;
        this.TP = new RAW(cacheSize);
        this.MATP = new SMA(cacheSize, period);
        this.CCI = new RAW(cacheSize);
    }

    public CCI(int period) {
        this(period, Integer.MAX_VALUE);
    }

    public CCI() {
        this(10);
    }

    @Override
    public String getName() {
        return "CCI[" + this.period + "]";
    }

    @Override
    public double update(BarInfo input) {
        double _tp = this.TP.update((input.high + input.close + input.low) / 3.0d);
        double _m = this.MATP.update(_tp);
        // Until period averages exist, 0 is returned and nothing is recorded in CCI, so its cache
        // lags TP's.
        if (this.MATP.size() < this.period) {
            return 0.0d;
        }
        double _d = 0.0d;
        // Reads period prices back from TP against the current average. Example: prices 9, 10, 11
        // with average 10 give a mean deviation of 2 / 3, and (11 - 10) / (0.015 * 2 / 3) = 100.
        for (int i = 0; i < this.period; i++) {
            _d += Math.abs(this.TP.cache.last(i) - _m);
        }        
        if (_d == 0.0d) {
            return 0.0d;
        }
        return this.CCI.update((_tp - _m) / (0.015d * (_d / this.period)));
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.CCI;
    }

}
