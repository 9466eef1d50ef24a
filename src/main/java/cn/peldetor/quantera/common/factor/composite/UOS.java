/*
 * Computes a weighted buying-pressure oscillator from bars. For each bar after the first, it takes
 * the true high and true low against the previous close. Three pairs of rolling sums collect close
 * minus true low and true high minus true low. Each pair's ratio is one accumulation value, and
 * the three are blended with period-product weights, as in the class comment. The window carries
 * the previous bar.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * UOS：超级购销力度指标
 * UOS
 * TH=MAX(HIGH,CL)
 * TL=MIN(LOW,CL)
 * ACC=(CL-TL)/(TH-TL)
 * UOS=100*(ACC1*N2*N3+ACC2*N1*N3+ACC3*N1*N2)/(N1*N2+N2*N3+N1*N3)
 */
public class UOS extends Window<BarInfo> {

    /**
     * In each pair, the first sum holds close − tl and the second holds th − tl over the same
     * period.
     */
    private final SUM sum11, sum12, sum21, sum22, sum31, sum32;
    public final RAW UOS;
    private final int period1, period2, period3;

    public UOS(int period1, int period2, int period3) {
        this(period1, period2, period3, Integer.MAX_VALUE);
    }

    public UOS(int period1, int period2, int period3, int cacheSize) {
        super(1);
        this.period1 = period1;
        this.period2 = period2;
        this.period3 = period3;
        sum11 = new SUM(cacheSize, period1);
        sum12 = new SUM(cacheSize, period1);
        sum21 = new SUM(cacheSize, period2);
        sum22 = new SUM(cacheSize, period2);
        sum31 = new SUM(cacheSize, period3);
        sum32 = new SUM(cacheSize, period3);
        UOS = new RAW(cacheSize);
    }

    public UOS() {
        this(7, 14, 28);
    }

    @Override
    public String getName() {
        return "UOS[" + period1 + "][" + period2 + "][" + period3 + "]";
    }

    @Override
    public double update(BarInfo input) {
        if (win.isEmpty()) {
            win.push(input);
            return UOS.update(0.0);
        }
        double th = Math.max(input.high, win.tail().close);
        double tl = Math.min(input.low, win.tail().close);
        // When the true high equals the true low, 0 is recorded and returned at once; the sums and
        // the window are left as they were.
        if (Math.abs(th - tl) < Constant.EPSILON) { //分母为零
            return UOS.update(0.0);
        }
        double acc1 = sum11.update(input.close - tl) / sum12.update(th - tl);
        double acc2 = sum21.update(input.close - tl) / sum22.update(th - tl);
        double acc3 = sum31.update(input.close - tl) / sum32.update(th - tl);
        // For 7, 14 and 28, this is 98 + 392 + 196 = 686. The weights applied to acc1, acc2 and
        // acc3 are then 392, 196 and 98, so the shortest period counts most. If all three accs are
        // 0.5, the result is 50.
        int mul = period1 * period2 + period2 * period3 + period1 * period3;
        win.push(input);
        return UOS.update((acc1 * period2 * period3 + acc2 * period1 * period3 + acc3 * period1 * period2) * 100.0 / mul);
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return UOS;
    }

    public int getPeriod() {
        return period1;
    }
}
