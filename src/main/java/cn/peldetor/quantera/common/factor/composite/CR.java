/*
 * Compares, over a period, how far bar highs rise above the typical price with how far lows fall
 * below it. HIGHTP and LOWTP keep the two rolling sums and CR records their ratio.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class CR extends Window<BarInfo> {

	public final SUM HIGHTP;
    public final SUM LOWTP;
    public final RAW CR;
    
    private final int period;
    
    /**
     * valueCapacity sizes all three caches.
     */
    public CR(int period, int valueCapacity) {
        super(0);
        this.period = period;
        this.HIGHTP = new SUM(valueCapacity, period);
        this.LOWTP = new SUM(valueCapacity, period);
        this.CR = new RAW(valueCapacity);
    }
    
    public CR(int period) {
        this(period, Integer.MAX_VALUE);
    }
    
    public CR() {
    	this(10);
	}
    
    @Override
    public double update(BarInfo input) {
        // Example: high 12, low 6 and close 9 give tp 9 and add 3 to each sum, so one such bar
        // alone gives a ratio of 1.
        double tp = (input.high + input.low + input.close) / 3d;
        double hightp = this.HIGHTP.update(input.high - tp);
        double lowtp = this.LOWTP.update(tp - input.low);
        // A lower sum below EPSILON records 0 instead of dividing.
        if (lowtp < Constant.EPSILON) {
            return this.CR.update(0d);
        }
        return this.CR.update(hightp / lowtp);
    }

	@Override
	public String getName() {
		return "CR[" + this.period + "]";
	}

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.CR;
    }

}
