/*
 * Names the factor values of one table and security over a date range. toGet writes the fields as
 * key=value pairs joined by ampersands; toFile reuses that string with a .csv suffix.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

import java.time.LocalDate;

public class FactorValueQuery extends AbstractQueryInfo implements QueryInfo {

    public final String tableName;
    public final String secuCode;
    public final LocalDate startDate;
    public final LocalDate endDate;


    public FactorValueQuery(BusinessType business, String tablename, String secucode, LocalDate startdate, LocalDate enddate) {
        super(business);
        this.tableName = tablename;
        this.secuCode = secucode;
        this.startDate = startdate;
        this.endDate = enddate;
    }

    @Override
    public boolean isValid() {
        return false;
        }

    @Override
    public String toGet() {
        // name() writes the business type's constant name.
        String strBusiness="BUSINESSTYPE=" + this.business.name();
        String strTableName="&TABLENAME=" + this.tableName;
        String strSecuCode="&SECUCODE=" + this.secuCode;
        // LocalDate.toString gives ISO-8601 year-month-day text; a null start or end date throws
        // NullPointerException here.
        String strStartDate="&STARTTIME=" + this.startDate.toString();
        String strEndDate="&ENDTIME=" + this.endDate.toString();
        return strBusiness+strTableName+strSecuCode+strStartDate+strEndDate;
    }

    @Override
    public String toFile() {
        // The file name is built from the query string, so equal queries map to the same file.
        return toGet() + ".csv";
    }

}
