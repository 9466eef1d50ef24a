/*
 * Computes the MACD histogram from a stream of prices. Each update feeds the price into a fast and
 * a slow moving average and records their gap in DIF. It then smooths DIF through DEA and records
 * twice the gap between DIF and DEA in MACD, whose value update returns. All five series are
 * public, so callers can read every stage after each bar.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class MACD extends Window<Double> {

	public final Mavg FASTEMA;

	public final Mavg SLOWEMA;

	public final Mavg DEA;

	public final RAW DIF;

	public final RAW MACD;

	private final int fastperiod;

	private final int slowperiod;

	private final int deaperiod;

	/**
	 * Takes the periods from the given averages for the name and keeps the averages themselves, so
	 * any other code that updates those objects also moves this indicator's inputs.
	 */
	public MACD(Mavg fastEma, Mavg slowEma, Mavg dea) {
		super(0);
		fastperiod = fastEma.getPeriod();
		slowperiod = slowEma.getPeriod();
		deaperiod = dea.getPeriod();
		FASTEMA = fastEma;
		SLOWEMA = slowEma;
		DEA = dea;
		DIF = new RAW();
		MACD = new RAW();
	}

	/**
	 * Defaults to periods 10, 15 and 5 with no cache bound.
	 */
	public MACD() {
		this(10, 15, 5);
	}

	public MACD(int fastPeriod, int slowPeriod, int deaPeriod, int cacheSize) {
		super(0);
		fastperiod = fastPeriod;
		slowperiod = slowPeriod;
		deaperiod = deaPeriod;
		FASTEMA = new EMA(cacheSize, fastPeriod);
		SLOWEMA = new EMA(cacheSize, slowPeriod);
		DEA = new EMA(cacheSize, deaPeriod);
		DIF = new RAW(cacheSize);
		MACD = new RAW(cacheSize);
	}

	public MACD(int fastPeriod, int slowPeriod, int deaPeriod) {
		this(fastPeriod, slowPeriod, deaPeriod, Integer.MAX_VALUE);
	}

	/**
	 * The steps run in this order because DEA needs this bar's DIF: if DIF yields 0.3 and DEA
	 * yields 0.2, the bar's value is 2 × 0.1 = 0.2.
	 */
	@Override
	public double update(Double input) {
		double f = FASTEMA.update(input);
		double s = SLOWEMA.update(input);
		double d = DIF.update(f - s);
		double e = DEA.update(d);
		return MACD.update(2.0 * (d - e));
	}

	@Override
	public String getName() {
		return "MACD[" + fastperiod + "][" + slowperiod + "][" + deaperiod + "]";
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return MACD;
	}

}
