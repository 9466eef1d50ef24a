/*
 * Enumerates bar widths, each carrying its length in minutes, with a reverse lookup from a minute
 * count back to its constant.
 */
package cn.peldetor.quantera.common.data;

/**
 * K线或采样时间窗口
 *
 */
public enum TimeFrame
{
	/**
	 * Tick 
	 *
	 */
	TICK(0),
	
	/**
	 * 1 分钟
	 *
	 */
	MIN_1(1),
	
	/**
	 * 3 分钟
	 *
	 */
	MIN_3(3),
	
	/**
	 * 5 分钟
	 *
	 */
	MIN_5(5),
	
	/**
	 * 15 分钟
	 *
	 */
	MIN_15(15),
	
	/**
	 * 30 分钟
	 *
	 */
	MIN_30(30),
	
	/**
	 * 1 小时
	 *
	 */
	HOUR_1(60),
	
	/**
	 * 2 小时
	 *
	 */
	HOUR_2(120),
	
	/**
	 * 4 小时
	 *
	 */
	HOUR_4(240),
	
	/**
	* 1 交易日
	*
	*/
	DAY(1440),
	 

	WEEK(1440*7);
	
	/**
	 * Minutes per bar; TICK holds 0, and WEEK holds 10080 (seven 1440-minute days).
	 */
	private int value=0;
	TimeFrame(int value)
	{
		this.value=value;
	}
	
	/**
	 * 根据大小转换颗粒度
	 * @param value 分钟值
	 * @return 分钟值对应的时间帧枚举
	 */
	public static TimeFrame valueOf(int value)
	{
		// Only the exact minute counts of the constants map back, so 10, for example, yields null
		// rather than an exception; this int overload sits beside the enum's built-in
		// valueOf(String).
		switch (value)
		{
		case 0:
			return TimeFrame.TICK;
		case 1:
			return TimeFrame.MIN_1;
		case 3:
			return TimeFrame.MIN_3;
		case 5:
			return TimeFrame.MIN_5;
		case 15:
			return TimeFrame.MIN_15;
		case 30:
			return TimeFrame.MIN_30;
		case 60:
			return TimeFrame.HOUR_1;
		case 120:
			return TimeFrame.HOUR_2;
		case 240:
			return TimeFrame.HOUR_4;
		case 1440:
			return TimeFrame.DAY;
		case 1440*7:
			return TimeFrame.WEEK;

		default:
			return null;
		}
	}
	
	/**
	 * 获取值
	 * @return 分钟大小
	 */
	public int value()
	{
		return value;
	}

}
