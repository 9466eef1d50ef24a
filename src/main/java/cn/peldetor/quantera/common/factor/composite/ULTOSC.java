/*
 * Computes an ultimate-oscillator value from bars. For each bar after the first, it derives a
 * buying-pressure amount and a true range. Each of the two streams is averaged over three periods
 * by parallel SMAs. The three ratios are weighted 4, 2 and 1 and scaled to a 0–100-style value.
 * The window keeps the previous bar, whose close is used in both quantities.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * ULTOSC：终极指标
 * UO=[4*(第一周期收盘价-第一周期最低价)/第一周期真实波幅TR
 *   +2*(第二周期收盘价-第二周期最低价)/第二周期真实波幅TR
 *   +(第三周期收盘价-第三周期最低价)/第三周期真实波幅TR]
 *  /[4+2+1]
 *  ULTOSC=100*UO
 */
public class ULTOSC extends Window<BarInfo> {
    public final RAW ULTOSC;
    /**
     * sma1–sma3 average the close-minus-low amount and smatr1–smatr3 average the true range. Each
     * pair shares one period, so every ratio compares averages over the same span.
     */
    private final SMA sma1, sma2, sma3;
    private final SMA smatr1, smatr2, smatr3;
    private final int period1, period2, period3;

    public ULTOSC(int period1, int period2, int period3) {
        this(period1, period2, period3, Integer.MAX_VALUE);
    }

    public ULTOSC(int period1, int period2, int period3, int cacheSize) {
        super(1);
        this.period1 = period1;
        this.period2 = period2;
        this.period3 = period3;
        sma1 = new SMA(cacheSize, period1);
        sma2 = new SMA(cacheSize, period2);
        sma3 = new SMA(cacheSize, period3);
        smatr1 = new SMA(cacheSize, period1);
        smatr2 = new SMA(cacheSize, period2);
        smatr3 = new SMA(cacheSize, period3);
        ULTOSC = new RAW(cacheSize);
    }

    /**
     * Defaults to periods of 7, 14 and 28.
     */
    public ULTOSC() {
        this(7, 14, 28);
    }

    @Override
    public String getName() {
        return "ULTOSC[" + period1 + "][" + period2 + "][" + period3 + "]";
    }

    @Override
    public double update(BarInfo input) {
        // There is no previous close on the first bar, so 0 is recorded and none of the SMAs are
        // touched.
        if (win.isEmpty()) {
            win.push(input);
            ULTOSC.update(0.0);
            return ULTOSC.last(0);
        }
        // This is the close minus the lower of the current low and the previous close.
        double truelow = input.close - Math.min(input.low, win.last(0).close);
        double truerange = input.high - input.low;
        // The true range is the largest of high−low, |previous close − high| and |previous close −
        // low|. With a previous close of 10, high 12 and low 11, these are 1, 2 and 1, so the true
        // range is 2.
        if (Math.abs(win.last(0).close - input.high) > truerange) {
            truerange = Math.abs(win.last(0).close - input.high);
        }
        if (Math.abs(win.last(0).close - input.low) > truerange) {
            truerange = Math.abs(win.last(0).close - input.low);
        }
        double sma1Value = sma1.update(truelow);
        double sma2Value = sma2.update(truelow);
        double sma3Value = sma3.update(truelow);
        double smatr1Value = smatr1.update(truerange);
        double smatr2Value = smatr2.update(truerange);
        double smatr3Value = smatr3.update(truerange);
        // The weights 4, 2 and 1 over 7 follow the class comment, so if all three ratios are 0.5
        // the result is 50. A ratio whose true-range average is below 1e-7 counts as 0.
        ULTOSC.update(100.0*(
                4.0*(smatr1Value < Constant.EPSILON ? 0.0 : sma1Value/smatr1Value)+
                2.0*(smatr2Value < Constant.EPSILON ? 0.0 : sma2Value/smatr2Value)+
                        (smatr3Value < Constant.EPSILON ? 0.0 : sma3Value/smatr3Value)
        )/7.0);
        // The push comes after the SMA updates, so the window keeps this bar's close for the next
        // call.
        win.push(input);
        return ULTOSC.last(0);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return ULTOSC;
    }

    /**
     * Reports only the first, shortest period.
     */
    public int getPeriod() {
        return period1;
    }
}
