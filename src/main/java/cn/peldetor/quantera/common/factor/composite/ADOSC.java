/*
 * Computes an oscillator on bars: the ADVOL component first turns each bar into one value. That
 * value feeds a short and a long moving average. Their difference, short minus long, is appended
 * to the ADOSC series, which is also the primary output. The averages are EMAs built from the
 * periods unless the caller supplies Mavg instances. The inherited window is created with size 0
 * and update never touches it.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class ADOSC extends Window<BarInfo> {
	private final int periodshort;
	private final int periodlong;
	public final ADVOL ADVOL;
	public final Mavg ADEMALONG;
	public final Mavg ADEMASHORT;
	public final RAW ADOSC;
	
	public ADOSC() {
		this(5, 10);
	}
	
	public ADOSC(final int period1, final int period2) {
		// Delegates to the four-int constructor with periodadvol 0 and an unbounded cache.
		this(period1, period2, 0, Integer.MAX_VALUE);
	}
	
	public ADOSC(final int periodshort, final int periodlong, final int cacheSize) {
		super(0);
		this.periodshort = periodshort;
		this.periodlong = periodlong;
		this.ADVOL = new ADVOL(0);
		this.ADEMALONG = new EMA(periodlong);
		this.ADEMASHORT = new EMA(periodshort);
		this.ADOSC = new RAW(cacheSize);
	}
	
	/**
	 * @param shortma short moving average indicator
	 * @param longma long moving average indicator
	 */
	public ADOSC(final Mavg shortma, final Mavg longma, final int cacheSize) {
		super(0);
		this.periodshort = shortma.getPeriod();
		this.periodlong = longma.getPeriod();
		this.ADVOL = new ADVOL(0);
		// Supplied averages are used as given and update advances them on every bar, so feeding
		// the same instances elsewhere too would advance them more than once per bar.
		this.ADEMALONG = longma;
		this.ADEMASHORT = shortma;
		this.ADOSC = new RAW(cacheSize);
	}
	
	/**
	 * @param shortma short moving average indicator
	 * @param longma long moving average indicator
	 */
	public ADOSC(final Mavg shortma, final Mavg longma, final int periodadvol, final int cacheSize) {
		super(0);
		this.periodshort = shortma.getPeriod();
		this.periodlong = longma.getPeriod();
		this.ADVOL = new ADVOL(periodadvol);
		this.ADEMALONG = longma;
		this.ADEMASHORT = shortma;
		this.ADOSC = new RAW(cacheSize);
	}
	
	public ADOSC(final int periodshort, final int periodlong, final int periodadvol,
			final int cacheSize) {
		super(0);
		this.periodshort = periodshort;
		this.periodlong = periodlong;
		this.ADVOL = new ADVOL(periodadvol);
		this.ADEMALONG = new EMA(periodlong);
		this.ADEMASHORT = new EMA(periodshort);
		this.ADOSC = new RAW(cacheSize);
	}
	
	@Override
	public String getName() {
		// The name holds only the two average periods, so instances that differ only in the ADVOL
		// argument share a name.
		return "ADOSC[" + periodshort + "][" + periodlong + "]";
	}
	
	@Override
	public double update(final BarInfo input) {
		final double advol = this.ADVOL.update(input);
		// Both averages receive the same advol value on each call; if the short one yields 12 and
		// the long one 9, then 3 is stored and returned.
		return this.ADOSC.update(this.ADEMASHORT.update(advol) - this.ADEMALONG.update(advol));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.ADOSC;
	}

}
