/*
 * Tracks a smoothed sum of upward moves. The window keeps the previous bar. Each bar decays the
 * last sum by (period - 1) / period, then adds the rise in high when that rise exceeds the drop in
 * low and is positive.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class PLUSDM extends Window<BarInfo> {

	public final RAW PLUSDM;

	private final int period;

	public PLUSDM(int period) {
		this(Integer.MAX_VALUE, period);
	}

	public PLUSDM() {
		this(10);
	}

	public PLUSDM(int cacheSize, int period) {
		super(1);
		this.period = period;
		PLUSDM = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "PLUSDM[" + period + "]";
	}

	@Override
	public double update(BarInfo input) {
		double plusDM = 0.0;
		if (win.isEmpty()) {
			// The first bar has no previous bar, so the sum starts at zero.
			PLUSDM.update(0.0);
		} else {
			BarInfo prev = win.tail();
			double high = input.high - prev.high, low = prev.low - input.low;
			if (high > low && high > 0.0) {
				// With period 10, a prior sum of 5 and a rise of 2 give 2 + 5 × 9 / 10 = 6.5.
				plusDM = high + PLUSDM.cache.last(0) * (period - 1) / period;
			} else {
				// When the rise does not count, the sum only decays.
				plusDM = PLUSDM.cache.last(0) * (period - 1) / period;
			}
			PLUSDM.update(plusDM);
		}
		win.push(input);
		return PLUSDM.cache.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return PLUSDM;
	}
}
