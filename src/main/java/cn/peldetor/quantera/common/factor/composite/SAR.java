/*
 * Computes the parabolic stop-and-reverse from bars. islong holds the direction as 1 or -1,
 * extremepoint the best high or low of the trend, nowsteps the acceleration and preSAR the stop
 * prepared for the next bar, while SAR records the stop reported for each bar. The first bar seeds
 * SAR, nowsteps and preSAR with 0, and the second fixes the starting direction. Every later bar
 * either continues the trend or reverses when its range crosses preSAR.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class SAR extends Window<BarInfo> {
	public final RAW SAR;

	private final RAW preSAR;
	private final double step;
	private final double maximum;

	private final RAW extremepoint;
	private final RAW nowsteps;

	private final RAW islong;

	public SAR() {
		this(0.02, 0.2);
	}

	public SAR(double step, double maximum) {
		this(Integer.MAX_VALUE, step, maximum);
	}

	public SAR(int cacheSize, double step, double maximum) {
		super(1);
		this.step = step;
		this.maximum = maximum;
		this.SAR = new RAW(cacheSize);
		this.nowsteps = new RAW(cacheSize);
		this.islong = new RAW(cacheSize);
		this.extremepoint = new RAW(cacheSize);
		this.preSAR = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "SAR[" + this.step + "][" + this.maximum + "]";
	}

	@Override
	public double update(BarInfo input) {
		double ep = 0.0;
		double sar = 0.0;
		double presar = 0.0;
		if (win.isEmpty()) {
			SAR.update(0.0);
			nowsteps.update(0.0);
			preSAR.update(0.0);
		} else {
			BarInfo prev = win.tail();
			double prelow = prev.low;
			double prehigh = prev.high;
			double newlow = input.low;
			double newhigh = input.high;
			// Runs only on the second bar. If the low fell more than the high rose, and fell at
			// all, the trend starts short from the previous high; otherwise it starts long from
			// the previous low. Example: a high going from 10 to 10.2 and a low from 9 to 8.5
			// start short at 10.
			if (islong.cache.isEmpty()) {
				double high = newhigh - prehigh;
				double low = prelow - newlow;
				if (high < low && low > 0.0) {
					islong.update(-1.0);
					extremepoint.update(newlow);
					SAR.update(prehigh);
					preSAR.update(prehigh);
				} else {
					islong.update(1.0);
					extremepoint.update(newhigh);
					SAR.update(prelow);
					preSAR.update(prelow);
				}
			}
			ep = extremepoint.last(0);
			if (islong.last(0) > 0.0) {
				// A long trend reverses when the low touches the prepared stop. The new stop is
				// the old extreme raised to at least both highs, and acceleration restarts at
				// step.
				if (newlow <= preSAR.last(0)) {
					islong.update(-1.0);
					sar = extremepoint.last(0);
					if (sar < prehigh) {
						sar = prehigh;
					}
					if (sar < newhigh) {
						sar = newhigh;
					}
					SAR.update(sar);
					extremepoint.update(newlow);
					nowsteps.update(step);
					presar = sar + nowsteps.last(0) * (extremepoint.last(0) - sar);
					if (presar < prehigh) {
						presar = prehigh;
					}
					if (presar < newhigh) {
						presar = newhigh;
					}
					preSAR.update(presar);
				} else {
					SAR.update(preSAR.last(0));
					if (newhigh > ep) {
						extremepoint.update(newhigh);
						// Example: 0.18 plus a step of 0.02 reaches 0.2, and later steps stay at a
						// maximum of 0.2.
						nowsteps.update((nowsteps.last(0) + step) > maximum ? maximum : (nowsteps.last(0) + step));
					}
					// Example: stop 10, extreme 12 and acceleration 0.04 give 10.08, which is then
					// capped at both lows.
					sar = SAR.last(0) + nowsteps.last(0) * (extremepoint.last(0) - SAR.last(0));
					if (sar > prelow) {
						sar = prelow;
					}
					if (sar > newlow) {
						sar = newlow;
					}
					preSAR.update(sar);
				}
			} else {
				if (newhigh >= preSAR.last(0)) {
					islong.update(1.0);
					sar = extremepoint.last(0);
					if (sar > prelow) {
						sar = prelow;
					}
					if (sar > newlow) {
						sar = newlow;
					}
					extremepoint.update(newhigh);
					nowsteps.update(step);
					SAR.update(sar);
					presar = sar + nowsteps.last(0) * (extremepoint.last(0) - sar);
					if (presar > prelow) {
						presar = prelow;
					}
					if (presar > newlow) {
						presar = newlow;
					}
					preSAR.update(presar);
				} else {
					SAR.update(preSAR.last(0));
					if (newlow < ep) {
						extremepoint.update(newlow);
						nowsteps.update((nowsteps.last(0) + step) > maximum ? maximum : (nowsteps.last(0) + step));
					}
					sar = SAR.last(0) + nowsteps.last(0) * (extremepoint.last(0) - SAR.last(0));
					if (sar < prehigh) {
						sar = prehigh;
					}
					if (sar < newhigh) {
						sar = newhigh;
					}
					preSAR.update(sar);
				}
			}
		}
		// Pushed last so win.tail() is still the previous bar during the computation above.
		win.push(input);
		return SAR.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return SAR;
	}
}
