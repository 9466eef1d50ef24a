/*
 * Builds an index that starts at 100. It moves only on bars with lower volume than the previous
 * bar, by that bar's fractional change in close; otherwise it repeats its last value. win has
 * capacity 1 and holds only the previous bar.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.type.quotation.BarInfo;

/**
 * NVI
 */
public class NVI extends SingleIndicator<BarInfo> {
    public NVI() {
        this(Integer.MAX_VALUE);
    }

    public NVI(int cacheSize) {
        super(cacheSize, 1);
    }

    @Override
    public double update(BarInfo input) {
        if (this.win.isEmpty()) {
            this.win.push(input);
            cache.push(100.0);
        } else {
            if (input.volume < this.win.tail().volume) {
                // An index of 100 with the close going from 10 to 11 on lower volume gives 100 *
                // 1.1 = 110.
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
        return "NVI";
    }
}
