package cn.peldetor.quantera.common.factor.composite;

import org.junit.Test;

import static cn.peldetor.quantera.common.factor.Bars.assertSeries;
import static cn.peldetor.quantera.common.factor.Bars.assertUpdates;
import static cn.peldetor.quantera.common.factor.Bars.bar;

/** Indicators over closes built on moving averages; EMA(2) weighs the new input 2/3. */
public class AveragesAndOscillatorsTest {

    @Test
    public void chainedEmas() {
        // EMA(2) of 3, 6: 3, 5; of that: 3, 13/3; of that: 3, 35/9
        assertUpdates(new TEMA(2), new double[]{3, 15 - 13 + 35 / 9.0}, 3.0, 6.0);
        // TRIX: no change on the first input, then 100 * (35/9 - 3) / 3
        assertUpdates(new TRIX(2), new double[]{0, 800 / 27.0}, 3.0, 6.0);
        assertUpdates(new TRMA(2, 2), new double[]{0, 400 / 27.0}, 3.0, 6.0);
        // each DEMA(2, 0.5) stage turns a step of d into 1.5 * 2/3 d - 0.5 * 4/9 d = 7/9 d
        assertUpdates(new T3(2, 0.5), new double[]{3, 3 + 3 * Math.pow(7 / 9.0, 3)}, 3.0, 6.0);
    }

    @Test
    public void differencesOfAverages() {
        APO apo = new APO(1, 2);
        // short EMA(1) 0, 3, 6 less long EMA(2) 0, 2, 14/3; a short average of 0 records nothing
        assertUpdates(apo, new double[]{1, 4 / 3.0}, 0.0, 3.0, 6.0);
        assertUpdates(new PPO(1, 2), new double[]{100 / 3.0, 200 / 9.0}, 0.0, 3.0, 6.0);
        // fast EMA(1) less slow EMA(2) 2, 4, 26/3: 0, 1, 7/3; its EMA(2): 0, 2/3, 16/9; twice the gap
        assertUpdates(new MACD(1, 2, 2), new double[]{0, 2 / 3.0, 10 / 9.0}, 2.0, 5.0, 11.0);
        // QACD: the same difference less its EMA(2)
        assertUpdates(new QACD(1, 2, 2), new double[]{0, 1 / 3.0, 7 / 3.0 - 16 / 9.0}, 2.0, 5.0, 11.0);

        DMA dma = new DMA(1, 2, 2);
        // SMA(1) - SMA(2): 0, 4 - 3, 8 - 6; its SMA(2): 0, 0.5, 1.5
        assertUpdates(dma, new double[]{0, 1, 2}, 2.0, 4.0, 8.0);
        assertSeries(dma.AMA.all(), 0, 0.5, 1.5);
        // input less SMA(2): 2 - 2, 4 - 3, 8 - 6
        assertUpdates(new OSC(2), new double[]{0, 1, 2}, 2.0, 4.0, 8.0);
        // an average under 1e-7 records 0; then 100 * (4 - 2) / 2, 100 * (8 - 6) / 6
        assertUpdates(new BIAS(2), new double[]{0, 100, 100 / 3.0}, 0.0, 4.0, 8.0);
        // SMA(3) 1, 1.5, 2, 3, 4: the input less the average two updates before
        assertUpdates(new DPO(3), new double[]{3 - 1, 4 - 1.5, 5 - 2}, 1.0, 2.0, 3.0, 4.0, 5.0);
    }

    @Test
    public void averagesOfAverages() {
        // odd period 3: SMA(2) of SMA(2); even period 4: SMA(3) of SMA(2) = 2, 3, 6
        assertUpdates(new TMA(3), new double[]{2, 2.5, 4.5}, 2.0, 4.0, 8.0);
        assertUpdates(new TMA(4), new double[]{2, 2.5, 11 / 3.0}, 2.0, 4.0, 8.0);
        // SMA(1), SMA(2), SMA(4): (0 + 4 + 4) / 3 on the third input
        assertUpdates(new PBX(1), new double[]{4, 20 / 3.0, 8 / 3.0}, 4.0, 8.0, 0.0);
    }

    @Test
    public void bandsAroundTheAverage() {
        // mean of squares less squared mean: 1 - 1, 5 - 4, 17 - 16
        assertUpdates(new STDDEV(2), new double[]{0, 1, 1}, 1.0, 3.0, 5.0);
        // equal inputs, where rounding takes the difference below 0
        assertUpdates(new STDDEV(3), new double[]{0, 0, 0, 0}, 0.1, 0.1, 0.1, 0.1);
        BBANDS bands = new BBANDS(2, 2.0);
        assertUpdates(bands, new double[]{1, 2, 4}, bar(1), bar(3), bar(5));
        assertSeries(bands.UPPERBAND.all(), 1, 4, 6);
        assertSeries(bands.LOWERBAND.all(), 1, 0, 2);
        ENV env = new ENV(2, 0.1);
        assertUpdates(env, new double[]{11, 16.5}, 10.0, 20.0);
        assertSeries(env.LOWER.all(), 9, 13.5);
    }

    @Test
    public void strengthOfRisesAgainstFalls() {
        // rises 2, 0, 3 and falls 0, 1, 0 averaged over 1, then 2 inputs: (2, 0), (1, 0.5), (2, 0.25)
        assertUpdates(new CMO(2), new double[]{0, 100, 100 / 3.0, 700 / 9.0}, 10.0, 12.0, 11.0, 14.0);
        // the first input records nothing; (0 + 2) / 2 against 0, then 1 / 2 against 1 / 2
        assertUpdates(new RSI(2), new double[]{100, 50}, 10.0, 12.0, 11.0);
        // no rise and no fall yet gives 0
        assertUpdates(new CMO(2), new double[]{0, 0}, 10.0, 10.0);
        assertUpdates(new RSI(2), new double[]{0}, 10.0, 10.0);
    }
}
