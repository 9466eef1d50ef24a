package cn.peldetor.quantera.common.data;

/**
 * 合约基础数据
 */
public class ContractInfo {

    /**
     * 证券类型
     */
    public SecuType secuType = SecuType.UNKOWN;

    /**
     * 交易所
     */
    public ExchangeType exchangeType = ExchangeType.UNKOWN;

    /**
     * 合约品种中文名称
     */
    public String instrumentName;

    /**
     * 合约品种代码
     */
    public String productID;

    /**
     * 保证金率 （期货类合约）
     */
    public double marginRatio = 1.0;

    /**
     * 最小价格跳动（期货类合约）
     */
    public double priceTick = 0.01;

    /**
     * 手续费乘数（期货类合约）
     */
    public int volumeMultiple = 100;

    /**
     * 按合约开仓手续费（期货类合约）
     */
    public double openRatioByMoney = 0.0001;

    /**
     * 按手数开仓手续费（期货类合约）
     */
    public double openRatioByVolume = 0;

    /**
     * 按合约平今手续费（期货类合约）
     */
    public double closeTodayRatioByMoney = 0.0001;

    /**
     * 按手数平今手续费（期货类合约）
     */
    public double closeTodayRatioByVolume = 0;

    /**
     * 按合约平仓手续费（期货类合约）
     */
    public double closeRatioByMoney = 0.0001;

    /**
     * 按手数平仓手续费（期货类合约）
     */
    public double closeRatioByVolume = 0;

    /**
     * 交易单位 （股票类合约）
     */
    public double minMoney = 5;
}
