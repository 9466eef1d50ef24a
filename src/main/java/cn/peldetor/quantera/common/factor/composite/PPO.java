/*
 * Computes a percentage price oscillator. Each input updates a long and a short moving average,
 * and the difference short minus long, as a percentage of the short average, is recorded in the
 * PPO series that getPrimary exposes.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class PPO extends Window<Double> {
	public final RAW PPO;

	private final int shortperiod;
	private final int longperiod;

	public final Mavg LONGEMA;
	public final Mavg SHORTEMA;

	public PPO(int shortPeriod, int longPeriod) {
		this(shortPeriod, longPeriod, Integer.MAX_VALUE);
	}

	public PPO() {
		this(12, 26);
	}

	public PPO(int shortPeriod, int longPeriod, int cacheSize) {
		super(0);
		shortperiod = shortPeriod;
		longperiod = longPeriod;
		PPO = new RAW(cacheSize);
		LONGEMA = new EMA(longPeriod);
		SHORTEMA = new EMA(shortPeriod);
	}

	/**
	 * Accepts any moving averages, so the periods shown by getName come from their getPeriod.
	 */
	public PPO(Mavg shortMa, Mavg longMa) {
		super(0);
		shortperiod = shortMa.getPeriod();
		longperiod = longMa.getPeriod();
		PPO = new RAW();
		LONGEMA = longMa;
		SHORTEMA = shortMa;
	}

	@Override
	public String getName() {
		return "PPO[" + shortperiod + "][" + longperiod + "]";
	}

	@Override
	public double update(Double input) {
		LONGEMA.update(input);
		SHORTEMA.update(input);
		// A short average under 1.0E-8, negative values included, returns 0.0 without writing to
		// PPO, so PPO then holds fewer values than there were inputs.
		if ((SHORTEMA.last(0) - 0.0) < 1.0E-8) {
			return 0.0;
		}
		// Example: long 10.2 and short 10.0 give 100 * -0.2 / 10 = -2.0.
		return PPO.update(100.0 * (SHORTEMA.last(0) - LONGEMA.last(0)) / SHORTEMA.last(0));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return PPO;
	}
}
