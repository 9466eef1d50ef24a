/*
 * Computes a volume ratio: rolling up-volume over rolling down-volume across period bars, with a
 * flat bar's volume split evenly between both sides. Two SUM series hold the sides, and the ratio
 * is recorded in a RAW series. The window keeps the previous bar so each close can be compared
 * with the one before it.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 一定周期内，上涨成交量和下跌成交量之比。
 * SUM(PV)=上升日成交量加上一半平盘日成交量之和；
 * SUM(NV)=下降日成交量加上一半平盘日成交量之和；
 * VR=SUM(PV)/SUM(NV)
 */
public class VR extends Window<BarInfo> {

    private final SUM posvol, negvol;
    public final RAW VR;
    private final int period;

    /**
     * The period sizes both rolling sums; valueCapacity sizes all three series.
     */
    public VR(int period, int valueCapacity) {
        super(1);
        this.period = period;
        posvol = new SUM(valueCapacity, period);
        negvol = new SUM(valueCapacity, period);
        VR = new RAW(valueCapacity);
    }

    public VR() {
        this(10);
    }

    public VR(int period) {
        this(period, Integer.MAX_VALUE);
    }

    @Override
    public double update(BarInfo input) {
        if (win.isEmpty()) {
            win.push(input);
            return VR.update(0.0);
        }
        // Up bars add their full volume and flat bars add half. A flat bar with volume 200 adds
        // 100 here and 100 to the down side.
        double PV = posvol.update(input.volume * (input.close > win.tail().close ? 1.0 : 0.0) + 0.5 * input.volume * (input.close == win.tail().close ? 1.0 : 0.0));
        double NV = negvol.update(input.volume * (input.close < win.tail().close ? 1.0 : 0.0) + 0.5 * input.volume * (input.close == win.tail().close ? 1.0 : 0.0));

        // The push happens before the zero check, so the previous bar advances even when 0 is
        // returned.
        win.push(input);

        // If no down or flat volume falls in the period, the ratio is recorded as 0.
        if (NV < Constant.EPSILON) { // 分母为零
            return VR.update(0.0);
        }
        return VR.update(PV / NV);
    }

    @Override
    public String getName() {
        return "VR[" + period + "]";
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return VR;
    }
}
