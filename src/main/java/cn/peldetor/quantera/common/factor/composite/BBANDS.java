/*
 * Computes bands on bar closes. Each close feeds a moving average for the middle band and a STDDEV
 * for the spread. The upper and lower bands are the middle plus and minus that spread. The middle
 * band is returned and is the primary output; it is an SMA by default or a Mavg supplied by the
 * caller.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * @description Bollinger Bands （指定均线）
 */
public class BBANDS extends Window<BarInfo> {
	private final int period;
	private final double stdmultiple;
	/**
	 * This object advances it on every bar; a supplied Mavg must also be a SingleIndicator,
	 * because getPrimary casts it.
	 */
	public final Mavg MIDDLEBAND; // MA
	public final RAW LOWERBAND;
	public final RAW UPPERBAND;
	public final STDDEV STD;
	
	/**
	 * @param period Moving Average Period
	 * @param multiple STD Multiple
	 */
	public BBANDS(final int period, final int cacheSize, final double multiple) {
		// Window capacity comes from cacheSize here but is 0 in the Mavg constructors; update
		// never uses the window.
		super(cacheSize);
		// The SMA and STDDEV get default cache sizes; cacheSize applies only to the two band
		// series.
		this.MIDDLEBAND = new SMA(period);
		this.UPPERBAND = new RAW(cacheSize);
		this.LOWERBAND = new RAW(cacheSize);
		// The multiple is passed only to STDDEV; update adds and subtracts STD's result as is.
		this.STD = new STDDEV(period, multiple);
		this.period = period;
		this.stdmultiple = multiple;
	}
	
	public BBANDS(final int period, final double multiple) {
		this(period, Integer.MAX_VALUE, multiple);
	}
	
	public BBANDS(final int period) {
		// Uses a multiple of 2.
		this(period, Integer.MAX_VALUE, 2);
	}
	
	public BBANDS() {
		this(20, 2.0d);
	}
	
	/**
	 * @param ma moving average indicator
	 */
	public BBANDS(final Mavg ma) {
		super(0);
		this.period = ma.getPeriod();
		this.MIDDLEBAND = ma;
		this.UPPERBAND = new RAW();
		this.LOWERBAND = new RAW();
		// Fixes the multiple at 2.0; both bands use default RAW caches.
		this.stdmultiple = 2.0;
		this.STD = new STDDEV(this.period, this.stdmultiple);
	}
	
	/**
	 * @param ma moving average indicator
	 * @param stdmultiple Or Sigma Level, which can use to get any normal distribution probability
	 */
	public BBANDS(final Mavg ma, final double stdmultiple) {
		super(0);
		this.period = ma.getPeriod();
		this.MIDDLEBAND = ma;
		this.UPPERBAND = new RAW();
		this.LOWERBAND = new RAW();
		this.stdmultiple = stdmultiple;
		this.STD = new STDDEV(this.period, stdmultiple);
	}

	@Override
	public double update(final BarInfo input) {
		// Only the close is used as the price.
		final double tp = input.close;
		final double middleband = this.MIDDLEBAND.update(tp);
		final double sigma = this.STD.update(tp);
		this.UPPERBAND.update(middleband + sigma);
		// With middle 100 and a STD result of 4, upper is 104 and lower 96.
		this.LOWERBAND.update(middleband - sigma);
		return middleband;
	}

	@Override
	public String getName() {
		return "Bollinger Bands[" + this.period + "][" + this.stdmultiple + "]";
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		// Throws ClassCastException if the supplied Mavg is not a SingleIndicator.
		return (SingleIndicator<?>) this.MIDDLEBAND;
	}

}
