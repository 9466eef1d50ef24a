/*
 * Computes a MACD-style histogram. Fast and slow EMAs of each input give DIF, an EMA of DIF over
 * difemaperiod gives the signal, and DDIF, which is DIF minus that signal, is the primary output;
 * every series uses the same cache size.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

public class QACD extends Window<Double> {
	public final RAW DDIF;
	public final RAW DIF;
	public final EMA MACD1;

	private final int fastperiod;
	private final int slowperiod;
	private final int difemaperiod;

	private final EMA fastema;
	private final EMA slowema;

	public QACD(int shortperiod, int longperiod, int difemaperiod, int cacheSize) {
		super(1);
		this.fastperiod = shortperiod;
		this.slowperiod = longperiod;
		this.difemaperiod = difemaperiod;
		this.MACD1 = new EMA(cacheSize, difemaperiod);
		slowema = new EMA(cacheSize, longperiod);
		fastema = new EMA(cacheSize, shortperiod);
		this.DDIF = new RAW(cacheSize);
		this.DIF = new RAW(cacheSize);
	}

	public QACD(int shortperiod, int longperiod, int difemaperiod) {
		this(shortperiod, longperiod, difemaperiod, Integer.MAX_VALUE);
	}

	public QACD() {
		this(6, 12, 9);
	}

	@Override
	public String getName() {
		return "DDIF[" + this.fastperiod + "][" + this.slowperiod + "][" + this.difemaperiod + "]";
	}

	@Override
	public double update(Double input) {
		// Each call advances all three EMAs once, so they stay aligned with the input stream.
		double f = fastema.update(input);
		double s = slowema.update(input);
		double dif = DIF.update(f - s);
		// Example: a DIF of 0.3 with a signal of 0.25 records 0.05.
		return DDIF.update(dif - MACD1.update(dif));
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return DDIF;
	}
}
