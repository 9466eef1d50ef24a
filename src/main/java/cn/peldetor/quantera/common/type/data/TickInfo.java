/*
 * Immutable tick snapshot of last, ask and bid prices, an int volume and the price-limit bounds,
 * always built with a trading day.
 */
package cn.peldetor.quantera.common.type.data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** {@link TickInfo} 用于封装逐笔数据
 *
 * @see BaseData
 */
public class TickInfo extends BaseData {


    /**
     * 最新价
     */
    public final double last;

    /**
     * 当前申卖价
     */
    public final double ask;

    /**
     * 当前申买价
     */

    public final double bid;

    /**
     * 当前成交量（流水数据中仅成交金额加权价有效）
     */
    public final int volume;

    /**
     * 当前交易阶段涨停价
     */

    public final double upLimit;

    /**
     * 当前交易阶段跌停价
     */
    public final double downLimit;

    public TickInfo(String code, ExchangeType exchangeID,
                    LocalDateTime time, LocalDate day, double last, double ask, double bid,
                    int volume, double up, double down) {
        super(code, exchangeID, time, day);
        this.last=last;
        this.ask=ask;
        this.bid=bid;
        this.volume=volume;
        this.upLimit=up;
        this.downLimit=down;
        // Copying last into the inherited price lets code reading BaseData.price get the latest
        // trade price for ticks.
        this.price=last;
    }

}
