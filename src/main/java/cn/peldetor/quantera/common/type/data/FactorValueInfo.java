/*
 * An immutable record of one factor value for one security on one trading date. All four fields
 * are set once in the constructor.
 */
package cn.peldetor.quantera.common.type.data;

import java.time.LocalDate;

public class FactorValueInfo {
    public final String factorName;
    public final String secuCode;
    public final LocalDate tradingDate;
    public final double value;

    public FactorValueInfo(String factorName, String secuCode, LocalDate tradingDate, double value) {
        this.factorName = factorName;
        this.secuCode = secuCode;
        this.tradingDate = tradingDate;
        this.value = value;
    }
}
