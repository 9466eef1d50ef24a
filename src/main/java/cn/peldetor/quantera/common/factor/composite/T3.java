/*
 * Smooths the input through three chained DEMA stages with the same period and vfactor, each
 * feeding the next, and records the last stage in T3. As a Mavg it reports period, so it can be
 * passed where moving averages are taken.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class T3 extends Window<Double> implements Mavg {
	public final RAW T3;
	private final DEMA dema;
	private final DEMA dema2;
	private final DEMA dema3;
	private final int period;
	private final double vfactor;

	public T3(int period, int cacheSize, double vfactor) {
		super(1);
		this.period = period;
		this.vfactor = vfactor;
		// Separate instances are needed because each holds the state of a different stage.
		dema = new DEMA(cacheSize, period, vfactor);
		dema2 = new DEMA(cacheSize, period, vfactor);
		dema3 = new DEMA(cacheSize, period, vfactor);
		this.T3 = new RAW(cacheSize);
	}

	public T3(int period, double vfactor) {
		this(period, Integer.MAX_VALUE, vfactor);
	}

	public T3(int period) {
		this(period, Integer.MAX_VALUE, 0.7);
	}

	public T3() {
		this(10, 0.7);
	}

	@Override
	public String getName() {
		return "T3[" + this.period + "][" + this.vfactor + "]";
	}

	@Override
	public double update(Double input) {
		// Order matters: the second stage sees the first stage's output, not the raw input.
		double a = dema.update(input);
		double b = dema2.update(a);
		double c = dema3.update(b);
		return T3.update(c);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return T3;
	}

	@Override
	public int getPeriod() {
		return period;
	}
}
