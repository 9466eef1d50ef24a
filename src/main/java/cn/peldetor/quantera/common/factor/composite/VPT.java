/*
 * Computes a volume-price trend as a rolling sum over period bars. Each term is the volume times
 * the fractional change of close from the previous bar's close. The window keeps the previous bar,
 * and the SUM series is the output.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 量价趋势指标：成交量乘以收盘价变化率的周期累加
 *
 */
public class VPT extends Window<BarInfo> {
    private final int period;
    public final SUM VPT;

    public VPT() {
        this(10);
    }

    public VPT(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public VPT(int valueCapacity, int period) {
        super(1);
        this.period = period;
        VPT = new SUM(valueCapacity, period);
    }

    @Override
    public double update(BarInfo input) {
        // The first bar has no previous close, so it adds 0 to the sum.
        if (win.isEmpty()) {
            win.push(input);
            return VPT.update(0.0);
        }
        // A previous close of about zero would make the fractional change undefined, so 0 is added
        // instead. The bar is still pushed so that later calls compare against it.
        if (Math.abs(win.tail().close) < Constant.EPSILON) {//分母为零
            win.push(input);
            return VPT.update(0.0);
        }
        // With a previous close of 10, a close of 11 and volume 1000, this adds 1000 × 1 / 10 =
        // 100 to the rolling sum.
        double vpt = VPT.update(input.volume * (input.close - win.tail().close) / win.tail().close);
        win.push(input);
        return vpt;
    }

    @Override
    public String getName() {
        return "VPT[" + period + "]";
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return VPT;
    }
}
