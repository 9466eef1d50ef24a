/*
 * Computes the true range of each bar and records it in a RAW series. On the first bar this is
 * high minus low. After that, the previous bar's close widens the range whenever it falls outside
 * the current bar's high and low. The window keeps the last bar so the next call can read its
 * close.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * 真实波幅
 *
 */
public class TR extends Window<BarInfo> {
    public final RAW TR;

    /**
     * The period argument is accepted but not stored; only cacheSize shapes the series.
     */
    public TR(int cacheSize, int period) {
        super(1);
        TR = new RAW(cacheSize);
    }

    public TR(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public TR() {
        this(10);
    }

    @Override
    public String getName() {
        return "TRUE RANGE";
    }

    @Override
    public double update(BarInfo input) {
        double tr = input.high - input.low;
        // With no earlier bar there is no previous close, so the plain high−low span is used.
        if (win.isEmpty()) {
            TR.update(tr);
        } else {
            BarInfo pre = win.tail();
            double trueHigh = input.high > pre.close ? input.high : pre.close;
            double trueLow = input.low < pre.close ? input.low : pre.close;
            // With a previous close of 10, high 12 and low 11, the true high is 12, the true low
            // is 10 and the range is 2.
            double mtr = trueHigh - trueLow;
            TR.update(mtr);
        }
        // Pushing after the calculation means the tail always holds the bar before the next input.
        win.push(input);
        // Reads back the value just recorded rather than keeping a local copy.
        return TR.cache.last(0);
    }


    @Override
    public SingleIndicator<?> getPrimary() {
        return TR;
    }
}
