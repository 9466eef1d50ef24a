/*
 * Computes a volume-weighted average of the open/close midpoint over a rolling number of bars. One
 * rolling SUM holds volume and another holds volume times midpoint. Their ratio is appended to
 * AMV.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class AMV extends Window<BarInfo> {
	private final int period;
	private final SUM volsum;
	private final SUM amvsum;
	public final RAW AMV;
	
	public AMV() {
		this(5);
	}
	
	public AMV(final int period) {
		this(period, Integer.MAX_VALUE);
	}
	
	public AMV(final int period, final int cacheSize) {
		super(0);
		this.period = period;
		this.volsum = new SUM(cacheSize, period);
		this.amvsum = new SUM(cacheSize, period);
		this.AMV = new RAW(cacheSize);
	}
	
	@Override
	public String getName() {
		return "AMV[" + this.period + "]";
	}
	
	@Override
	public double update(final BarInfo input) {
		this.volsum.update(input.volume);
		// With volumes 100 and 300 and midpoints 10 and 12 the sums are 4600 and 400, giving 11.5.
		this.amvsum.update(input.volume * (input.close + input.open) / 2d);
		// A volume sum within Constant.EPSILON of zero records 0 instead of dividing.
		if(Math.abs(this.volsum.last(0) - 0) < Constant.EPSILON) return this.AMV.update(0d);
		else return this.AMV.update(this.amvsum.last(0) / this.volsum.last(0));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.AMV;
	}

}
