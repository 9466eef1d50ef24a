/*
 * Computes the money flow index from bars. A bar's typical price times its volume counts as
 * positive flow when the typical price rose against the previous bar, and as negative flow when it
 * fell. The flows over the last period bars are summed, and their positive share goes to
 * MFIORIGINAL. That share scaled to 0 to 100 goes to MFI, which update returns.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class MFI extends Window<BarInfo> {

	public final RAW TP;

	public final RAW PMF;

	public final RAW NMF;

	public final RAW MFIORIGINAL;

	public final RAW MFI;

	private final int period;

	public MFI(int period) {
		this(period, Integer.MAX_VALUE);
	}

	public MFI() {
		this(10);
	}

	public MFI(int period, int cacheSize) {
		super(0);
		this.period = period;
		TP = new RAW(cacheSize);
		PMF = new RAW(cacheSize);
		NMF = new RAW(cacheSize);
		MFIORIGINAL = new RAW(cacheSize);
		MFI = new RAW(cacheSize);
	}

	@Override
	public String getName() {
		return "MFI";
	}

	@Override
	public double update(BarInfo input) {
		double _tp = (input.high + input.low + input.close) / 3;
		// The first bar has nothing to compare with, so it only seeds the typical price and
		// records zeros.
		if (TP.size() == 0) {
			TP.update(_tp);
			PMF.update(0.0);
			NMF.update(0.0);
			MFIORIGINAL.update(0.0);
			MFI.update(0.0);
		} else {
			// High 12, low 8 and close 10 give a typical price of 10; with volume 30 the flow is
			// 300.
			double _mf = _tp * input.volume;
			PMF.update(_tp > TP.cache.last(0) ? _mf : 0.0);
			// An unchanged typical price adds 0.0 to both flows.
			NMF.update(_tp < TP.cache.last(0) ? _mf : 0.0);
			double _pmf = 0.0;
			double _nmf = 0.0;
			// Until period flows exist, the sums cover every flow so far, including the seeded
			// zero.
			if (PMF.size() < period) {
				_pmf = PMF.cache.all().stream().mapToDouble(d -> d).sum();
				_nmf = NMF.cache.all().stream().mapToDouble(d -> d).sum();
			} else {
				_pmf = PMF.lastn(period).stream().mapToDouble(d -> d).sum();
				_nmf = NMF.lastn(period).stream().mapToDouble(d -> d).sum();
			}
			// With positive flow 300 and negative flow 100 the ratio is 0.75, so MFI is 75. No flow
			// at all gives 0.
			MFIORIGINAL.update(_pmf + _nmf < Constant.EPSILON ? 0.0 : _pmf / (_pmf + _nmf));
			MFI.update(100.0 * MFIORIGINAL.cache.last(0));
			// TP is updated last so that both comparisons above read the previous bar's typical
			// price.
			TP.update(_tp);

		}
		return MFI.cache.last(0);
	}

	/**
	 * The primary series is the 0 to 1 ratio, while update returns the 0 to 100 value.
	 */
	@Override
	public SingleIndicator<?> getPrimary() {
		return MFIORIGINAL;
	}

}
