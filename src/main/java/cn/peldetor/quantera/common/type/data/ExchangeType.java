/*
 * Exchange codes. UNKOWN is the default exchange type of a ContractInfo.
 */
package cn.peldetor.quantera.common.type.data;

public enum ExchangeType {
    UNKOWN,
    BOCE,
    SHFE,
    CFFEX,
    DCE,
    CZCE,
    INE,
    SGE,
    SZSE,
    SSE
}
