/*
 * Computes a swing value per bar from that bar and the one before it, and keeps a rolling sum of
 * the last period values, which is returned and is the primary series. The window's tail supplies
 * the previous bar, and every path pushes the current bar before returning, so the next call sees
 * it. Every bar, including the first and those with a near-zero r, adds exactly one value, so the
 * sum's window counts bars.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 振动升降指标：LC为昨收，AA=|最高-LC|，BB=|最低-LC|，CC=|最高-昨日最低|，DD=|LC-昨日开盘|；
 * AA最大时R=AA+BB/2+DD/4，BB最大时R=BB+AA/2+DD/4，否则R=CC+DD/4；
 * X=收盘-LC+(收盘-开盘)/2+LC-昨日开盘，SI=16*X/R*max(AA,BB)，ASI为最近period个SI之和。
 */
public class ASI extends Window<BarInfo> {
    private final int period;
    public final SUM ASI;

    public ASI(int period) {
        super(1);
        this.period = period;
        this.ASI = new SUM(period);
    }

    @Override
    public double update(BarInfo input) {
        // The first bar has no previous bar and adds 0.
        if (win.isEmpty()) {
            win.push(input);
            return ASI.update(0.0);
        }
        BarInfo pre = win.tail();
        double lc = pre.close;
        double aa = Math.abs(input.high - lc);
        double bb = Math.abs(input.low - lc);
        double cc = Math.abs(input.high - pre.low);
        double dd = Math.abs(lc - pre.open);
        double r;
        // Ties go to the earlier branch, so aa equal to bb picks the AA formula. Example: lc 10,
        // high 12, low 9, previous low 9.5 give aa 2, bb 1 and cc 2.5, so the else branch sets r =
        // cc + dd / 4.
        if (aa >= bb && aa >= cc) {
            r = aa + bb / 2 + dd / 4;
        } else if (bb >= aa && bb >= cc) {
            r = bb + aa / 2 + dd / 4;
        } else {
            r = cc + dd / 4;
        }
        // lc cancels out, leaving close - previous open + (close - open) / 2.
        double x = input.close - lc + (input.close - input.open) / 2 + lc - pre.open;
        // The push happens before the r check, so the early return below still records the bar.
        win.push(input);
        // A range below 1e-7 adds 0 rather than dividing.
        if (r < Constant.EPSILON) {
            return ASI.update(0.0);
        }
        return ASI.update(16 * x / r * Math.max(aa, bb));
    }

    @Override
    public String getName() {
        return "ASI[" + period + "]";
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return ASI;
    }
}
