/*
 * Records the gap between each price and its moving average and returns it; an input of 11 against
 * an average of 10 gives 1.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class OSC extends Window<Double> {

	public final Mavg SMA;

	public final RAW OSC;

	private final int period;

	public OSC() {
		this(10);
	}

	public OSC(int period) {
		this(period, Integer.MAX_VALUE);
	}

	public OSC(int period, int cacheSize) {
		super(0);
		this.period = period;
		SMA = new SMA(cacheSize, period);
		OSC = new RAW(cacheSize);
	}

	/**
	 * Shares the given average, so other updates to it also shift this indicator, and sizes OSC's
	 * own cache to the average's period.
	 */
	public OSC(Mavg sma) {
		super(0);
		period = sma.getPeriod();
		SMA = sma;
		OSC = new RAW(period);
	}

	@Override
	public String getName() {
		return "OSC[" + period + "]";
	}

	@Override
	public double update(Double input) {
		double _mavg = SMA.update(input);
		return OSC.update(input - _mavg);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return OSC;
	}

}
