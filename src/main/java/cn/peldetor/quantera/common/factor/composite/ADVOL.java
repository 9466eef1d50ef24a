/*
 * Turns each bar into a signed share of its volume and keeps a running or windowed total of those
 * shares in one SUM, which is also the primary series. A bar closing at its high adds all its
 * volume, one closing at its low subtracts all of it, and one closing mid-range adds 0.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 累积/派发量：每根K线贡献 volume*((close-low)-(high-close))/(high-low)，high等于low时为0。
 * period为0时从第一根K线起一直累加，大于0时只累加最近period根。
 */
public class ADVOL extends Window<BarInfo> {
    private final int period;
    public final SUM ADVOL;

    public ADVOL(int period) {
        super(0);
        this.period = period;
        // Integer.MAX_VALUE as the SUM period means its window never reaches that size, so no
        // input is ever dropped; this is how a period of 0 or below becomes a total since the
        // first bar.
        this.ADVOL = new SUM(period > 0 ? period : Integer.MAX_VALUE);
    }

    @Override
    public double update(BarInfo input) {
        double range = input.high - input.low;
        // A flat bar still pushes a 0, so the SUM drops inputs by bar count.
        if (range == 0) {
            return this.ADVOL.update(0.0);
        }
        return this.ADVOL.update(input.volume * ((input.close - input.low) - (input.high - input.close)) / range);
    }

    @Override
    public String getName() {
        return "ADVOL[" + period + "]";
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.ADVOL;
    }
}
