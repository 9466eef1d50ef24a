package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.type.quotation.BarInfo;
import org.junit.Test;

import static cn.peldetor.quantera.common.factor.Bars.assertSeries;
import static cn.peldetor.quantera.common.factor.Bars.assertUpdates;
import static cn.peldetor.quantera.common.factor.Bars.bar;

public class CompositeIndicatorsTest {

    @Test
    public void demaIsTwiceTheEmaLessTheEmaOfTheEma() {
        // EMA(3): 2, 3, 5.5; its EMA: 2, 2.5, 4
        assertUpdates(new DEMA(3), new double[]{2, 3.5, 7}, 2.0, 4.0, 8.0);
    }

    @Test
    public void advolRunsFromTheFirstBarAtPeriodZeroAndOverThePeriodOtherwise() {
        BarInfo[] bars = {
                bar(9, 10, 8, 9.5, 100),    // 100 * (1.5 - 0.5) / 2 = 50
                bar(10, 10, 10, 10, 100),   // high equals low: 0
                bar(11, 12, 10, 10.5, 200), // 200 * (0.5 - 1.5) / 2 = -100
        };
        assertUpdates(new ADVOL(0), new double[]{50, 50, -50}, bars);
        assertUpdates(new ADVOL(2), new double[]{50, 50, -100}, bars);
    }

    @Test
    public void asiSumsTheSwingIndexOverThePeriod() {
        // bar 2: LC 10, AA 2, BB 0, CC 3, DD 0: R = 3, X = 1.5 + 0.5 = 2, SI = 16 * 2 / 3 * 2
        // bar 3: LC 11.5, AA 0, BB 1.7, CC 1.5, DD 1: R = 1.95, X = -0.25, SI = -4 / 1.95 * 1.7
        // bar 4: LC 10.5, AA 0.3, BB 0.9, CC 0.4, DD 0.5: R = 1.175, X = -0.85,
        //        SI = -13.6 / 1.175 * 0.9
        double si2 = 64 / 3.0, si3 = -6.8 / 1.95, si4 = -12.24 / 1.175;
        assertUpdates(new ASI(2), new double[]{0, si2, si2 + si3, si3 + si4},
                bar(10, 11, 9, 10, 0), bar(10.5, 12, 10, 11.5, 0),
                bar(11, 11.5, 9.8, 10.5, 0), bar(10, 10.2, 9.6, 10.1, 0));
    }

    @Test
    public void arbrComparesRisesWithFallsFromTheOpenAndFromThePreviousClose() {
        ARBR arbr = new ARBR(2);
        assertUpdates(arbr, new double[]{100, 250 / 1.5, 200},
                bar(10, 11, 9, 10.5, 0), bar(10.5, 12, 10, 11, 0), bar(11, 11.5, 10.5, 11, 0));
        // no previous close on the first bar: both sums are 0 and BR records 0
        assertSeries(arbr.BR.all(), 0, 300, 200);
    }

    @Test
    public void madpoSmoothsEachNewDpoValue() {
        MADPO madpo = new MADPO(4, 2);
        for (double i = 1; i <= 6; i++) {
            madpo.update(i);
        }
        // SMA(4): 1, 1.5, 2, 2.5, 3.5, 4.5; DPO reads last(3): 4 - 1, 5 - 1.5, 6 - 2
        assertSeries(madpo.DPO.all(), 3, 3.5, 4);
        assertSeries(madpo.all(), 3, 3.25, 3.75);
    }

    @Test
    public void matrixSmoothsEachNewTrixValue() {
        // EMA(1) follows its input, so TRIX = 100 * (c - previous c) / previous c: 0, 100, 100
        assertUpdates(new MATRIX(1, 2), new double[]{0, 50, 100}, 1.0, 2.0, 4.0);
    }

    @Test
    public void psyCountsTheFirstInputAsNoRise() {
        // rises: none, 2 > 1, 3 > 2, 1 < 3; each adds 1/2 over the last two inputs
        assertUpdates(new PSY(2), new double[]{0, 0.5, 1, 0.5}, 1.0, 2.0, 3.0, 1.0);
    }
}
