/*
 * Computes the plus directional indicator from bars. The window keeps the previous bar. A bar's
 * upward move counts only when it exceeds the downward move. That move and the bar's true range
 * are each kept as smoothed running sums, and their ratio times 100 goes to PLUSDI, which update
 * returns.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class PLUSDI extends Window<BarInfo> {

	public final RAW TRSUM;

	public final TR TR;

	public final RAW PLUSEMA;

	public final RAW PLUSDI;

	private final int period;

	public PLUSDI(int period) {
		this(Integer.MAX_VALUE, period);
	}

	public PLUSDI() {
		this(10);
	}

	public PLUSDI(int cacheSize, int period) {
		super(1);
		this.period = period;
		TRSUM = new RAW(cacheSize);
		TR = new TR(cacheSize, period);
		PLUSEMA = new RAW(cacheSize);
		PLUSDI = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "PLUSDI[" + period + "]";
	}

	@Override
	public double update(BarInfo input) {
		double tr = TR.update(input), plusDM;
		if (win.isEmpty()) {
			PLUSEMA.update(0.0);
			PLUSDI.update(0.0);
			// The first bar seeds the range sum with high minus low and records zeros.
			TRSUM.update(input.high - input.low);
		} else {
			BarInfo prev = win.tail();
			double high = input.high - prev.high, low = prev.low - input.low;
			// A previous high of 10 and a current high of 11 with the low unchanged give a rise of
			// 1, which counts; an equal or larger drop gives 0.
			if (high > low && high > 0.0) {
				plusDM = high;
			} else {
				plusDM = 0.0;
			}
			// Multiplying before dividing keeps this in floating point: with period 10, a sum of
			// 20 and a range of 3 become 20 × 9 / 10 + 3 = 21.
			double trsum = TRSUM.update(TRSUM.cache.last(0) * (period - 1) / period + tr);
			double posema = PLUSEMA.update(PLUSEMA.cache.last(0) * (period - 1) / period + plusDM);
			PLUSDI.update(100 * posema / trsum);
		}
		win.push(input);
		return PLUSDI.cache.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return PLUSDI;
	}
}
