/*
 * Static shortcuts that load bars, ticks and day bars from QuandisSource.def by calendar day. Each
 * call builds a new DataCenter, so nothing is kept between calls.
 */
package cn.peldetor.quantera.common.datacenter;

import cn.peldetor.quantera.common.datacenter.source.QuandisSource;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;
import cn.peldetor.quantera.common.type.quotation.TickInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

/** 加载历史行情 */
public class HistoricalData {

	/** 加载从start到end的BarInfo数据 */
	public static List<BarInfo> bars(String code, TimeFrame resolution, LocalDate start, LocalDate end) {
		// The range runs from the start of the first day to LocalTime.MAX on the last, so the end
		// day is included in full.
		return DataCenter.create(QuandisSource.def).bar(code, resolution, LocalDateTime.of(start, LocalTime.MIN), LocalDateTime.of(end, LocalTime.MAX));
	}
	
	/** 加载day天的BarInfo数据 */
	public static List<BarInfo> bars(String code, TimeFrame resolution, LocalDate day) {
		// Single-day overloads use the same date for both ends, covering 00:00 to the last instant
		// of that day.
		return DataCenter.create(QuandisSource.def).bar(code, resolution, LocalDateTime.of(day, LocalTime.MIN), LocalDateTime.of(day, LocalTime.MAX));
	}

	/** 加载从start到end的TickInfo数据 */
	public static List<TickInfo> ticks(String code, LocalDate start, LocalDate end) {
		// Ticks come back sorted by trading time, as DataCenter sorts them after parsing.
		return DataCenter.create(QuandisSource.def).tick(code, LocalDateTime.of(start, LocalTime.MIN), LocalDateTime.of(end, LocalTime.MAX));
	}
	
	/** 加载day天的TickInfo数据 */
	public static List<TickInfo> ticks(String code, LocalDate day) {
		return DataCenter.create(QuandisSource.def).tick(code, LocalDateTime.of(day, LocalTime.MIN), LocalDateTime.of(day, LocalTime.MAX));
	}

	/** 加载从start到end的日线行情数据 */
	public static List<DayBarInfo> dayBars(String code, LocalDate start, LocalDate end) {
		return DataCenter.create(QuandisSource.def).dayBar(code, LocalDateTime.of(start, LocalTime.MIN), LocalDateTime.of(end, LocalTime.MAX));
	}
	
	/** 加载day天的日线行情数据 */
	public static List<DayBarInfo> dayBars(String code, LocalDate day) {
		return DataCenter.create(QuandisSource.def).dayBar(code, LocalDateTime.of(day, LocalTime.MIN), LocalDateTime.of(day, LocalTime.MAX));
	}
	
	/** 加载从start到end的日线行情数据 */
	public static List<DayBarInfo> dayBars(String code,String type, LocalDate start, LocalDate end) {
		// The type string is passed through as the secu type instead of being parsed from the
		// code.
		return DataCenter.create(QuandisSource.def).dayBar(code,type, LocalDateTime.of(start, LocalTime.MIN), LocalDateTime.of(end, LocalTime.MAX));
	}
	
	/** 加载day天的日线行情数据 */
	public static List<DayBarInfo> dayBars(String code,String type, LocalDate day) {
		return DataCenter.create(QuandisSource.def).dayBar(code,type, LocalDateTime.of(day, LocalTime.MIN), LocalDateTime.of(day, LocalTime.MAX));
	}
	
}
