/*
 * Averages the current ADX with an earlier ADX value: on each bar the inner ADX is advanced, then
 * the mean of its latest value and a lagged one is appended to ADXR and returned.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class ADXR extends Window<BarInfo> {
	private final int period;
	public final ADX ADX;
	public final RAW ADXR;
	
	public ADXR(final int cacheSize, final int period) {
		super(period);
		this.period = period;
		// The inner ADX gets the same period but its own default cache size; cacheSize applies
		// only to the ADXR series.
		this.ADX = new ADX(period);
		this.ADXR = new RAW(cacheSize);
	}
	
	public ADXR(final int period) {
		this(Integer.MAX_VALUE, period);
	}
	
	public ADXR() {
		this(10);
	}
	
	@Override
	public String getName() {
		return "ADXR[" + this.period  + "]";
	}
	
	@Override
	public double update(final BarInfo input) {
		this.ADX.update(input);
		// While ADX.size() is below period the lag shrinks to ADX.size()-1; otherwise it is
		// period-1, so for period 10 the current value is paired with the one 9 steps back.
		this.ADXR.update((this.ADX.last(0) + this.ADX.last(this.ADX.size() < this.period ? this.ADX.size() - 1 : this.period - 1)) / 2d);
		return this.ADXR.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.ADXR;
	}

}
