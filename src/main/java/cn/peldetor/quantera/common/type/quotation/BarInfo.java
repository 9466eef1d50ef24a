/*
 * One bar of open, high, low, close, volume and value; price() reports the close, and toString
 * prints time, code and close separated by tabs.
 */
package cn.peldetor.quantera.common.type.quotation;

public class BarInfo extends TimeUnit {
    public double open;
    public double high;
    public double low;
    public double close;
    public double volume;
    public double value;

    @Override
    public String toString() {
        return tradingTime + "\t" + secuCode + "\t" + close;
    }

    @Override
    public double price() {
        return close;
    }
}
