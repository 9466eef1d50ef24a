/*
 * Smooths the DX series over bars. The first bar only primes DX and records 0. After that, each
 * new DX value is blended into the previous result with weight 1/period. The one-slot inherited
 * window only tells whether a bar has been seen.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class ADX extends Window<BarInfo> {
	private final int period;
	private final DX dx;
	public final RAW ADX;
	
	public ADX() {
		this(10);
	}
	
	public ADX(final int period) {
		this(Integer.MAX_VALUE, period);
	}
	
	public ADX(final int cacheSize, final int period) {
		super(1);
		this.period = period;
		this.dx = new DX(period);
		this.ADX = new RAW(cacheSize);
	}
	
	@Override
	public String getName() {
		return "ADX[" + this.period + "]";
	}
	
	@Override
	public double update(final BarInfo input) {
		if(this.win.isEmpty()) {
			this.dx.update(input);
			this.ADX.update(0d);
		} else {
			final double _dx = this.dx.update(input);
			// For period 10, previous value 20 and dx 30 this gives (20*9 + 30)/10 = 21; because
			// the first stored value is 0, early results climb up from 0.
			this.ADX.update((this.ADX.cache.last(0) * (this.period - 1) + _dx) / this.period);
		}
		
		// Pushed after the branch so the isEmpty test above sees the state before this bar.
		this.win.push(input);
		return this.ADX.cache.last(0);
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return this.ADX;
	}

}
