/*
 * Computes the difference between a short and a long moving average of a stream of doubles. The
 * averages are EMAs built from the periods or Mavg instances passed in. The difference is kept in
 * the APO series, which is the primary output.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class APO extends Window<Double> {
	private final int shortperiod;
	private final int longperiod;
	public final RAW APO;
	public final Mavg LONGEMA;
	public final Mavg SHORTEMA;
	
	public APO(final int shortPeriod, final int longPeriod) {
		this(shortPeriod, longPeriod, Integer.MAX_VALUE);
	}
	
	public APO() {
		this(12, 26);
	}
	
	public APO(final int shortPeriod, final int longPeriod, final int cacheSize) {
		super(0);
		this.shortperiod = shortPeriod;
		this.longperiod = longPeriod;
		this.APO = new RAW(cacheSize);
		this.LONGEMA = new EMA(longPeriod);
		this.SHORTEMA = new EMA(shortPeriod);
	}
	
	/**
	 * @param shortMa short moving average indicator
	 * @param longMa long moving average indicator
	 */
	public APO(final Mavg shortMa, final Mavg longMa) {
		super(0);
		this.shortperiod = shortMa.getPeriod();
		this.longperiod = longMa.getPeriod();
		// This constructor gives APO the default RAW cache rather than an unbounded one.
		this.APO = new RAW();
		this.LONGEMA = longMa;
		this.SHORTEMA = shortMa;
	}
	
	@Override
	public String getName() {
		return "APO[" + this.shortperiod + "][" + this.longperiod + "]";
	}
	
	@Override
	public double update(final Double input) {
		// Both averages are advanced before the check below, so they stay in step even on bars
		// where nothing is appended to APO; with short 10.5 and long 10, 0.5 is stored.
		this.LONGEMA.update(input);
		this.SHORTEMA.update(input);
		// The test is on the short average alone and is signed, so any value below 1e-8, negative
		// ones included, returns 0.0 without appending to APO; the returned value and APO's latest
		// entry then differ.
		if(this.SHORTEMA.last(0) - 0.0 < 1e-8) return 0.0;
		else return this.APO.update(this.SHORTEMA.last(0) - this.LONGEMA.last(0));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.APO;
	}

}
