/*
 * Adaptive moving average: each step blends the input into the previous output with a weight that
 * grows when the inputs move steadily one way and shrinks when they move back and forth. win keeps
 * recent inputs, and SUMROC is fed each absolute one-step change.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;

/**
 * KAMA
 */
public class KAMA extends SingleIndicator<Double> implements Mavg {
    private final int period;
    private final SUM SUMROC;
    private final double constMax = (2.0 / 31);
    /**
     * c maps from 0..1 to 2/31..2/3 before squaring.
     */
    private final double constDiff = 2.0 / 3 - constMax;

    public KAMA() {
        this(10);
    }

    public KAMA(int period) {
        this(Integer.MAX_VALUE, period);
    }

    public KAMA(int cacheSize, int period) {
        super(cacheSize, period);
        this.period = period;
        this.SUMROC = new SUM(period);
    }

    @Override
    public double update(Double input) {
        double c = 0;
        if (this.win.isEmpty()) {
            this.win.push(input);
            // The first input seeds both the window and the output, so the average starts at that
            // value.
            cache.push(input);
        } else {
            // periodROC is the net move from win.first(0) to the input, and sumROC is the path
            // length reported by SUMROC. A ratio near 1 means a steady move.
            double periodROC = Math.abs(this.win.first(0) - input);
            double sumROC = this.SUMROC.update(Math.abs(input - this.win.last(0)));
            this.win.push(input);
            // A zero or overtaken sumROC counts as full efficiency 1, which also avoids a division
            // by zero.
            if (sumROC <= periodROC || sumROC == 0.0) {
                c = 1.0;
            } else {
                c = Math.abs(periodROC / sumROC);
            }
            // Efficiency 1 gives (2/3)² ≈ 0.444 and efficiency 0 gives (2/31)² ≈ 0.00416 as the
            // blend weight.
            c = c * this.constDiff + this.constMax;
            c = c * c;
            cache.push((input - cache.last(0)) * c + cache.last(0));
        }
        return cache.last(0);
    }

    @Override
    public String getName() {
        return "KAMA[" + this.period + "]";
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
