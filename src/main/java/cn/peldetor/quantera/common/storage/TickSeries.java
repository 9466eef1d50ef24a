/*
 * Keeps a bounded window of ticks for one security. push rejects a unit with another security code
 * and stores the rest as TickInfo. The accessors read through last, so index 0 is the newest tick.
 * ask, bid and price come from the tick, and close returns the price. high, low, open, volume and
 * value always return 0, because ticks have no bar fields.
 */
package cn.peldetor.quantera.common.storage;

import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.quotation.TickInfo;
import cn.peldetor.quantera.common.type.quotation.TimeUnit;

import java.util.List;

public class TickSeries implements ResolutionSeries<TickInfo>{
    private final SlidingWindow<TickInfo> data;
    public final String target;
    /**
     * Fixed at TICK, whose period value is 0.
     */
    public final TimeFrame resolution = TimeFrame.TICK;

    /**
     * The capacity limits how many ticks are kept; once it is exceeded, the oldest tick is
     * dropped.
     */
    public TickSeries(String target, int capacity) {
        this.data = new SlidingWindow<TickInfo>(capacity);
        this.target = target;
    }

    /**
     * Integer.MAX_VALUE capacity means old ticks are in practice never dropped.
     */
    public TickSeries(String target) {
        this(target, Integer.MAX_VALUE);
    }

    public void push(TimeUnit drive) {
        // The security code must match exactly. A mismatch throws before anything is stored.
        if (!this.target.equals(drive.secuCode)) {
            throw new RuntimeException("failed since use " + drive.secuCode + " to update " + this.target);
        }
        // ticks have a zero period, so they skip the divisibility check
        if (drive.resolution != TimeFrame.TICK && this.resolution.value() % drive.resolution.value() != 0) {
            throw new RuntimeException("failed since use " + drive.resolution.name() + " to update " + this.resolution.name());
        }
        // With this series's period of 0, 0 % n is 0 for any nonzero n, so the check above passes
        // for every non-tick drive.
        this.data.push((TickInfo)drive);
    }

    public TickInfo last(int index) {
        return this.data.last(index);
    }

    public TickInfo first(int index) {
        return this.data.first(index);
    }


    public List<TickInfo> sub(int from, int to) {
        return this.data.sub(from, to);
    }

    public int size() {
        return this.data.size();
    }

    /**
     * Ticks carry no bar fields, so high, low, open, volume and value all return 0.
     */
    public double high(int index) {
        return 0;
    }

    public double low(int index) {
        return 0;
    }

    public double open(int index) {
        return 0;
    }

    /**
     * The close of a tick is its price, read from TickInfo.price() on the same indexed tick.
     */
    public double close(int index) {
        return this.price(index);
    }

    public double volume(int index) {
        return 0;
    }

    public double value(int index) {
        return 0;
    }

    public double ask(int index) {
        return this.last(index).ask;
    }

    public double bid(int index) {
        return this.last(index).bid;
    }

    public double price(int index) {
        return this.last(index).price();
    }

    public String target() {
        return this.target;
    }

    public TimeFrame resolution() {
        return this.resolution;
    }
}
