package cn.peldetor.quantera.common.factor.composite;

import cn.peldetor.quantera.common.type.quotation.BarInfo;
import org.junit.Test;

import static cn.peldetor.quantera.common.factor.Bars.assertSeries;
import static cn.peldetor.quantera.common.factor.Bars.assertUpdates;
import static cn.peldetor.quantera.common.factor.Bars.bar;

/** Indicators that weigh prices by volume, and the single-bar ones. */
public class VolumeIndicatorsTest {
    private static BarInfo cv(double close, double volume) {
        return bar(close, close, close, close, volume);
    }

    @Test
    public void accumulationOscillatorAndVolumeWeightedAverage() {
        // ADVOL 50, then 50 - 100; EMA(1) of it less EMA(2): 50 - 50, -50 - (50 - 100 * 2/3)
        assertUpdates(new ADOSC(1, 2), new double[]{0, -100 / 3.0}, bar(9, 10, 8, 9.5, 100), bar(11, 12, 10, 10.5, 200));
        // no volume gives 0; then (100 * 10 + 300 * 12) / 400 and 300 * 12 / 300
        assertUpdates(new AMV(2), new double[]{0, 10, 11.5, 12},
                bar(10, 10, 10, 10, 0), bar(10, 10, 10, 10, 100), bar(11, 13, 11, 13, 300), bar(12, 12, 12, 12, 0));
    }

    @Test
    public void moneyFlowSplitsByTheTypicalPrice() {
        MFI mfi = new MFI(2);
        // typical prices 9, 11, 9, 9, 9: flows +1100, -1800, then no positive flow, then none at all
        assertUpdates(mfi, new double[]{0, 1, 1100 / 2900.0, 0, 0}, bar(9, 10, 8, 9, 100),
                bar(12, 12, 9, 12, 100), bar(9, 11, 7, 9, 200), bar(9, 11, 7, 9, 50), bar(9, 11, 7, 9, 50));
        assertSeries(mfi.MFI.all(), 0, 100, 110000 / 2900.0, 0, 0);
    }

    @Test
    public void volumeSignedByTheCloseDirection() {
        // OBV with period 1: + on a rise, nothing when flat, - on a fall
        assertUpdates(new OBV(1), new double[]{100, 300, 300, -100}, cv(10, 100), cv(11, 200), cv(11, 300), cv(9, 400));
        // period 2 keeps the second volume raw, then signs the third against the second bar
        assertUpdates(new OBV(2), new double[]{100, 200, 100 - 400}, cv(10, 100), cv(11, 200), cv(10.5, 400));
        // rising, flat (half each way) and falling volume over two bars; no falling volume gives 0
        assertUpdates(new VR(2), new double[]{0, 0, 250 / 50.0, 50 / 350.0}, cv(10, 100), cv(11, 200), cv(11, 100), cv(9, 300));
    }

    @Test
    public void volumeTimesReturnSummedOverThePeriod() {
        // returns x volume: 200 * 0.1 = 20, 300 * -1 = -300, after the close 0 nothing, 500 * 0.2 = 100
        BarInfo[] bars = {cv(10, 100), cv(11, 200), cv(0, 300), cv(5, 400), cv(6, 500)};
        // PVT records 0 after a close of 0 and leaves its sum as it was
        assertUpdates(new PVT(2), new double[]{0, 20, -280, 0, -200}, bars);
        // VPT adds 0 for it instead
        assertUpdates(new VPT(2), new double[]{0, 20, -280, -300, 100}, bars);
    }

    @Test
    public void singleBarPrices() {
        // (10 + 12 + 8 + 10) / 4, (11 + 13 + 9 + 15) / 4, averaged over 2
        assertUpdates(new VMA(2), new double[]{10, 11}, bar(10, 12, 8, 10, 0), bar(11, 13, 9, 15, 0));
        // (12 - 10) / (14 - 9)
        // a bar with no range gives 0
        assertUpdates(new BOP(), new double[]{0.4, 0}, bar(10, 14, 9, 12, 0), bar(10, 10, 10, 10, 0));
    }
}
