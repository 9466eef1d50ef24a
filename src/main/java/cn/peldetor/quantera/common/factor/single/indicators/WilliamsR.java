package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * WilliamsR
 */
public class WilliamsR extends SingleIndicator<BarInfo> {
    private final int period;

    public WilliamsR() {
        this(10);
    }

    public WilliamsR(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public WilliamsR(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
    }

    @Override
    public String getName() {
        return "WilliamR[" + this.period + "]";
    }

    @Override
    public double update(BarInfo input) {
        // Pushed first, so the current bar sets the range and getAsDouble always has a value.
        this.win.push(input);
        double high = this.win.all().stream().mapToDouble(d -> d.high).max().getAsDouble();
        double low = this.win.all().stream().mapToDouble(d -> d.low).min().getAsDouble();
        // Ranges 0 to 100, with 0 when the close is at the high. High 12, low 8 and close 9 give
        // 75. When high equals low the result is 0.
        cache.push(high - low < Constant.EPSILON ? 0.0 : 100.0 * (high - input.close) / (high - low));
        return cache.last(0);
    }
}
