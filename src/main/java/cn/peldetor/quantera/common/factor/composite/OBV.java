/*
 * Accumulates volume signed by the direction of the close. The window keeps the previous bar. The
 * first period values are plain volumes. After that, each value adds the bar's volume when the
 * close rose, subtracts it when the close fell, and adds nothing when it is unchanged.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class OBV extends Window<BarInfo> {

	public final RAW OBV;

	private final int period;

	public OBV(int period) {
		this(period, Integer.MAX_VALUE);
	}

	public OBV(int period, int cacheSize) {
		super(1);
		this.period = period;
		OBV = new RAW(cacheSize);
	}

	public OBV() {
		this(10);
	}

	@Override
	public double update(BarInfo input) {
		if (win.isEmpty()) {
			win.push(input);
			return OBV.update(input.volume);
		}
		if (OBV.cache.size() < period) {
			win.push(input);
			return OBV.update(input.volume);
		}
		// Both reads of the previous close happen before the push below replaces it.
		double pSum = input.close > win.tail().close ? input.volume : 0.0d;
		double nSum = input.close < win.tail().close ? input.volume : 0.0d;
		win.push(input);
		// A rise on volume 500 adds 500 to the base read from the cache.
		return OBV.update(OBV.cache.last(period - 1) + pSum - nSum);
	}

	@Override
	public String getName() {
		return "OBV[" + period + "]";
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return OBV;
	}

}
