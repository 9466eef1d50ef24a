/*
 * Keeps four rolling sums over period bars, two per ratio, and a window whose tail is the previous
 * bar, so BR can compare against its close. Each update feeds all four sums, pushes the bar, then
 * records BR and AR; AR is returned and is the primary series. Example with period 2: bars with
 * open 10, high 12, low 9 and then open 11, high 14, low 10 give AR sums 2 + 3 = 5 over 1 + 1 = 2,
 * so AR is 250.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 人气意愿指标：AR=100*SUM(最高-开盘)/SUM(开盘-最低)；
 * BR=100*SUM(max(0,最高-昨收))/SUM(max(0,昨收-最低))，均取最近period根K线。
 */
public class ARBR extends Window<BarInfo> {
    private final int period;
    private final SUM arup, ardown, brup, brdown;
    public final RAW AR;
    public final RAW BR;

    public ARBR(int period) {
        super(1);
        this.period = period;
        arup = new SUM(period);
        ardown = new SUM(period);
        brup = new SUM(period);
        brdown = new SUM(period);
        AR = new RAW();
        BR = new RAW();
    }

    @Override
    public double update(BarInfo input) {
        double up = arup.update(input.high - input.open);
        double down = ardown.update(input.open - input.low);
        // The first bar has no previous close and adds 0 to both BR sums.
        double brUp = brup.update(win.isEmpty() ? 0.0 : Math.max(0, input.high - win.tail().close));
        double brDown = brdown.update(win.isEmpty() ? 0.0 : Math.max(0, win.tail().close - input.low));
        // The push comes after both BR terms read win.tail(), so tail is still the previous bar at
        // that point; pushing earlier would compare the bar with its own close.
        win.push(input);
        // A sum below 1e-7 records 0 rather than dividing.
        BR.update(brDown < Constant.EPSILON ? 0.0 : 100 * brUp / brDown);
        return AR.update(down < Constant.EPSILON ? 0.0 : 100 * up / down);
    }

    @Override
    public String getName() {
        return "ARBR[" + period + "]";
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return AR;
    }
}
