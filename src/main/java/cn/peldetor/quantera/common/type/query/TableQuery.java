/*
 * Asks for a whole table by space and name, with an optional column list. isValid skips cols, so a
 * null cols shows up as the text null in toGet; business is appended through its toString.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

public class TableQuery extends AbstractQueryInfo implements QueryInfo {

    /** 表空间 */
    protected final String space;

    /** 表名 */
    protected final String table;

    /** 列名 */
    protected final String cols;

    public TableQuery(BusinessType businessType, String space, String table, String cols) {
        super(businessType);
        this.space = space;
        this.table = table;
        this.cols = cols;
    }

    @Override
    public boolean isValid() {
        return business != null && space != null && table != null;
    }

    @Override
    public String toGet() {
        return "BUSINESSTYPE=" + business + "&SPACE=" + space + "&TABLE=" + table + "&COLS=" + cols;
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }

}
