package cn.peldetor.quantera.common.data;

import java.time.LocalDateTime;

/**
 * K线数据
 *
 */
public class BarInfo extends BaseData {
    /**
     * K线时间窗口
     */
    public final TimeFrame barTimeFrame;

    /**
     * 最高价
     */
    public double highPrice = 0.0;

    /**
     * 最低价
     */
    public double lowPrice = 0.0;

    /**
     * 开盘价
     */
    public double openPrice = 0.0;

    /**
     * 收盘价
     */
    public double closePrice = 0.0;

    /**
     * 成交量
     */
    public int volume = 0;

    /**
     *
     * @param code 交易标的
     * @param exchangeID 交易所
     * @param time K线时间
     * @param tradingday 交易日
     * @param timeframe K线窗口
     */
    public BarInfo(String code, ExchangeType exchangeID, LocalDateTime time, LocalDateTime tradingday, TimeFrame timeframe) {
        super(code, exchangeID, time, tradingday);
        this.barTimeFrame = timeframe;
    }

    /**
     *
     * @param code 交易标的
     * @param exchangeID 交易所
     * @param time K线时间
     * @param timeframe K线窗口
     */
    public BarInfo(String code, ExchangeType exchangeID, LocalDateTime time, TimeFrame timeframe) {
        super(code, exchangeID, time);
        this.barTimeFrame = timeframe;

    }
}
