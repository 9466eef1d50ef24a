/*
 * Computes a rolling standard deviation of the input over period values. It takes the square root
 * of the mean of squares minus the squared mean, with each mean kept by its own SMA, scales it by
 * multiple and records it in STDDEV.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class STDDEV extends Window<Double> {
	public final RAW STDDEV;
	private final SMA SMA;
	private final SMA SMA2;
	private final int period;
	private final double multiple;

	public STDDEV(int period, int cacheSize, double multiple) {
		super(period);
		this.period = period;
		STDDEV = new RAW(cacheSize);
		// Both SMAs get one value per input, so they cover the same inputs and stay aligned.
		SMA = new SMA(cacheSize, period);
		SMA2 = new SMA(cacheSize, period);
		this.multiple = multiple;
	}

	public STDDEV(int period, double multiple) {
		this(period, Integer.MAX_VALUE, multiple);
	}

	public STDDEV() {
		this(10, 1.0);
	}

	public STDDEV(int period) {
		this(period, 1.0);
	}

	@Override
	public String getName() {
		// Instances that differ only in multiple share this name.
		return "STDDEV[" + period + "]";
	}

	@Override
	public double update(Double input) {
		// Example with period 2 and inputs 1 and 3: the mean of squares is 5 and the squared mean
		// is 4, giving sqrt(1) = 1. Rounding below 0 on equal inputs counts as 0.
		return STDDEV.update(multiple
				* Math.sqrt(Math.max(0.0, SMA2.update(input * input) - Math.pow(SMA.update(input), 2.0))));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return STDDEV;
	}
}
