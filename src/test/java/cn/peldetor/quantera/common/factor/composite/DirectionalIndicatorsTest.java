package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.type.quotation.BarInfo;
import org.junit.Test;

import static cn.peldetor.quantera.common.factor.Bars.assertSeries;
import static cn.peldetor.quantera.common.factor.Bars.assertUpdates;
import static cn.peldetor.quantera.common.factor.Bars.bar;

/** Indicators of ranges, directional movement and stops, over bars given as high, low and close. */
public class DirectionalIndicatorsTest {
    private static BarInfo hlc(double high, double low, double close) {
        return bar(close, high, low, close, 0);
    }

    // up move 2 then down move 2; true ranges 2, 3 (12 - 9), 4 (11 - 7)
    private static final BarInfo[] BARS = {hlc(10, 8, 9), hlc(12, 9, 11), hlc(11, 7, 8)};

    @Test
    public void directionalMovementAndIndexes() {
        assertUpdates(new TR(2), new double[]{2, 3, 4}, BARS);
        // the old total decays by (period - 1) / period before the move is added
        assertUpdates(new PLUSDM(2), new double[]{0, 2, 1}, BARS);
        assertUpdates(new MINUSDM(2), new double[]{0, 0, 2}, BARS);
        // TR sums 2, 2/2 + 3 = 4, 4/2 + 4 = 6
        assertUpdates(new PLUSDI(2), new double[]{0, 50, 100 / 6.0}, BARS);
        assertUpdates(new MINUSDI(2), new double[]{0, 0, 100 / 3.0}, BARS);
        // 100 * |+DI - -DI| / (+DI + -DI); 0 when both are 0, as on the first bar
        assertUpdates(new DX(2), new double[]{0, 100, 100 / 3.0}, BARS);
        // (0 + 100) / 2, (50 + 100/3) / 2
        assertUpdates(new ADX(2), new double[]{0, 50, 125 / 3.0}, BARS);
        // the ADX with the one period - 1 bars back, or the oldest held
        assertUpdates(new ADXR(2), new double[]{0, 25, (125 / 3.0 + 50) / 2}, BARS);
    }

    @Test
    public void averageTrueRangeStartsWithTheMeanOfTheFirstPeriodRanges() {
        BarInfo[] bars = {BARS[0], BARS[1], BARS[2], hlc(10, 9, 9.5)};
        // ranges after the first bar: 3, 4, then 2 (from the close 8 up to 10); (3.5 + 2) / 2
        assertUpdates(new ATR(2), new double[]{0, 0, 3.5, 2.75}, bars);
        assertUpdates(new NATR(2), new double[]{0, 0, 100 * 3.5 / 8, 100 * 2.75 / 9.5}, bars);
    }

    @Test
    public void aroonCountsBarsSinceTheHighAndTheLow() {
        BarInfo[] bars = {BARS[0], BARS[1], BARS[2], hlc(9, 8, 8)};
        AROON aroon = new AROON(2);
        // high 12 is 0, 1, 2 bars back; low 8, 8, 7, 7 is 0, 1, 0, 1 bars back
        assertUpdates(aroon, new double[]{100, 100, 50, 0}, bars);
        assertSeries(aroon.AROONDOWN.all(), 100, 50, 100, 50);
        assertUpdates(new AROONOSC(2), new double[]{0, 50, -50, -50}, bars);
    }

    @Test
    public void stopAndReverseFollowsTheExtremeAndFlipsWhenTouched() {
        BarInfo[] bars = {hlc(10, 8, 9), hlc(12, 9, 11), hlc(13, 10, 12), hlc(11, 8, 9),
                hlc(12, 7, 8), hlc(12.8, 11, 12), hlc(13, 12, 12.5)};
        // bar 2 starts long at the low 8 and records it twice; bar 3: new high 13, step 0.02, next
        // stop 8.1; bar 4 touches it: short at the high 13; bar 5: low 7, step 0.04, next stop
        // 13 - 0.04 * 6 = 12.76; bar 6 touches it: long at the extreme 7; bar 7 holds 7
        assertUpdates(new SAR(0.02, 0.2), new double[]{0, 8, 8, 8, 13, 13, 7, 7}, bars);
        // short stops negated; a reversal restarts the acceleration at 0, so the stop after
        // bar 5 is 13 - 0.02 * 6 = 12.88 and bar 6 stays short, its next stop raised to its high
        // 12.8; bar 7 reverses to long at 7
        assertUpdates(new SAREXT(), new double[]{0, 8, 8, 8, -13, -13, -12.88, 7}, bars);
    }

    @Test
    public void ultimateOscillatorsWeighThreePeriods() {
        // bar 2: close - true low 2 over true range 3; bar 3: 1 over 4
        // ULTOSC: 100 * (4 * 1/4 + 2 * 3/7 + 3/7) / 7, the SMAs of period 2 and 3 over (2, 1) / (3, 4)
        assertUpdates(new ULTOSC(1, 2, 3), new double[]{0, 200 / 3.0, 1600 / 49.0}, BARS);
        // no true range at all counts as 0
        assertUpdates(new ULTOSC(1, 2, 3), new double[]{0, 0}, hlc(10, 10, 10), hlc(10, 10, 10));
        // UOS: (1/4 * 2 * 3 + 3/7 * 1 * 3 + 3/7 * 1 * 2) * 100 / 11
        assertUpdates(new UOS(1, 2, 3), new double[]{0, 200 / 3.0, (1.5 + 15 / 7.0) * 100 / 11}, BARS);
    }

    @Test
    public void typicalPriceIndicators() {
        // typical prices 10 (flat), 9, 11, 9
        BarInfo[] bars = {hlc(10, 10, 10), BARS[0], hlc(12, 9, 12), hlc(11, 7, 9)};
        // sums of high - typical over typical - low: 0 on a flat bar, 1/1, (1 + 1)/(1 + 2), (1 + 2)/(2 + 2)
        assertUpdates(new CR(2), new double[]{0, 1, 2 / 3.0, 0.75}, bars);
        // SMA 9.5 is not full, then 10 and 10 with mean deviation 1: +-1 / 0.015
        assertUpdates(new CCI(2), new double[]{-200 / 3.0, 200 / 3.0, -200 / 3.0}, bars);
    }

    @Test
    public void stochasticLinesPlaceTheCloseInTheRange() {
        BarInfo[] bars = {hlc(10, 8, 8), hlc(12, 9, 12), hlc(13, 11, 13), hlc(12, 5, 5), hlc(6, 4, 4)};
        KDJ kdj = new KDJ(2, 2, 2);
        // RSV 0, 100, 100, 0, 0; K 0, 50, 100, 50, 0; D 0, 25, 75, 75, 25; J = 3K - 2D in [0, 100]
        assertUpdates(kdj, new double[]{0, 100, 100, 0, 0}, bars);
        assertSeries(kdj.K.all(), 0, 50, 100, 50, 0);
        assertSeries(kdj.D.all(), 0, 25, 75, 75, 25);

        LWR lwr = new LWR(2, 2, 2);
        // RSV from the high: 50, 0, 80; each smoothing (input + previous) / 2
        assertUpdates(lwr, new double[]{50, 25, 52.5}, BARS[0], hlc(12, 9, 12), BARS[2]);
        assertSeries(lwr.LWR2.all(), 50, 37.5, 45);

        // a window with no range gives an RSV of 0
        kdj = new KDJ(2, 2, 2);
        kdj.update(hlc(10, 10, 10));
        assertSeries(kdj.RSV.all(), 0);
        lwr = new LWR(2, 2, 2);
        lwr.update(hlc(10, 10, 10));
        assertSeries(lwr.RSV.all(), 0);
    }
}
