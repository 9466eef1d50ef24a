/*
 * Describes a filtered table query by space, table, column list and where condition, all written
 * into the query string as given. isValid does not check cols, so a null cols appears as the text
 * null in toGet, and toFile is that string plus .csv.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

public class ConditionQuery extends AbstractQueryInfo implements QueryInfo {

    /** 表空间 */
    protected final String space;

    /** 表名 */
    protected final String table;

    /** 列名 */
    protected final String cols;

    /** 条件 */
    protected final String where;

    protected final String allCols;

    public ConditionQuery(BusinessType businessType, String space, String table,
                          String cols, String allCols, String where) {
        super(businessType);
        this.space = space;
        this.table = table;
        this.cols = cols;
        this.allCols = allCols;
        this.where = where;
    }

    @Override
    public boolean isValid() {
        return business != null && space != null && table != null && where != null;
    }

    @Override
    public String toGet() {
        return "BUSINESSTYPE=" + business.name() + "&SPACE=" + space +
                "&TABLE=" + table + "&COLS=" + cols + "&WHERE=" + where;
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }
}
