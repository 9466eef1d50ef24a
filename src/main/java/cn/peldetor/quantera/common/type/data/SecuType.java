/*
 * Sorts a security code into a broad type by looking up its contract through
 * BasicUtil.contractFromCode and switching on the contract's exchange. parse only ever returns
 * GOLD, COMMODITY, COMMODITY_FUTURES, FINANCIAL_FUTURES, STOCK or UNKOWN; BOND, BETA, INDEX, ETF
 * and OPTIONS never come from it.
 */
package cn.peldetor.quantera.common.type.data;

import cn.peldetor.quantera.common.util.BasicUtil;

public enum SecuType {
    STOCK,
    FINANCIAL_FUTURES,
    COMMODITY_FUTURES,
    BOND,
    BETA,
    COMMODITY,
    INDEX,
    ETF,
    OPTIONS,
    GOLD,
    UNKOWN;
    public static SecuType parse(String code) {
        SecuType result = SecuType.UNKOWN;
        ContractInfo item = BasicUtil.contractFromCode(code);
        if (item != null) {
            // An exchange not listed below, such as UNKOWN, leaves the result at UNKOWN, so a
            // contract that is found does not always get a type.
            switch (item.exchangeType) {
                case SGE: {
                    result = SecuType.GOLD;
                    break;
                }
                case BOCE: {
                    result = SecuType.COMMODITY;
                    break;
                }
                case CZCE:
                case DCE:
                case INE:
                case SHFE: {
                    result = SecuType.COMMODITY_FUTURES;
                    break;
                }
                case CFFEX: {
                    result = SecuType.FINANCIAL_FUTURES;
                    break;
                }
                case SSE:
                case SZSE: {
                    result = STOCK;
                    break;
                }
            }
        } else {
            // assume any unknown secuCodes to be Stocks.
            result = SecuType.STOCK;
        }
        return result;
    }
}
