/*
 * Lists six business categories of data, from fundamentals to conditions.
 */
package cn.peldetor.quantera.common.type.data;

public enum  BusinessType {
    FUNDAMENTAL,
    INSTRUMENT,
    FACTOR,
    QUOTATION,
    USERDEFINED,
    CONDITION
}
