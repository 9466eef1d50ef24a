/*
 * Asks for one factor table over a time range, either for one code or, when code is empty, for the
 * whole market. isValid requires every field non-null and start not after end, so equal times
 * pass. toGet formats both times with TimeFormat.FULL_QUERY, and toFile appends .csv to that
 * string.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.datacenter.TimeFormat;
import cn.peldetor.quantera.common.type.data.BusinessType;

import java.time.LocalDateTime;

public class FactorQuery extends AbstractTimeQueryInfo implements QueryInfo {

    /** 证券代码 */
    public final String code;

    /** 字段名 */
    public final String table;

    public FactorQuery(BusinessType business, String code, String table,
                       LocalDateTime start, LocalDateTime end) {
        super(business, start, end);
        this.code = code;
        this.table = table;
    }

    @Override
    public boolean isValid() {
        return business != null
                && code != null
                && start != null && end != null
                && table != null
                && !start.isAfter(end);
    }

    @Override
    public String toGet() {
        // An empty code is sent as SECUCODE=ALLMKT; a null code fails isValid and would print as
        // null here.
        if ("".equals(code)) {
            return "SECUCODE=ALLMKT&" +
                    "BUSINESSTYPE=" + business.name() + "&TABLENAME=" + table +
                    "&STARTTIME=" + start.format(TimeFormat.FULL_QUERY) +
                    "&ENDTIME=" + end.format(TimeFormat.FULL_QUERY);
        } else {
            return "SECUCODE=" + code +
                    "&BUSINESSTYPE=" + business.name() + "&TABLENAME=" + table +
                    "&STARTTIME=" + start.format(TimeFormat.FULL_QUERY) +
                    "&ENDTIME=" + end.format(TimeFormat.FULL_QUERY);
        }
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }
}
