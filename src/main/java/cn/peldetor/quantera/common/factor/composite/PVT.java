/*
 * Builds a price-volume trend from bars. Each bar adds its volume times its close change relative
 * to the previous close into a rolling sum over period bars, and that sum is recorded in PVT.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class PVT extends Window<BarInfo> {
	public final SUM PV;
	public final RAW PVT;
	private final int period;

	public PVT(int period) {
		super(1);
		this.period = period;
		PV = new SUM(period);
		PVT = new RAW();
	}

	public PVT() {
		this(10);
	}

	@Override
	public double update(BarInfo input) {
		if (win.isEmpty()) {
			win.push(input);
			return PVT.update(PV.update(0.0));
		}
		// A previous close under EPSILON gives 0.0 and leaves PV untouched, so the sum does not
		// move on that bar.
		if (win.tail().close < Constant.EPSILON) {
			win.push(input);
			return PVT.update(0.0);
		}
		// Example: volume 1000 and a close going from 10 to 10.5 add 1000 * 0.5 / 10 = 50.
		PVT.update(
				PV.update(input.volume * (input.close - win.tail().close) / win.tail().close));
		win.push(input);
		return PVT.cache.last(0);
	}

	@Override
	public String getName() {
		return "PVT[" + period + "]";
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return PVT;
	}
}
