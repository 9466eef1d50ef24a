/*
 * Computes a parabolic stop-and-reverse like SAR, adding a start value, an offset applied at each
 * reversal, and separate initial, step and maximum accelerations for long and short trends. The
 * state lives in the same five RAW series. preSAR keeps the stop as a price, while SAR reports it
 * negated during short trends, so comparisons against preSAR use Math.abs and a negative return
 * means short.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class SAREXT extends Window<BarInfo> {
	public final RAW SAR;

	private final RAW preSAR;
	private final RAW extremepoint;
	private final RAW nowsteps;

	private final RAW islong;

	private final double startValue;
	private final double accelerationInitLong;
	private final double offsetOnReverse;
	private final double accelerationLongStep;
	private final double accelerationMaxLong;
	private final double accelerationInitShort;
	private final double accelerationShortStep;
	private final double accelerationMaxShort;

	public SAREXT() {
		// Defaults take the direction from the first two bars, apply no offset and start both
		// accelerations at 0, rising by 0.02 up to 0.2.
		this(0.0, 0.0, 0.0, 0.02, 0.2, 0.0, 0.02, 0.2);
	}

	public SAREXT(double startValue, double offsetOnReverse) {
		this(Integer.MAX_VALUE, startValue, offsetOnReverse, 0.0, 0.02, 0.2, 0.0, 0.02, 0.2);
	}

	public SAREXT(double startValue, double offsetOnReverse, double accelerationLongInit,
			double accelerationLongStep, double accelerationMaxLong, double accelerationShortInit,
			double accelerationShortStep, double accelerationMaxShort) {
		this(Integer.MAX_VALUE, startValue, offsetOnReverse, accelerationLongInit,
				accelerationLongStep, accelerationMaxLong, accelerationShortInit,
				accelerationShortStep, accelerationMaxShort);
	}

	public SAREXT(int cacheSize, double startValue, double offsetOnReverse, double accelerationInitLong,
			double accelerationLongStep, double accelerationMaxLong, double accelerationInitShort,
			double accelerationShortStep, double accelerationMaxShort) {
		super(1);
		this.SAR = new RAW(cacheSize);
		this.nowsteps = new RAW(cacheSize);
		this.islong = new RAW(cacheSize);
		this.extremepoint = new RAW(cacheSize);
		this.preSAR = new RAW(cacheSize);
		this.startValue = startValue;
		this.offsetOnReverse = offsetOnReverse;
		this.accelerationInitLong = accelerationInitLong;
		this.accelerationInitShort = accelerationInitShort;
		this.accelerationLongStep = accelerationLongStep;
		this.accelerationShortStep = accelerationShortStep;
		this.accelerationMaxLong = accelerationMaxLong;
		this.accelerationMaxShort = accelerationMaxShort;
	}

	@Override
	public String getName() {
		return "SAREXT[" + this.startValue + "][" + this.offsetOnReverse + "]" + "["
				+ this.accelerationInitLong + "][" + this.accelerationLongStep + "]["
				+ this.accelerationMaxLong + "][" + this.accelerationInitShort + "]["
				+ this.accelerationShortStep + "][" + this.accelerationMaxShort + "]";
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
			if (islong.cache.isEmpty()) {
				double high = newhigh - prehigh;
				double low = prelow - newlow;
				// A startValue near 0 picks the direction as SAR does. A positive value starts
				// long with that stop, and a negative one starts short with its absolute value, so
				// -25 gives a short stop of 25.
				if (Math.abs(startValue) < Constant.EPSILON) {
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
				} else if (startValue > Constant.EPSILON) {
					islong.update(1.0);
					extremepoint.update(newhigh);
					SAR.update(startValue);
					preSAR.update(startValue);
				} else {
					islong.update(-1.0);
					extremepoint.update(newlow);
					SAR.update(Math.abs(startValue));
					preSAR.update(Math.abs(startValue));
				}
			}
			ep = extremepoint.last(0);
			if (islong.last(0) > 0.0) {
				// Long reversal: the stop is the old extreme raised to at least both highs, then
				// scaled up by offsetOnReverse, so 10 with 0.01 gives 10.1. SAR stores it negated,
				// and acceleration restarts at accelerationInitShort.
				if (newlow <= Math.abs(preSAR.last(0))) {
					islong.update(-1.0);
					sar = extremepoint.last(0);
					if (sar < prehigh) {
						sar = prehigh;
					}
					if (sar < newhigh) {
						sar = newhigh;
					}
					if (Math.abs(offsetOnReverse) > Constant.EPSILON) {
						sar = sar + sar * offsetOnReverse;
					}
					SAR.update(0.0 - sar);
					extremepoint.update(newlow);
					nowsteps.update(accelerationInitShort);
					// The next stop moves a nowsteps fraction toward the new low but is floored at
					// both highs.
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
						// Example: 0.19 plus a step of 0.02 is held at a maximum of 0.2.
						nowsteps.update((nowsteps.last(0) + accelerationLongStep) > accelerationMaxLong
								? accelerationMaxLong
								: (nowsteps.last(0) + accelerationLongStep));
					}
					sar = SAR.last(0) + nowsteps.last(0) * (extremepoint.last(0) - SAR.last(0));
					if (sar > prelow) {
						sar = prelow;
					}
					if (sar > newlow) {
						sar = newlow;
					}
					preSAR.update(sar);
				}
			} else if (newhigh >= Math.abs(preSAR.last(0))) {
				islong.update(1.0);
				sar = extremepoint.last(0);
				if (sar > prelow) {
					sar = prelow;
				}
				if (sar > newlow) {
					sar = newlow;
				}
				if (Math.abs(offsetOnReverse) > Constant.EPSILON) {
					sar = sar - sar * offsetOnReverse;
				}
				SAR.update(sar);
				extremepoint.update(newhigh);
				nowsteps.update(accelerationInitLong);
				presar = sar + nowsteps.last(0) * (extremepoint.last(0) - sar);
				if (presar > prelow) {
					presar = prelow;
				}
				if (presar > newlow) {
					presar = newlow;
				}
				preSAR.update(presar);
			} else {
				// The stored SAR is negated here, so the positive stop is kept in presar for the
				// step below instead of being read back from SAR.last(0).
				presar = preSAR.last(0);
				SAR.update(0.0 - presar);
				if (newlow < ep) {
					extremepoint.update(newlow);
					nowsteps.update((nowsteps.last(0) + accelerationShortStep) > accelerationMaxShort
							? accelerationMaxShort
							: (nowsteps.last(0) + accelerationShortStep));
				}
				// Example: stop 20, extreme 18 and acceleration 0.04 give 19.92, which is then
				// floored at both highs.
				sar = presar + nowsteps.last(0) * (extremepoint.last(0) - presar);
				if (sar < prehigh) {
					sar = prehigh;
				}
				if (sar < newhigh) {
					sar = newhigh;
				}
				preSAR.update(sar);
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
