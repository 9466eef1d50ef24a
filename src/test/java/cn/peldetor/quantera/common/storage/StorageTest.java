/*
 * Checks the in-memory stores: SlidingWindow's bounded list and index checks, BarSeries folding
 * finer bars and ticks into bars of its own resolution while refusing mismatched input, and
 * TickSeries reading quote fields by age. The helpers place each bar and tick at a minute or
 * second offset from one opening time, and those offsets decide where one folded bar ends and the
 * next begins.
 */
package cn.peldetor.quantera.common.storage;

import cn.peldetor.quantera.common.factor.Bars;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.TickInfo;
import cn.peldetor.quantera.common.type.quotation.TimeUnit;
import org.junit.Test;

import java.time.LocalDateTime;
import java.util.List;

import static cn.peldetor.quantera.common.factor.Bars.assertBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class StorageTest {
    private static final LocalDateTime OPEN = LocalDateTime.of(2026, 12, 16, 9, 0);

    private static BarInfo bar(String code, TimeFrame resolution, int minute, double open, double high, double low, double close, double volume) {
        BarInfo bar = Bars.bar(open, high, low, close, volume);
        bar.secuCode = code;
        bar.resolution = resolution;
        bar.tradingTime = OPEN.plusMinutes(minute);
        return bar;
    }

    /**
     * Bid and ask sit one below and one above the latest price, so the second tick, at 3302, has
     * ask 3303.
     */
    private static TickInfo tick(int second, double latest, int volume) {
        TickInfo tick = new TickInfo();
        tick.secuCode = "rb2705";
        tick.resolution = TimeFrame.TICK;
        tick.tradingTime = OPEN.plusSeconds(second);
        tick.latest = latest;
        tick.bid = latest - 1;
        tick.ask = latest + 1;
        tick.volume = volume;
        return tick;
    }

    @Test
    public void slidingWindowKeepsTheNewestAndRejectsBadIndexes() {
        // Capacity 3 with four pushes drops a. last counts from the newest and first from the
        // oldest, and sub(1, 2) yields one item. Empty or over-long ranges, lastn(0) and lastn
        // beyond the size are refused.
        SlidingWindow<String> window = new SlidingWindow<>(3);
        for (String s : new String[]{"a", "b", "c", "d"}) {
            window.push(s);
        }
        assertEquals(List.of("b", "c", "d"), window.all());
        assertEquals("d", window.last(0));
        assertEquals("b", window.first(0));
        assertEquals(List.of("c", "d"), window.lastn(2));
        assertEquals(List.of("c"), window.sub(1, 2));
        assertThrows(RuntimeException.class, () -> window.last(3));
        assertThrows(RuntimeException.class, () -> window.first(-1));
        assertThrows(RuntimeException.class, () -> window.sub(1, 1));
        assertThrows(RuntimeException.class, () -> window.sub(0, 4));
        assertThrows(RuntimeException.class, () -> window.lastn(4));
        assertThrows(RuntimeException.class, () -> window.lastn(0));

        // A window of capacity 0 keeps nothing pushed into it.
        SlidingWindow<String> none = new SlidingWindow<>(0);
        none.push("a");
        assertTrue(none.isEmpty());
    }

    @Test
    public void barSeriesFoldsFinerBarsAndTicks() {
        BarSeries fives = new BarSeries("rb2705", TimeFrame.MIN_5);
        for (int i = 0; i < 6; i++) {
            // Minute i has open 3300 + i, high 3302 + i, low 3299 + i, close 3301 + i and volume
            // 10 + i, for minutes 0 to 5.
            fives.push(bar("rb2705", TimeFrame.MIN_1, i, 3300 + i, 3302 + i, 3299 + i, 3301 + i, 10 + i));
        }
        // 09:00 to 09:04 in one bar, 09:05 starts the next
        assertEquals(2, fives.size());
        // Minutes 0 to 4 fold to the open 3300 and low 3299 of the first bar, the high 3306 and
        // close 3305 of the fifth, and volume 10 + 11 + 12 + 13 + 14 = 60.
        assertBar(fives.last(1), 3300, 3306, 3299, 3305, 60);
        assertEquals(OPEN.plusMinutes(5), fives.last(0).tradingTime);
        assertEquals(3306, fives.close(0), 1e-9);

        BarSeries ones = new BarSeries("rb2705", TimeFrame.MIN_1);
        // Ticks at 0, 30 and 59 seconds share the first minute, giving volume 1 + 2 + 3 and the
        // close of the last tick; the tick at 60 seconds opens the second bar.
        ones.push(tick(0, 3300, 1));
        ones.push(tick(30, 3303, 2));
        ones.push(tick(59, 3298, 3));
        ones.push(tick(60, 3301, 4));
        assertEquals(2, ones.size());
        assertBar(ones.first(0), 3300, 3303, 3298, 3298, 6);
        assertBar(ones.first(1), 3301, 3301, 3301, 3301, 4);

        // a bar of the series' own resolution is kept as it is
        BarInfo own = bar("rb2705", TimeFrame.MIN_5, 10, 1, 2, 0.5, 1.5, 7);
        fives.push(own);
        assertSame(own, fives.last(0));
    }

    @Test
    public void barSeriesRefusesAnotherTargetAndAResolutionThatDoesNotDivideItsOwn() {
        BarSeries fives = new BarSeries("rb2705", TimeFrame.MIN_5);
        RuntimeException other = assertThrows(RuntimeException.class,
                () -> fives.push(bar("m2705", TimeFrame.MIN_1, 0, 1, 1, 1, 1, 1)));
        assertEquals("failed since use m2705 to update rb2705", other.getMessage());
        RuntimeException twos = assertThrows(RuntimeException.class,
                () -> fives.push(bar("rb2705", TimeFrame.MIN_2, 0, 1, 1, 1, 1, 1)));
        assertEquals("failed since use MIN_2 to update MIN_5", twos.getMessage());
        // TICK is refused at construction, before any push.
        assertThrows(IllegalArgumentException.class, () -> new BarSeries("rb2705", TimeFrame.TICK));
    }

    @Test
    public void tickSeriesReadsQuotesByAge() {
        // Capacity 2, so the first tick drops out and index 0 is the newest. The helper sets no
        // high on a tick, and the test expects 0 for it.
        TickSeries ticks = new TickSeries("rb2705", 2);
        for (TimeUnit t : new TimeUnit[]{tick(0, 3300, 1), tick(1, 3302, 1), tick(2, 3301, 1)}) {
            ticks.push(t);
        }
        assertEquals(2, ticks.size());
        assertEquals(3301, ticks.price(0), 1e-9);
        assertEquals(3302, ticks.close(1), 1e-9);
        assertEquals(3300, ticks.bid(0), 1e-9);
        assertEquals(3303, ticks.ask(1), 1e-9);
        assertEquals(0, ticks.high(0), 1e-9);
        TickInfo other = tick(3, 1, 1);
        other.secuCode = "m2705";
        assertThrows(RuntimeException.class, () -> ticks.push(other));
    }
}
