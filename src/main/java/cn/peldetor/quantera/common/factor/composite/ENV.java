/*
 * Builds an envelope around a moving average: LOWER and UPPER record the average scaled down and
 * up by coefficient. It also implements Mavg, so it can stand wherever an average is expected;
 * there update yields the upper band and getPeriod the inner average's period.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.tool.Constant;

public class ENV extends Window<Double> implements Mavg {

    public final RAW UPPER;
    public final RAW LOWER;

    private final Mavg sma;
    private final int period;
    /**
     * Not final, because update may snap it to exactly 0 or 1.
     */
    private double coefficient;

    /**
     * 默认period = 10，coeffient = 0.06
     */
    public ENV(int period) {
        this(period, 0.06, Integer.MAX_VALUE);
    }

    public ENV(int period, double coefficient) {
        this(period, coefficient, Integer.MAX_VALUE);
    }

    public ENV(int period, double coefficient, int cacheSize) {
        super(0);
        this.period = period;
        this.coefficient = coefficient;
        this.sma = new SMA(cacheSize, period);
        this.LOWER = new RAW(cacheSize);
        this.UPPER = new RAW(cacheSize);
    }

    public ENV() {
        this(10);
    }

    /**
     * Each update advances the supplied average, and the band caches use RAW's default size.
     */
    public ENV(Mavg MA) {
        super(0);
        this.period = MA.getPeriod();
        this.coefficient = 0.06;
        this.LOWER = new RAW();
        this.UPPER = new RAW();
        this.sma = MA;
    }

    public ENV(Mavg MA, double coefficient) {
        super(0);
        this.period = MA.getPeriod();
        this.coefficient = coefficient;
        this.LOWER = new RAW();
        this.UPPER = new RAW();
        this.sma = MA;
    }

    @Override
    public String getName() {
        return "ENV[" + this.period + "][" + this.coefficient + "]";
    }

    @Override
    public double update(Double input) {
        double _sma = this.sma.update(input);
        // Coefficients within EPSILON of 1 or 0 are overwritten with the exact value, which
        // getName then shows as well.
        if (Math.abs(this.coefficient - 1.0) < Constant.EPSILON) {
            this.coefficient = 1.0;
        }
        if (Math.abs(this.coefficient - 0.0) < Constant.EPSILON) {
            this.coefficient = 0.0;
        }
        // Example: an average of 50 and coefficient 0.06 record 47 as LOWER and 53 as UPPER.
        this.LOWER.update(_sma * (1 - coefficient));
        return this.UPPER.update(_sma * (1 + coefficient));
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.UPPER;
    }

    @Override
    public int getPeriod() {
        return this.period;
    }

}
