/*
 * Scores each bar by how much of its high-low range the open-to-close move covers, which lies
 * between -1 and 1 when open and close fall within the range. Every score goes into one RAW cache,
 * the primary output.
 */
package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.tool.Constant;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class BOP extends Window<BarInfo> {

    public final RAW BOP;

    public BOP(int cacheSize) {
        super(0);
        this.BOP = new RAW(cacheSize);
    }

    /**
     * Without a size, the cache is built with Integer.MAX_VALUE.
     */
    public BOP() {
        this(Integer.MAX_VALUE);
    }

    @Override
    public String getName() {
        return "BOP";
    }

    @Override
    public double update(BarInfo input) {
        // Body size over bar range. Example: open 10, close 12, high 14, low 9 gives 2 / 5 = 0.4.
        // A bar with no range records 0.
        return this.BOP.update(input.high - input.low < Constant.EPSILON ? 0.0 : (input.close - input.open) / (input.high - input.low));
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this.BOP;
    }

}
