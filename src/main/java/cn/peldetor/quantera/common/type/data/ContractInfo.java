/*
 * Mutable trading settings for one contract, with defaults. By default the security and exchange
 * types are UNKOWN, the margin ratio is 1, the price tick is 0.01 and the volume multiple is 100.
 * Fee ratios by money default to 0.0001 and by volume to 0 for opening, closing today and closing.
 * The minimum money defaults to 5.0.
 */
package cn.peldetor.quantera.common.type.data;

public class ContractInfo {

    public SecuType secuType = SecuType.UNKOWN;
    public ExchangeType exchangeType = ExchangeType.UNKOWN;
    public String instrumentName;
    public String productID;
    public double marginRatio = 1;
    public double priceTick = 0.01;
    public int volumeMultiple = 100;
    public double openRatioByMoney = 0.0001;
    public double openRatioByVolume = 0.0000;
    public double closeTodayRatioByMoney = 0.0001;
    public double closeTodayRatioByVolume = 0.0000;
    public double closeRatioByMoney = 0.0001;
    public double closeRatioByVolume = 0.0000;
    public double minMoney = 5.0;
}
