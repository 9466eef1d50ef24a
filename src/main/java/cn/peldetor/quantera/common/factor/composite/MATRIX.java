/*
 * Computes a moving average of TRIX, the percent change of a triple-smoothed price. Each price
 * passes in turn through three exponential averages of the same period, and the window keeps the
 * previous triple-smoothed value. The bar's percent change goes into TRIX, which MATRIX then
 * averages, and update returns MATRIX's latest value.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class MATRIX extends Window<Double> {

	public final RAW TRIX;

	public final SMA MATRIX;

	private final EMA ema;

	private final EMA emaema;

	private final EMA emaemaema;

	private final int trixperiod;

	private final int matrixperiod;

	public MATRIX(int trixperiod, int matrixperiod) {
		this(trixperiod, matrixperiod, Integer.MAX_VALUE);
	}

	public MATRIX(int trixperiod, int matrixperiod, int cacheSize) {
		// Only the previous triple-smoothed value is ever read back from the window.
		super(1);
		this.trixperiod = trixperiod;
		this.matrixperiod = matrixperiod;
		ema = new EMA(cacheSize, trixperiod);
		emaema = new EMA(cacheSize, trixperiod);
		emaemaema = new EMA(cacheSize, trixperiod);
		TRIX = new RAW(cacheSize);
		MATRIX = new SMA(cacheSize, matrixperiod);
	}

	@Override
	public String getName() {
		return "MATRIX[" + trixperiod + "][" + matrixperiod + "]";
	}

	@Override
	public double update(Double input) {
		double a = ema.update(input);
		double b = emaema.update(a);
		double c = emaemaema.update(b);
		double _pre = 0.0d;
		// The first bar has no earlier triple EMA, so it stands as its own previous value.
		if (win.isEmpty()) {
			_pre = c;
		} else {
			_pre = win.tail();
		}
		// The push comes after the previous value is read, so the next bar compares against this
		// one.
		win.push(c);
		// The change is divided by the previous value: previous 50 and current 51 give 100 * 1 /
		// 50 = 2.
		TRIX.update(100.0d * (c - _pre) / _pre);
		MATRIX.update(TRIX.lastn(1));
		return MATRIX.cache.tail();
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return MATRIX;
	}

	/**
	 * Returns the averaging period of MATRIX, not the smoothing period of the three averages.
	 */
	public int getPeriod() {
		return matrixperiod;
	}

}
