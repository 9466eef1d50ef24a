/*
 * Computes average true range as a percent of the close. The window keeps the previous bar for the
 * true range. The first ranges seed an average, after which the average is smoothed bar by bar.
 * Each average divided by the close, times 100, goes to NATR, which update returns.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class NATR extends Window<BarInfo> {

	public final RAW TR;

	public final RAW ATR;

	public final RAW NATR;

	private final SMA firstATR;

	private final int period;

	public NATR(int cacheSize, int period) {
		super(1);
		this.period = period;
		TR = new RAW(cacheSize);
		ATR = new RAW(cacheSize);
		firstATR = new SMA(cacheSize, period);
		NATR = new RAW(cacheSize);
	}

	public NATR(int period) {
		this(Integer.MAX_VALUE, period);
	}

	public NATR() {
		this(10);
	}

	@Override
	public String getName() {
		return "NATR[" + period + "]";
	}

	@Override
	public double update(BarInfo input) {
		double tr = input.high - input.low;
		// The first bar has no previous close, so its plain range is recorded but never averaged.
		if (win.isEmpty()) {
			TR.update(tr);
			win.push(input);
			NATR.update(0.0);
			return 0.0;
		}
		BarInfo pre = win.tail();
		// Gaps count here: a previous close of 10 with high 12 and low 11 gives max(1, 2, 1) = 2.
		tr = Math.max(tr, Math.max(Math.abs(pre.close - input.high), Math.abs(pre.close - input.low)));
		TR.update(tr);
		// The first true ranges fill an SMA, and 0.0 is returned and recorded until it is full.
		if (firstATR.size() < period - 1) {
			firstATR.update(tr);
			win.push(input);
			NATR.update(0.0);
			return 0.0;
		} else if (firstATR.size() == period - 1) {
			firstATR.update(tr);
			ATR.update(firstATR.cache.last(0));
			firstATR.update(tr);
		} else {
			// With period 10, an ATR of 2 and a range of 3 give (2 × 9 + 3) / 10 = 2.1.
			ATR.update((ATR.cache.last(0) * (period - 1) + tr) / period);
		}
		// A close not above Constant.EPSILON repeats the last NATR value instead of being divided
		// by.
		if (input.close > Constant.EPSILON) {
			NATR.update(100 * ATR.cache.last(0) / input.close);
		} else {
			NATR.update(NATR.last(0));
		}
		win.push(input);
		return NATR.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return NATR;
	}

}
