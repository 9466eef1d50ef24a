/*
 * Computes the minus directional indicator from bars. The window keeps the previous bar. A bar's
 * downward move counts only when it exceeds the upward move. That move and the bar's true range
 * are each kept as smoothed running sums, and their ratio times 100 goes to MINUSDI, which update
 * returns.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class MINUSDI extends Window<BarInfo> {

	public final RAW TRSUM;

	public final TR TR;

	public final RAW MINUSEMA;

	public final RAW MINUSDI;

	private final int period;

	public MINUSDI(int period) {
		this(Integer.MAX_VALUE, period);
	}

	public MINUSDI() {
		this(10);
	}

	public MINUSDI(int cacheSize, int period) {
		super(1);
		this.period = period;
		TRSUM = new RAW(cacheSize);
		TR = new TR(cacheSize, period);
		MINUSEMA = new RAW(cacheSize);
		MINUSDI = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "MINUSDI[" + period + "]";
	}

	@Override
	public double update(BarInfo input) {
		double tr = TR.update(input), minusDM;
		if (win.isEmpty()) {
			MINUSEMA.update(0.0);
			MINUSDI.update(0.0);
			// The first bar seeds the range sum with high minus low and records zeros.
			TRSUM.update(input.high - input.low);
		} else {
			BarInfo prev = win.tail();
			double high = input.high - prev.high, low = prev.low - input.low;
			// A previous low of 10 and a current low of 9 with the high unchanged give a drop of
			// 1, which counts; an equal or larger rise gives 0.
			if (high < low && low > 0.0) {
				minusDM = low;
			} else {
				minusDM = 0.0;
			}
			// Multiplying before dividing keeps this in floating point: with period 10, a sum of
			// 20 and a range of 3 become 20 × 9 / 10 + 3 = 21.
			double trsum = TRSUM.update(TRSUM.cache.last(0) * (period - 1) / period + tr);
			double negema = MINUSEMA.update(MINUSEMA.cache.last(0) * (period - 1) / period + minusDM);
			MINUSDI.update(100 * negema / trsum);
		}
		win.push(input);
		return MINUSDI.cache.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return MINUSDI;
	}
}
