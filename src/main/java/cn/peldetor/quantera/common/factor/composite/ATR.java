package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class ATR extends Window<BarInfo> {
	private final int period;
	public final RAW TR;
	public final RAW ATR;
	private final SMA firstATR;
	
	public ATR(final int cacheSize, final int period) {
		super(1);
		this.period = period;
		this.TR = new RAW(cacheSize);
		this.ATR = new RAW(cacheSize);
		this.firstATR = new SMA(cacheSize, period);
	}
	
	public ATR(final int period) {
		this(Integer.MAX_VALUE, period);
	}
	
	public ATR() {
		this(10);
	}
	
	@Override
	public String getName() {
		return "ATR[" + this.period + "]";
	}
	
	@Override
	public double update(final BarInfo input) {
		double tr = input.high - input.low;
		// The first bar has no previous close, so its range is high-low alone. It is stored in TR
		// but does not seed ATR, which records 0.
		if(this.win.isEmpty()) {
			this.TR.update(tr);
			this.win.push(input);
			this.ATR.update(0.0);
			return 0;
		}
		
		final BarInfo pre = this.win.tail();
		// True range also counts gaps from the previous close.
		tr = Math.max(tr, Math.max(Math.abs(pre.close - input.high), Math.abs(pre.close - input.low)));
		this.TR.update(tr);
		
		// The first period-1 true ranges after the first bar only feed the seed average, and 0 is
		// returned and recorded.
		if(this.firstATR.size() < this.period - 1) {
			this.firstATR.update(tr);
			this.win.push(input);
			this.ATR.update(0.0);
			return 0;
		}
		else if(this.firstATR.size() == this.period - 1) {
			this.firstATR.update(tr);
			this.ATR.update(this.firstATR.cache.last(0));
			this.firstATR.update(tr);
		}
		else this.ATR.update((this.ATR.cache.last(0) * (this.period - 1) + tr) / this.period);
		
		this.win.push(input);
		return this.ATR.cache.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.ATR;
	}

}
