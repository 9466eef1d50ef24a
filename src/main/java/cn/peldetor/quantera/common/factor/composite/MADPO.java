/*
 * Smooths a detrended price. Each price goes into a moving average, and the price minus an earlier
 * average value is recorded in DPO. DPO is then averaged again in MADPO, whose latest value update
 * returns.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class MADPO extends Window<Double> {

	public final Mavg DPOSMA;

	public final RAW DPO;

	public final SMA MADPO;

	private final int dpoperiod;

	private final int madpoperiod;

	public MADPO() {
		this(10, 5);
	}

	public MADPO(int dpoPeriod, int maDpoPeriod) {
		this(dpoPeriod, maDpoPeriod, Integer.MAX_VALUE);
	}

	public MADPO(int dpoPeriod, int maDpoPeriod, int cacheSize) {
		super(0);
		dpoperiod = dpoPeriod;
		madpoperiod = maDpoPeriod;
		DPOSMA = new SMA(cacheSize, dpoperiod);
		DPO = new RAW(cacheSize);
		MADPO = new SMA(cacheSize, madpoperiod);
	}

	@Override
	public String getName() {
		// The name carries only the averaging period.
		return "MADPO[" + madpoperiod + "]";
	}

	@Override
	public double update(Double input) {
		DPOSMA.update(input);
		// Until the average holds dpoperiod values, 0.0 is returned and neither DPO nor MADPO
		// records anything.
		if (DPOSMA.size() < dpoperiod) {
			return 0.0;
		}
		// The lookback reaches about half a period back using integer division: a period of 10
		// reads last(6), and a period of 5 reads last(3).
		double midsma = DPOSMA.last(dpoperiod / 2 + 1);
		DPO.update(input - midsma);
		MADPO.update(DPO.lastn(1));
		return MADPO.cache.tail();
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return MADPO;
	}

}
