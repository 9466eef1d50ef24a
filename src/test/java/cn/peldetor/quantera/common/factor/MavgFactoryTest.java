/*
 * Checks that MavgFactory.create builds an instance of exactly the requested class for four
 * averages, passes the period through to getPeriod, and falls back to SMA for a class outside
 * those four.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.factor.composite.DEMA;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.KAMA;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.single.indicators.WMA;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MavgFactoryTest {
    @Test
    public void createsTheAskedAverageWithItsPeriod() {
        for (Class<?> clazz : new Class<?>[]{SMA.class, EMA.class, WMA.class, DEMA.class}) {
            Mavg mavg = MavgFactory.create(clazz, 7);
            // Comparing getClass rules out a subclass or a different average being returned.
            assertEquals(clazz, mavg.getClass());
            assertEquals(7, mavg.getPeriod());
        }
        // any other class falls back to SMA
        assertEquals(SMA.class, MavgFactory.create(KAMA.class, 7).getClass());
    }
}
