/*
 * Trading-type enum with no constants, so only null can hold this type.
 */
package cn.peldetor.quantera.common.data;

/**
 * 交易类型
 *
 */
public enum TradingType 
{
	;
}
