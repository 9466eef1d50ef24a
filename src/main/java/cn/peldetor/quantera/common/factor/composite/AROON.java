/*
 * Measures how recently the highest high and the lowest low occurred within the last period+1
 * bars, scored from 0 to 100. AROONUP is returned and is the primary output. AROONDOWN is stored
 * alongside it.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class AROON extends Window<BarInfo> {
	private final int period;
	public final RAW AROONUP;
	public final RAW AROONDOWN;
	
	public AROON(final int period) {
		this(period, Integer.MAX_VALUE);
	}
	
	public AROON() {
		this(10);
	}
	
	public AROON(final int period, final int cacheSize) {
		// period+1 slots let the offset to an extreme run from 0 to period, so the scores span 0
		// to 100.
		super(period + 1);
		this.period = period;
		this.AROONUP = new RAW(cacheSize);
		this.AROONDOWN = new RAW(cacheSize);
	}
	
	@Override
	public String getName() {
		return "AROON[" + this.period + "]";
	}
	
	@Override
	public double update(final BarInfo input) {
		// The bar is pushed first, so the window is never empty and getAsDouble below cannot fail.
		this.win.push(input);
		
		final double high = this.win.all().stream().mapToDouble(d -> d.high).max().getAsDouble();
		final double low = this.win.all().stream().mapToDouble(d -> d.low).min().getAsDouble();
		
		// i counts back from the newest bar, last(0), to the first one whose high matches the
		// maximum within EPSILON, so ties resolve to the most recent bar; j does the same for the
		// low.
		int i = 0;
		while(i < this.win.size() && !(Math.abs(this.win.last(i).high - high) < Constant.EPSILON)) i++;
		int j = 0;
		while(j < this.win.size() && !(Math.abs(this.win.last(j).low - low) < Constant.EPSILON)) j++;
		
		this.AROONDOWN.update(100d * (this.period - j) / this.period);
		// For period 10 with the highest high 3 bars back, i is 3 and the score is 100*(10-3)/10 =
		// 70.
		return this.AROONUP.update(100d * (this.period - i) / this.period);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.AROONUP;
	}

}
