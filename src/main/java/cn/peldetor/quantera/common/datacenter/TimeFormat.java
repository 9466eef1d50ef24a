package cn.peldetor.quantera.common.datacenter;

import java.time.format.DateTimeFormatter;

/** 时间格式 */
public class TimeFormat {
	
	/** 接口查询用全时间格式 */
	public static final DateTimeFormatter FULL_QUERY = DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss.S");
	
	/** 数据内完整格式yyyy-MM-dd HH:mm:ss.S */
	public static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
	
	/**  数据内完整格式yyyy-MM-dd (ISO8601) */
	public static final DateTimeFormatter YMD = DateTimeFormatter.ISO_LOCAL_DATE;
	
	/** 数据内完整格式yyyyMMdd (ISO8601) */
	public static final DateTimeFormatter YMD_PLAIN = DateTimeFormatter.BASIC_ISO_DATE;
	
}
