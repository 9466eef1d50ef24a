/*
 * Asks for instrument lists by data type and table type. Its fields are public and not final, so
 * toGet and toFile reflect any change made after construction; isValid needs all three non-null.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

public class InstrumentQuery extends AbstractQueryInfo implements QueryInfo {

    public String data;

    public String table;

    public InstrumentQuery(BusinessType business, String data, String table) {
        super(business);
        this.data = data;
        this.table = table;
    }

    @Override
    public boolean isValid() {
        return business != null && data != null && table != null;
    }

    @Override
    public String toGet() {
        return "BUSINESSTYPE=" + business
                + "&DATATYPE=" + data
                + "&TABLETYPE=" + table;
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }

}
