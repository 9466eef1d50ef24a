/*
 * Asks for the trading calendar, with the table type defaulting to DEFAULT when none is given.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

public class TradingDayQuery extends AbstractQueryInfo implements QueryInfo {
    public final String tableType;

    public TradingDayQuery(BusinessType business, String type) {
        super(business);
        tableType = type;
    }

    public TradingDayQuery(BusinessType business) {
        super(business);
        tableType = "DEFAULT";
    }

    /**
     * Returns true without checks, so a null business passes here but makes toGet throw
     * NullPointerException at business.name().
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toFile() {
        return toGet() + ".csv";
    }

    @Override
    public String toGet() {
        return "BUSINESSTYPE=" + business.name() + "&DATATYPE=TRADINGDATE&TABLETYPE=" + tableType;
    }
}
