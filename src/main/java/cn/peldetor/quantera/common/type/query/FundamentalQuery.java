/*
 * Asks for one data type of one code, optionally bounded by a time range. toGet writes NULL for a
 * missing time instead of failing, and appends business through its toString rather than name().
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.datacenter.TimeFormat;
import cn.peldetor.quantera.common.type.data.BusinessType;

import java.time.LocalDateTime;

public class FundamentalQuery extends AbstractTimeQueryInfo implements QueryInfo {

    /** 证券代码 */
    public final String code;

    /** 数据类型 */
    public final String data;

    /**
     * Leaves both times null, so isValid is false for these objects even though toGet still builds
     * a string.
     */
    public FundamentalQuery(BusinessType business, String data, String code) {
        this(business, data, code, null, null);
    }

    public FundamentalQuery(BusinessType business, String data, String code,
                            LocalDateTime start, LocalDateTime end) {
        super(business, start, end);
        this.code = code;
        this.data = data;
    }

    @Override
    public boolean isValid() {
        return business != null && code != null && data != null
                && start != null && end != null && !start.isAfter(end);
    }

    @Override
    public String toGet() {
        return "SECUCODE=" + code
                + "&BUSINESSTYPE=" + business
                + "&DATATYPE=" + data
                + "&STARTTIME=" + (start == null ? "NULL": start.format(TimeFormat.FULL_QUERY))
                + "&ENDTIME=" + (end == null ? "NULL" : end.format(TimeFormat.FULL_QUERY));
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }
}
