/*
 * Checks the series arithmetic shared by indicators: differences over r steps, shifts and scales
 * by constants, logarithms, element-wise sums and differences of series of unequal length, a
 * composite acting through its primary series, one indicator fed from another with of, and the
 * names given to every member series.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.factor.composite.MACD;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static cn.peldetor.quantera.common.factor.Bars.assertSeries;
import static org.junit.Assert.assertEquals;

public class IndicatorOperationsTest {
    private static RAW raw(Double... values) {
        RAW raw = new RAW();
        for (Double v : values) {
            raw.update(v);
        }
        return raw;
    }

    @Test
    public void seriesArithmetic() {
        RAW a = raw(1.0, 2.0, 4.0, 8.0);
        // gaps before the first r values count as 0
        assertSeries(a.derivative(1).all(), 0, 1, 2, 4);
        // derivative(2) of 1, 2, 4, 8 is 0, 0, 4 - 1, 8 - 2.
        assertSeries(a.derivative(2).all(), 0, 0, 3, 6);
        assertSeries(a.plus(10).all(), 11, 12, 14, 18);
        assertSeries(a.minus(1).all(), 0, 1, 3, 7);
        assertSeries(a.times(0.5).all(), 0.5, 1, 2, 4);
        // log(2) is base 2: log2 of 1, 2, 4, 8.
        assertSeries(a.log(2).all(), 0, 1, 2, 3);
        // the shorter series counts as 0 past its end, on either side
        RAW b = raw(1.0, 1.0);
        assertSeries(a.plus(b).all(), 2, 3, 4, 8);
        assertSeries(a.minus(b).all(), 0, 1, 4, 8);
        assertSeries(b.minus(a).all(), 0, -1, -4, -8);
    }

    @Test
    public void compositesOperateOnTheirPrimaryAndOfFeedsAnotherSeries() {
        MACD macd = new MACD(1, 2, 2);
        for (double v : new double[]{2, 5, 11}) {
            macd.update(v);
        }
        // MACD series 0, 2/3, 10/9
        assertSeries(macd.derivative(1).all(), 0, 2 / 3.0, 4 / 9.0);
        // raw(1.0) adds 1 to the first value and counts as 0 after it.
        assertSeries(macd.plus(raw(1.0)).all(), 1, 2 / 3.0, 10 / 9.0);
        assertEquals(10 / 9.0, macd.last(0), 1e-9);
        // sub(1, 3) yields the values at indices 1 and 2, so the end index is exclusive.
        assertSeries(macd.sub(1, 3), 2 / 3.0, 10 / 9.0);

        SMA sma = new SMA(2);
        sma.of(raw(2.0, 4.0, 8.0));
        // SMA(2) fed 2, 4, 8 gives 2, (2 + 4) / 2, (4 + 8) / 2.
        assertSeries(sma.all(), 2, 3, 6);
    }

    @Test
    public void membersNameEachSeriesAndItsDerivatives() {
        List<String> single = new EMA(17).member("").stream().map(m -> m.name).collect(Collectors.toList());
        // Each series gives its own name and four derivative names with orders 1, 2, 4 and 8.
        assertEquals(List.of("-EMA[17]", "-EMA[17]-der1", "-EMA[17]-der2", "-EMA[17]-der4", "-EMA[17]-der8"), single);

        MACD macd = new MACD(12, 26, 9);
        macd.update(1.0);
        List<IndicatorIdentity> members = macd.member("x");
        // five series of MACD's public fields, five names each
        assertEquals(25, members.size());
        assertEquals("x-MACD[12][26][9]-FASTEMA-EMA[12]", members.get(0).name);
        assertEquals("x-MACD[12][26][9]-MACD-RAW-der8", members.get(24).name);
        // Index 20 starts the fifth group, the MACD series itself.
        assertEquals(macd.MACD, members.get(20).indicator);
    }
}
