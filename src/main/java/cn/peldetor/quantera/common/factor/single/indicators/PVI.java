/*
 * Builds an index that starts at 100. It moves only on bars with higher volume than the previous
 * bar, by the fractional change in close, and otherwise repeats its last value. The single-slot
 * win holds the previous bar.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

public class PVI extends SingleIndicator<BarInfo> {
    public PVI() {
        this(Integer.MAX_VALUE);
    }

    public PVI(int cacheSize) {
        super(cacheSize, 1);
    }

    @Override
    public double update(BarInfo input) {
        if (this.win.isEmpty()) {
            this.win.push(input);
            cache.push(100.0);
        } else {
            if (input.volume > this.win.tail().volume) {
                // An index of 100 with the close going from 20 to 19 on higher volume gives 95.
                // Equal volume falls through to the else branch and repeats the value.
                cache.push(cache.tail() * (1 + (input.close - this.win.tail().close) / this.win.tail().close));
            } else {
                cache.push(cache.tail());
            }
            this.win.push(input);
        }
        return cache.tail();
    }

    @Override
    public String getName() {
        return "PVI";
    }
}
