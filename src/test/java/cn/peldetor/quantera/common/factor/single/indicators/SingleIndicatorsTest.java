package cn.peldetor.quantera.common.factor.single.indicators;

import org.junit.Test;

import static cn.peldetor.quantera.common.factor.Bars.assertUpdates;

public class SingleIndicatorsTest {

    @Test
    public void emaSeedsWithTheFirstInputThenSmoothsByTwoOverPeriodPlusOne() {
        // period 3: weight 0.5; 3 = 2 + (4 - 2) / 2, 5.5 = 3 + (8 - 3) / 2
        assertUpdates(new EMA(3), new double[]{2, 3, 5.5}, 2.0, 4.0, 8.0);
    }

    @Test
    public void sumKeepsTheLastPeriodInputs() {
        assertUpdates(new SUM(2), new double[]{1, 3, 5, 7}, 1.0, 2.0, 3.0, 4.0);
    }

    @Test
    public void wmaWeightsTheNewestHeaviestAndWhatItHoldsDuringWarmUp() {
        // 1; (1 + 2*2) / 3; (1 + 2*2 + 3*3) / 6; (2 + 2*3 + 3*4) / 6
        assertUpdates(new WMA(3), new double[]{1, 5 / 3.0, 14 / 6.0, 20 / 6.0}, 1.0, 2.0, 3.0, 4.0);
    }
}
