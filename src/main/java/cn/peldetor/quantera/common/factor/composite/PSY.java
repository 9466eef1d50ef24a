package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.SUM;

public class PSY extends Window<Double> {
	public final SUM PSY;
	private final int period;

	public PSY(int period, int valueCapacity) {
		super(1);
		this.period = period;
		this.PSY = new SUM(valueCapacity, period);
	}

	public PSY() {
		this(10);
	}

	public PSY(int period) {
		this(period, Integer.MAX_VALUE);
	}

	@Override
	public double update(Double input) {
		// Compared with the previous input before the push below; the first input has none and
		// counts as no rise. Each rise adds 1/period, so period 10 with six rises in the window
		// sums to 0.6.
		double psy = PSY.update((!win.isEmpty() && input > win.tail() ? 1.0 : 0.0) / period);
		win.push(input);
		return psy;
	}

	@Override
	public String getName() {
		return "PSY[" + period + "]";
	}

	@Override
	public SingleIndicator<?> getPrimary() {
		return PSY;
	}
}
