/*
 * One tick record whose price() is the latest price; BasicUtil.parseTick fills latest, bid, ask
 * and volume but not the price limits.
 */
package cn.peldetor.quantera.common.type.quotation;

public class TickInfo extends TimeUnit {
    public double ask;

    public double bid;

    public int volume;

    public double upLimit;

    public double downLimit;

    public double latest;

    @Override
    public double price() {
        return latest;
    }
}
