/*
 * Describes a request for bars of one code, or of the whole market, over a time range at a given
 * resolution. toGet builds the query string with both times in TimeFormat.FULL_QUERY, and
 * BasicUtil's bar parsers read secu, code, resolution and exID from this object to fill each bar.
 * isValid needs every field except exID non-null, and start not after end.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.datacenter.TimeFormat;
import cn.peldetor.quantera.common.type.data.BusinessType;
import cn.peldetor.quantera.common.type.data.ContractInfo;
import cn.peldetor.quantera.common.type.data.ExchangeType;
import cn.peldetor.quantera.common.type.data.SecuType;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.util.BasicUtil;

import java.time.LocalDateTime;

public class QuotationQuery extends AbstractTimeQueryInfo implements QueryInfo {

    /**
     * Left null by the first constructor, set to UNKOWN by the market-wide one and taken from the
     * matched contract by the code-based one; toGet does not include it.
     */
    public ExchangeType exID;

    /** 品种类型 */
    public final String secu;

    /** 证券代码 */
    public final String code;

    /** K线级别 */
    public final TimeFrame resolution;

    public QuotationQuery(BusinessType business, String secu, String code, TimeFrame resolution,
                          LocalDateTime start, LocalDateTime end) {
        super(business, start, end);
        this.secu = secu;
        this.code = code;
        this.resolution = resolution;
    }


    /** 得到交易所全库行情 */
    public QuotationQuery(BusinessType business, String secu, LocalDateTime start, LocalDateTime end) {
        // Fixes code to ALLMKT and resolution to DAY, so the caller chooses only secu and the time
        // range.
        super(business, start, end);
        this.exID = ExchangeType.UNKOWN;
        this.secu = secu;
        this.code = "ALLMKT";
        this.resolution = TimeFrame.DAY;
    }

    public QuotationQuery(BusinessType business, String code, TimeFrame resolution,
                          LocalDateTime start, LocalDateTime end) {
        super(business, start, end);

        // For a code that BasicUtil.contractFromCode does not recognise it returns null, and
        // reading ci.exchangeType then throws NullPointerException.
        ContractInfo ci = BasicUtil.contractFromCode(code);
        this.exID = ci.exchangeType;
        this.secu = SecuType.parse(code).toString();
        this.code = code;

        this.resolution = resolution;

    }

    @Override
    public boolean isValid() {
        return business != null
                       && secu != null
                       && code != null
                       && start != null && end != null
                       && resolution != null
                       && !start.isAfter(end);
    }

    @Override
    public String toGet() {
        return "SECUCODE=" + code
                       + "&BUSINESSTYPE=" + business.name()
                       + "&SECUTYPE=" + secu
                       + "&TIMEFRAME=" + resolution.name()
                       + "&STARTTIME=" + start.format(TimeFormat.FULL_QUERY)
                       + "&ENDTIME=" + end.format(TimeFormat.FULL_QUERY);
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }
}
