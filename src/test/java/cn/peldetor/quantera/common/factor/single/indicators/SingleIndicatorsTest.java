/*
 * Checks the single-input and single-bar indicators by handing each one a short run of numbers or
 * bars to assertUpdates, together with the value expected after every update; each expected value
 * is worked out by hand in the comment beside it.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.type.quotation.BarInfo;
import org.junit.Test;

import static cn.peldetor.quantera.common.factor.Bars.assertUpdates;
import static cn.peldetor.quantera.common.factor.Bars.bar;

public class SingleIndicatorsTest {

    @Test
    public void emaSeedsWithTheFirstInputThenSmoothsByTwoOverPeriodPlusOne() {
        // period 3: weight 0.5; 3 = 2 + (4 - 2) / 2, 5.5 = 3 + (8 - 3) / 2
        assertUpdates(new EMA(3), new double[]{2, 3, 5.5}, 2.0, 4.0, 8.0);
    }

    @Test
    public void sumKeepsTheLastPeriodInputs() {
        // Once more than two inputs have come, the oldest drops out: 1, 1 + 2, 2 + 3, 3 + 4.
        assertUpdates(new SUM(2), new double[]{1, 3, 5, 7}, 1.0, 2.0, 3.0, 4.0);
    }

    @Test
    public void wmaWeightsTheNewestHeaviestAndWhatItHoldsDuringWarmUp() {
        // 1; (1 + 2*2) / 3; (1 + 2*2 + 3*3) / 6; (2 + 2*3 + 3*4) / 6
        assertUpdates(new WMA(3), new double[]{1, 5 / 3.0, 14 / 6.0, 20 / 6.0}, 1.0, 2.0, 3.0, 4.0);
    }

    @Test
    public void rawAndIntermediateKeepTheirInputs() {
        // Both give each input back as it came, a negative one included.
        assertUpdates(new RAW(), new double[]{1, -2}, 1.0, -2.0);
        assertUpdates(new Intermediate(), new double[]{3, 4}, 3.0, 4.0);
    }

    @Test
    public void barPricesCombineTheFieldsOfOneBar() {
        BarInfo bar = bar(10, 12, 8, 11, 0);
        // With open 10, high 12, low 8 and close 11: (10 + 12 + 8 + 11) / 4 = 10.25, (12 + 8) / 2
        // = 10, (12 + 8 + 11) / 3, and (12 + 8 + 2 * 11) / 4 = 10.5.
        assertUpdates(new AVGPRICE(), new double[]{10.25}, bar);
        assertUpdates(new MEDPRICE(), new double[]{10}, bar);
        assertUpdates(new TYPPRICE(), new double[]{31 / 3.0}, bar);
        assertUpdates(new WCLPRICE(), new double[]{10.5}, bar);
    }

    @Test
    public void rangeIndicatorsReadTheLastPeriodBars() {
        BarInfo[] bars = {bar(9, 10, 8, 9, 0), bar(11, 13, 9, 12, 0), bar(11, 11, 7, 10, 0)};
        // closes 9, 12, 10
        assertUpdates(new MIDPOINT(2), new double[]{9, 10.5, 11}, bars);
        // highs 10, 13, 11 and lows 8, 9, 7
        assertUpdates(new MIDPRICE(2), new double[]{9, 10.5, 10}, bars);
        // 100 * (10 - 9) / 2, 100 * (13 - 12) / 5, 100 * (13 - 10) / 6
        assertUpdates(new WilliamsR(2), new double[]{50, 20, 50}, bars);
        // no range gives 0
        assertUpdates(new WilliamsR(2), new double[]{0}, bar(10));
    }

    @Test
    public void changesFromPeriodInputsAgoAreZeroInWarmUpAndOnAZeroBase() {
        // The base is the input two updates back, so the seventh input 3 is measured against the
        // fifth, which is 0; the ratio indicators then give 0 rather than divide by it, while MTM
        // still gives 3 - 0 = 3.
        Double[] inputs = {50.0, 40.0, 55.0, 60.0, 0.0, 7.0, 3.0};
        assertUpdates(new MTM(2), new double[]{0, 0, 5, 20, -55, -53, 3}, inputs);
        assertUpdates(new ROC(2), new double[]{0, 0, 10, 50, -100, -5300 / 60.0, 0}, inputs);
        assertUpdates(new ROCP(2), new double[]{0, 0, 0.1, 0.5, -1, -53 / 60.0, 0}, inputs);
        assertUpdates(new ROCR(2), new double[]{0, 0, 1.1, 1.5, 0, 7 / 60.0, 0}, inputs);
        assertUpdates(new ROCR100(2), new double[]{0, 0, 110, 150, 0, 700 / 60.0, 0}, inputs);
    }

    @Test
    public void volumeIndexesMoveWithThePriceOnlyWhenVolumeFallsOrRises() {
        BarInfo[] bars = {bar(10, 10, 10, 10, 100), bar(11, 11, 11, 11, 80), bar(12, 12, 12, 12, 120), bar(9, 9, 9, 9, 60)};
        // NVI: 100 * 11 / 10 on the fall to 80, then 110 * 9 / 12 on the fall to 60
        assertUpdates(new NVI(), new double[]{100, 110, 110, 82.5}, bars);
        // PVI moves only on a volume rise: 100 stays while volume falls to 80, becomes 100 * 12 /
        // 11 on the rise to 120, and stays there on the fall to 60.
        assertUpdates(new PVI(), new double[]{100, 100, 1200 / 11.0, 1200 / 11.0}, bars);
    }

    @Test
    public void movingAveragesWarmUpOnWhatTheyHold() {
        // NaN counts as 0: 6 + (0 - 4) / 3
        assertUpdates(new SMA(3), new double[]{2, 3, 4, 6, 14 / 3.0}, 2.0, 4.0, 6.0, 8.0, Double.NaN);
        // (1 * 9 + 2 * 3) / 3, (1 * 0 + 2 * 5) / 3
        assertUpdates(new SMA2(3, 1), new double[]{3, 5, 10 / 3.0}, 3.0, 9.0, 0.0);
        // With coefficient 0 the values match those of SMA(3) above for the same first four
        // inputs.
        assertUpdates(new SMA2(3, 0), new double[]{2, 3, 4, 6}, 2.0, 4.0, 6.0, 8.0);
        // a coefficient above the period is the period: the input itself
        assertUpdates(new SMA2(2, 5), new double[]{3, 9}, 3.0, 9.0);
    }

    @Test
    public void kamaSmoothsByTheSquaredEfficiencyRatio() {
        // efficiency 1 (|11 - 10| / 1, |13 - 10| / 3) gives the weight (2/3)^2 = 4/9;
        // then |12 - 11| / (2 + 1) = 1/3 gives (1/3 * 56/93 + 2/31)^2 = (74/279)^2
        double k2 = 10 + 4 / 9.0, k3 = k2 + (13 - k2) * 4 / 9, w = 74 / 279.0;
        // Each value moves from the last by the weight times the gap to the new input, as in 10 +
        // (11 - 10) * 4/9 for k2.
        assertUpdates(new KAMA(2), new double[]{10, k2, k3, k3 + (12 - k3) * w * w}, 10.0, 11.0, 13.0, 12.0);
    }
}
