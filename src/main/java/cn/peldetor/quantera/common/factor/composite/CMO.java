/*
 * Builds a momentum oscillator from the rises and falls between consecutive inputs. win keeps the
 * previous input, sumup and sumdown hold smoothed averages of the moves, and CMO records 100 times
 * their difference over their sum.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;

public class CMO extends Window<Double> {

	public final RAW CMO;

	private final RAW sumup;
	private final RAW sumdown;
	private final int period;

	public CMO() {
		this(10);
	}

	public CMO(int period) {
		this(period, Integer.MAX_VALUE);
	}

	public CMO(int period, int cacheSize) {
		super(1);
		this.period = period;
		this.CMO = new RAW(cacheSize);
		this.sumdown = new RAW(cacheSize);
		this.sumup = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "CMO[" + this.period + "]";
	}

	@Override
	public double update(Double input) {
		double u = 0.0;
		double d = 0.0;
		double eu = 0.0;
		double ed = 0.0;
		// With no previous input, all three caches record 0.
		if (this.win.isEmpty()) {
			this.CMO.update(0d);
			this.sumdown.update(0d);
			this.sumup.update(0d);
		} else {
			u = Math.max(input - this.win.tail(), 0.0);
			d = Math.max(this.win.tail() - input, 0.0);
			// CMO.size() counts earlier outputs, so the smoothing length grows from 1 up to
			// period. Example: period 10, prior sumup 2 and a rise of 12 give (2 * 9 + 12) / 10 =
			// 3.
			int _period = this.CMO.size() < this.period ? this.CMO.size() : this.period;
			eu = this.sumup.update((this.sumup.cache.last(0) * (_period - 1) + u) / _period);
			ed = this.sumdown.update((this.sumdown.cache.last(0) * (_period - 1) + d) / _period);
			// Example: eu 3, ed 1 gives 100 * 2 / 4 = 50. Sums below 1e-7 record 0.
			this.CMO.update(eu + ed < Constant.EPSILON ? 0.0 : 100 * (eu - ed) / (eu + ed));
		}
		// The input is pushed only after tail() has been read, so the next call compares against
		// this input.
		this.win.push(input);
		return this.CMO.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.CMO;
	}

}
