/*
 * Keeps a bounded window of bars for one security at one fixed bar period. push first checks that
 * the incoming unit has the same security code and a period that divides this one. A unit of the
 * same period is stored as is; a finer bar or a tick is merged with the newest stored bar through
 * BasicUtil.combine, and a non-null result is appended. Every per-field accessor reads through
 * last, so index 0 is the newest bar.
 */
package cn.peldetor.quantera.common.storage;

import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.TickInfo;
import cn.peldetor.quantera.common.type.quotation.TimeUnit;
import cn.peldetor.quantera.common.util.BasicUtil;

import java.util.List;

public class BarSeries implements ResolutionSeries<BarInfo> {
    private final SlidingWindow<BarInfo> data;
    public final String target;
    public final TimeFrame resolution;

    /**
     * A capacity limits how many bars are kept; once it is exceeded, the oldest bar is dropped.
     */
    public BarSeries(String target, TimeFrame resolution, int capacity) {
        // A TICK series has a period of 0, which the divisibility check in push could not use as a
        // bar period.
        if (resolution == TimeFrame.TICK) {
            throw new IllegalArgumentException("can not initiate a BarSeries for TICK data");
        }
        this.data = new SlidingWindow<BarInfo>(capacity);
        this.target = target;
        this.resolution = resolution;
    }

    /**
     * Integer.MAX_VALUE capacity means old bars are in practice never dropped.
     */
    public BarSeries(String target, TimeFrame resolution) {
        this(target, resolution, Integer.MAX_VALUE);
    }

    public void push(TimeUnit drive) {
        if (!this.target.equals(drive.secuCode)) {
            throw new RuntimeException("failed since use " + drive.secuCode + " to update " + this.target);
        }
        // ticks have a zero period, so they skip the divisibility check
        if (drive.resolution != TimeFrame.TICK && this.resolution.value() % drive.resolution.value() != 0) {
            throw new RuntimeException("failed since use " + drive.resolution.name() + " to update " + this.resolution.name());
        }
        // For example, a MIN_5 series (300) fed MIN_1 bars (60) passes the check because 300 % 60
        // is 0. Fed MIN_2 bars (120), it throws because 300 % 120 is 60. A coarser drive also
        // throws: a MIN_1 series fed MIN_5 gives 60 % 300 = 60.
        if (this.resolution == drive.resolution) {
            this.data.push((BarInfo) drive);
        } else {
            // On an empty series combine receives null, so it starts from the drive alone.
            BarInfo last = this.isEmpty() ? null: this.tail();
            BarInfo newBar = null;
            switch (drive.resolution) {
                case TICK: {
                    newBar = BasicUtil.combine(last, (TickInfo) drive, this.resolution); break;
                }
                default: {
                    newBar = BasicUtil.combine(last, (BarInfo) drive, this.resolution); break;
                }
            }
            // A null from combine appends nothing, so the series is left unchanged by this push.
            if (newBar != null) {
                this.data.push(newBar);
            }
        }
    }

    public BarInfo last(int index) {
        return this.data.last(index);
    }

    public BarInfo first(int index) {
        return this.data.first(index);
    }

    public List<BarInfo> sub(int from, int to) {
        return this.data.sub(from, to);
    }

    public int size() {
        return this.data.size();
    }

    /**
     * Index counts back from the newest bar. An index outside 0 to size - 1 throws from
     * SlidingWindow.last.
     */
    public double high(int index) {
        return this.last(index).high;
    }

    public double low(int index) {
        return this.last(index).low;
    }

    public double open(int index) {
        return this.last(index).open;
    }

    public double close(int index) {
        return this.last(index).close;
    }

    public double volume(int index) {
        return this.last(index).volume;
    }

    public double value(int index) {
        return this.last(index).value;
    }

    /**
     * Bars carry no quote sides, so ask and bid always return 0.
     */
    public double ask(int index) {
        return 0;
    }

    public double bid(int index) {
        return 0;
    }

    /**
     * For bars, the price is the close.
     */
    public double price(int index) {
        return this.last(index).close;
    }

    public String target() {
        return this.target;
    }

    public TimeFrame resolution() {
        return this.resolution;
    }
}
