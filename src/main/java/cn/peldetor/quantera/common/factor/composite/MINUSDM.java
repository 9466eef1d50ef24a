/*
 * Tracks a smoothed sum of downward moves. The window keeps the previous bar. Each bar decays the
 * last sum by (period - 1) / period, then adds the drop in low when that drop exceeds the rise in
 * high and is positive.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class MINUSDM extends Window<BarInfo> {

	public final RAW MINUSDM;

	private final int period;

	public MINUSDM(int period) {
		this(Integer.MAX_VALUE, period);
	}

	public MINUSDM() {
		this(10);
	}

	public MINUSDM(int cacheSize, int period) {
		super(1);
		this.period = period;
		MINUSDM = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "MINUSDM[" + period + "]";
	}

	@Override
	public double update(BarInfo input) {
		double minusDM = 0.0;
		if (win.isEmpty()) {
			// The first bar has no previous bar, so the sum starts at zero.
			MINUSDM.update(0.0);
		} else {
			BarInfo prev = win.tail();
			double high = input.high - prev.high, low = prev.low - input.low;
			if (high < low && low > 0.0) {
				// With period 10, a prior sum of 5 and a drop of 2 give 2 + 5 × 9 / 10 = 6.5.
				minusDM = low + MINUSDM.cache.last(0) * (period - 1) / period;
			} else {
				// When the drop does not count, the sum only decays.
				minusDM = MINUSDM.cache.last(0) * (period - 1) / period;
			}
			MINUSDM.update(minusDM);
		}
		win.push(input);
		return MINUSDM.cache.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return MINUSDM;
	}
}
