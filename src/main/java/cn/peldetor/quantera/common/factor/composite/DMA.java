/*
 * Feeds each input to a fast and a slow moving average, records their difference in DMA, and
 * smooths that difference with AMA. update returns the smoothed AMA value, while the primary
 * output is the raw difference in DMA.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;

public class DMA extends Window<Double> {

	private final Mavg fastsma;
	private final Mavg slowsma;

	public final RAW DMA;
	public final Mavg AMA;

	private final int fastperiod;
	private final int slowperiod;
	private final int amaperiod;

	public DMA() {
		this(10, 15, 5);
	}

	/**
	 * Every update here advances the supplied averages, and DMA's cache uses RAW's default size.
	 */
	public DMA(Mavg fastMA, Mavg slowMA, Mavg ama) {
		super(0);
		this.fastperiod = fastMA.getPeriod();
		this.slowperiod = slowMA.getPeriod();
		this.amaperiod = ama.getPeriod();
		this.fastsma = fastMA;
		this.slowsma = slowMA;
		this.AMA = ama;
		this.DMA = new RAW();
	}

	/**
	 * m, n and k are the fast, slow and AMA periods, in that order.
	 */
	public DMA(int m, int n, int k) {
		this(m, n, k, Integer.MAX_VALUE);
	}

	public DMA(int fastperiod, int slowperiod, int amaperiod, int cacheSize) {
		super(0);
		this.fastperiod = fastperiod;
		this.slowperiod = slowperiod;
		this.amaperiod = amaperiod;
		this.AMA = new SMA(cacheSize, amaperiod);
		this.slowsma = new SMA(cacheSize, slowperiod);
		this.fastsma = new SMA(cacheSize, fastperiod);
		this.DMA = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "DMA[" + this.fastperiod + "][" + this.slowperiod + "][" + this.amaperiod + "]";
	}

	@Override
	public double update(Double input) {
		double f = this.fastsma.update(input);
		double s = this.slowsma.update(input);
		// Example: fast 10.5 and slow 10 record 0.5, which AMA then averages.
		double d = this.DMA.update(f - s);
		return this.AMA.update(d);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.DMA;
	}

}
