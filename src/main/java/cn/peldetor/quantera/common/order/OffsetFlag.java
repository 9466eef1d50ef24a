/*
 * Open or close flag; toString labels OPEN as 开仓, and both CLOSE and CLOSETODAY print 平仓.
 */
package cn.peldetor.quantera.common.order;

/**
 * 开平标志
 *
 */
public enum OffsetFlag
{
	/**
	 * 开仓
	 */
	OPEN,
	
	/**
	 * 平仓
	 */
	CLOSE,
	
	/**
	 * 平今
	 */
    CLOSETODAY;
	
	@Override
	public String toString() {
		return this == OPEN ? "开仓" : "平仓";
	}
}
