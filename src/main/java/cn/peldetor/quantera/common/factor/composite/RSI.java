/*
 * Computes a relative strength index. Upward and downward moves from the previous input are
 * smoothed in upper and down as (last * (period - 1) + move) / period, and RSI records 100 * up /
 * (up + down).
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;

public class RSI extends Window<Double> {
	private final RAW upper;
	private final RAW down;
	private final int period;
	public final RAW RSI;

	public RSI(int period) {
		this(period, Integer.MAX_VALUE);
	}

	public RSI() {
		this(10);
	}

	public RSI(int period, int cacheSize) {
		super(1);
		this.period = period;
		upper = new RAW(cacheSize);
		down = new RAW(cacheSize);
		RSI = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "RSI[" + period + "]";
	}

	@Override
	public double update(Double input) {
		// The first input seeds both averages with 0 so the smoothing has a last value to read;
		// RSI gets no entry and 0.0 is returned.
		if (win.isEmpty()) {
			upper.update(0.0);
			down.update(0.0);
			win.push(input);
			return 0.0;
		}
		double u = Math.max(input - win.tail(), 0.0);
		double d = Math.max(win.tail() - input, 0.0);
		// Example: period 10, a last up average of 0.5 and a rise of 1.0 give (0.5 * 9 + 1) / 10 =
		// 0.55.
		double eu = upper.update((upper.cache.last(0) * (period - 1) + u) / period);
		double ed = down.update((down.cache.last(0) * (period - 1) + d) / period);
		win.push(input);
		// While there has been no movement, both averages are 0 and 0 is recorded.
		return RSI.update(eu + ed < Constant.EPSILON ? 0.0 : 100 * eu / (eu + ed));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return RSI;
	}
}
