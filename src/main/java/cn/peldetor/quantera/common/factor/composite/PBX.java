/*
 * Averages three moving averages of one price stream, with periods of one, two and four times the
 * base period. The default base of 3 gives periods 3, 6 and 12.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class PBX extends Window<Double> {

	public final RAW PBX;

	private final SMA ma;

	private final SMA madouble;

	private final SMA maquadruple;

	private final int period;

	public PBX(int period) {
		this(period, Integer.MAX_VALUE);
	}

	public PBX() {
		this(3);
	}

	public PBX(int period, int cacheSize) {
		super(0);
		this.period = period;
		ma = new SMA(cacheSize, period);
		madouble = new SMA(cacheSize, period * 2);
		maquadruple = new SMA(cacheSize, period * 4);
		PBX = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		// The name lists all three derived periods.
		return "PBX[" + period + "][" + period * 2 + "][" + period * 4 + "]";
	}

	@Override
	public double update(Double input) {
		// All three averages take every price; if they return 10, 11 and 12, the bar's value is
		// 11.
		return PBX.update((ma.update(input) + madouble.update(input) + maquadruple.update(input)) / 3);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return PBX;
	}

	/**
	 * Returns the base period only.
	 */
	public int getPeriod() {
		return period;
	}
}
