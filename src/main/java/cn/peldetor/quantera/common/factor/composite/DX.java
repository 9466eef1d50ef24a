/*
 * Combines PDI and MDI, both fed the same bar on every update, into a directional index. DX
 * records it as 100 times their absolute difference over their sum.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class DX extends Window<BarInfo> {

    public final RAW DX;

    public final PLUSDI PDI;
    public final MINUSDI MDI;

    private final int period;

    public DX(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public DX() {
        this(10);
    }

    /**
     * Takes cacheSize before period, the reverse of the other indicators here. The cache size
     * reaches only DX, while PDI and MDI get the period alone.
     */
    public DX(int cacheSize, int period) {
        super(1);
        this.period = period;
        this.DX = new RAW(cacheSize);
        this.PDI = new PLUSDI(period);
        this.MDI = new MINUSDI(period);
    }

    @Override
    public String getName() {
        return "DX[" + period + "]";
    }

    @Override
    public double update(BarInfo input) {
        double pdi = this.PDI.update(input);
        double mdi = this.MDI.update(input);
        // Example: +DI 30 and -DI 10 give 100 * 20 / 40 = 50. Both below 1e-7 record 0.
        return this.DX.update(pdi + mdi < Constant.EPSILON ? 0.0 : 100 * Math.abs((pdi - mdi) / (pdi + mdi)));
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.DX;
    }

}
