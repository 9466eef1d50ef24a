/*
 * Classifies a security code by looking up its contract record through DataCenter and mapping that
 * record's exchange to a category; a code with no matching contract is treated as a stock.
 */
package cn.peldetor.quantera.common.data;

import cn.peldetor.quantera.datacenter.DataCenter;

/**
 * 证券类型
 *
 */
public enum SecuType {
	
	/**
	 * 股票
	 */
	STOCK,
	
	/**
	 * 金融期货(股指期货，国债期货)
	 */
	FINANCIAL_FUTURES,
	
	/**
	 * 商品期货
	 */
	COMMODITY_FUTURES,
	
	/**
	 * 债券
	 */
	BOND,
	
	/**
	 * 基差
	 */
	BETA,
	
	/**
	 * 大宗商品
	 */
	COMMODITY,
	
	/**
	 * 指数
	 */
	INDEX,
	
	/**
	 * 场内基金
	 */
	ETF,

	/**
	 * 期权合约
	 */
	OPTIONS,
	
	/**
	 * 贵金属
	 */
	GOLD,
	
	/**
	 * 未知类型（没有匹配到交易所）
	 */
	UNKOWN;

	public static SecuType parse(String code) {
		// The result stays UNKOWN for exchanges the switch does not list, e.g. SSE or SZSE when a
		// contract record exists for the code.
		SecuType result = SecuType.UNKOWN;
		ContractInfo item=DataCenter.getContractInfoByCode(code);
		if (item != null) {
			switch (item.exchangeType) {
				case BOCE:
					result = SecuType.COMMODITY;
					break;
				case CZCE:
				case DCE:
				case SHFE:
				case INE:
					result = SecuType.COMMODITY_FUTURES;
					break;
				case CFFEX:
					result = SecuType.FINANCIAL_FUTURES;
					break;
				case SGE:
					result = SecuType.GOLD;
					result=COMMODITY; 
				default:
					break;
			}
		}else{
			result=SecuType.STOCK;
		}
		return result;
	}
}
