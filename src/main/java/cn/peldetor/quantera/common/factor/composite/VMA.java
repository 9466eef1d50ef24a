/*
 * Computes a simple moving average of each bar's mean price, (open + high + low + close) / 4. The
 * SMA is both the output and the primary indicator; the inherited window is not used.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 简单变量移动平均指标
 *
 */
public class VMA extends Window<BarInfo> {
    private final int period;
    public final SMA VMA;

    public VMA() {
        this(10);
    }

    public VMA(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public VMA(int valueCapacity, int period) {
        // The window size is 0 because update never reads or pushes bars.
        super(0);
        this.period = period;
        VMA = new SMA(valueCapacity, period);
    }

    @Override
    public double update(BarInfo input) {
        // A bar with open 10, high 12, low 8 and close 10 contributes 10 to the average.
        return VMA.update((input.close + input.open + input.high + input.low) / 4.0);
    }

    @Override
    public String getName() {
        return "VMA[" + period + "]";
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return VMA;
    }
}
