/*
 * Static helpers shared by factor and data tests: two build BarInfo objects, and three compare
 * bars or series with expected doubles, bar prices within 1e-9 and series values within 1e-6.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.type.quotation.BarInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Test helpers: a bar from its prices, a bar's prices checked, and a series checked value by value. */
public class Bars {
    public static BarInfo bar(double open, double high, double low, double close, double volume) {
        BarInfo bar = new BarInfo();
        bar.open = open;
        bar.high = high;
        bar.low = low;
        bar.close = close;
        bar.volume = volume;
        return bar;
    }

    public static BarInfo bar(double close) {
        // A flat bar with zero volume: indicators that read only the close see it, and range-based
        // ones see high equal to low.
        return bar(close, close, close, close, 0);
    }

    public static void assertBar(BarInfo bar, double open, double high, double low, double close, double volume) {
        assertEquals(open, bar.open, 1e-9);
        assertEquals(high, bar.high, 1e-9);
        assertEquals(low, bar.low, 1e-9);
        assertEquals(close, bar.close, 1e-9);
        assertEquals(volume, bar.volume, 1e-9);
    }

    public static void assertSeries(List<Double> actual, double... expected) {
        // The size is checked first, so a short series fails with a clear count rather than an
        // index error.
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            // The message carries the index, so the failing position shows.
            assertEquals("value " + i, expected[i], actual.get(i), 1e-6);
        }
    }

    /** Feeds each input in turn and checks the primary series. */
    @SafeVarargs
    public static <T> void assertUpdates(Indicator<T> indicator, double[] expected, T... inputs) {
        for (T input : inputs) {
            // Return values are ignored; the check reads indicator.all(), so expected must cover
            // every value the series holds, including any recorded before this call.
            indicator.update(input);
        }
        assertSeries(indicator.all(), expected);
    }
}
