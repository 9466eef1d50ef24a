package cn.peldetor.quantera.common.data;

/**
 * 交易所代码
 *
 */
public enum ExchangeType {
    /**
     * 未知
     */
    UNKOWN,

    /**
     * 内生数据（本源）
     */
    BOCE,

	/**
	 * 上海期货交易所
	 */
	SHFE,
	
	/**
	 * 中国金融期货交易所
	 */
	CFFEX,

	/**
	 * 大连商品交易所
	 */
	DCE,
	
	/**
	 * 郑州商品交易所
	 */
	CZCE,

	/**
	 * 上海国际能源交易中心
	 * SHFE的子市场
	 */
	INE,

	/**
	 * 上海黄金交易所
	 */
	SGE,

	/**
	 * 深圳证券交易所
	 */
	SZSE,

	/**
	 * 上海证券交易所
	 */
	SSE;

	
}
