/*
 * Turns queries into parsed, time-sorted records (bars, ticks, day bars, trading days, factor
 * values and instrument info) read as text lines from a DataSource. Public methods build a
 * QuotationQuery or FactorQuery, private fetch methods check the resolution, read the lines
 * through stream() and parse each with BasicUtil before sorting. bar() builds larger frames by
 * merging 1- or 5-minute bars. The only state is the final source, so one instance serves any
 * number of queries.
 */
package cn.peldetor.quantera.common.datacenter;

import cn.peldetor.quantera.common.datacenter.source.DataSource;
import cn.peldetor.quantera.common.datacenter.source.FileSource;
import cn.peldetor.quantera.common.datacenter.source.QuandisSource;
import cn.peldetor.quantera.common.type.data.BusinessType;
import cn.peldetor.quantera.common.type.data.FactorValueInfo;
import cn.peldetor.quantera.common.type.data.SecuBaseInfo;
import cn.peldetor.quantera.common.type.data.SecuType;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.data.TradingDay;
import cn.peldetor.quantera.common.type.query.FactorQuery;
import cn.peldetor.quantera.common.type.query.InstrumentQuery;
import cn.peldetor.quantera.common.type.query.QueryInfo;
import cn.peldetor.quantera.common.type.query.QuotationQuery;
import cn.peldetor.quantera.common.type.query.TradingDayQuery;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;
import cn.peldetor.quantera.common.type.quotation.TickInfo;
import cn.peldetor.quantera.common.util.BasicUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * <b>1.初始化， 创建实例，需要传入DataSource（数据来源)</b>
 * 
 **/
public class DataCenter {
	/** 数据分隔符 */
	public static final String DATA_DELIMITER = ",";
	
	/** 数据来源 */
	public final DataSource source;
	
	/** 工厂方法 */
	public static DataCenter create(DataSource source) {
		return new DataCenter(source);
	}
	
	/** 
	 * 构造方法 
	 */
	public DataCenter(DataSource source) {
		this.source = source;
	}

	/** 获取行情数据流 */
	public Stream<String> stream(QueryInfo query) {
		// Stays empty if opening or reading the source throws an IOException; the error is printed
		// and callers get no rows instead of an exception.
		Stream<String> stream = Stream.empty();
		try (InputStream input = source.stream(query);
				BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
			// All lines are read into a list before the stream is returned, because the try block
			// closes the reader and input on exit, so a lazy stream over the reader could not be
			// consumed later.
			List<String> lines = new LinkedList<String>();
			String line = "";
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			// Filtering depends on the source type: for QuandisSource, lines for which
			// IGNORE_STRING.contains returns true are dropped; FileSource keeps every line; any
			// other DataSource yields no lines.
			stream = lines.stream().filter(s -> {
				if (source instanceof QuandisSource) {
					return !QuandisSource.IGNORE_STRING.contains(s);
				} else if (source instanceof FileSource) {
					return true;
				} else {
					return false;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stream;
	}
	
	/** ============================ 行情数据获取接口 ============================= */

	/**
	 *  底层K线查询入口
	 * 
	 **/
	public List<BarInfo> bar(String code, TimeFrame resolution, LocalDateTime start, LocalDateTime end) {
		// The secu field is the name of the SecuType parsed from the code.
		QuotationQuery query = new QuotationQuery(BusinessType.QUOTATION, SecuType.parse(code).name(), code, resolution, start, end);
			return bar(query);
	}
	
	public List<BarInfo> bar(QuotationQuery query) {
		List<BarInfo> res=new ArrayList<BarInfo>();
		List<BarInfo> basic=null;
		// Frames that are a whole multiple of 5 minutes, such as 15 or 30 minutes, are built from
		// 5-minute bars, and others, such as 3 minutes, from 1-minute bars, since fetchBar serves
		// only these two.
		if(query.resolution.value()%TimeFrame.MIN_5.value()==0){
			basic=fetchBar(new QuotationQuery(BusinessType.QUOTATION, query.secu, query.code, TimeFrame.MIN_5, query.start, query.end));
		}
		else{
			basic=fetchBar(new QuotationQuery(BusinessType.QUOTATION, query.secu, query.code, TimeFrame.MIN_1, query.start, query.end));
		}
		BarInfo bar=null;
		// Base bars arrive sorted by time. A non-null result from BasicUtil.combine becomes the
		// new current bar, and the previous current bar, if any, is finished and added; a null
		// result leaves the current bar in place.
		for(BarInfo b:basic){
			BarInfo newBar = BasicUtil.combine(bar, b, query.resolution);
			if(newBar!=null){
				if (bar != null) {
					res.add(bar);
				}
				bar = newBar;
			}
		}
		// The last bar is never closed by a later one inside the loop, so it is added here; an
		// empty base list gives an empty result.
		if (bar != null) {
			res.add(bar);
		}
		return res;
	}
	
	/**
	 * 日线查询入口
	 * 
	 **/
	public List<DayBarInfo> dayBar(String code, LocalDateTime start, LocalDateTime end) {
		QuotationQuery query = new QuotationQuery(BusinessType.QUOTATION, SecuType.parse(code).name(), code, TimeFrame.DAY, start, end);
		return fetchDayBar(query);
	}
	
	public List<DayBarInfo> dayBar(QuotationQuery query) {
		return fetchDayBar(query);
	}
	
	/**
	 * The caller gives the secu type string instead of having it parsed from the code.
	 */
	public List<DayBarInfo> dayBar(String code,String type,LocalDateTime start, LocalDateTime end) {
		QuotationQuery query = new QuotationQuery(BusinessType.QUOTATION, type, code, TimeFrame.DAY, start, end);
		return fetchDayBar(query);
	}
	
	/** 
	 * tick数据查询入口
	 * 
	 **/
	public List<TickInfo> tick(String code, LocalDateTime start, LocalDateTime end) {
		QuotationQuery query = new QuotationQuery(BusinessType.QUOTATION, SecuType.parse(code).name(), code, TimeFrame.TICK, start, end);
		return fetchTick(query);
	}
	
	public List<TickInfo> tick(QuotationQuery query) {
		return fetchTick(query);
	}
	
	/** 
	 * tick查询
	 * 
	 **/
	private List<TickInfo> fetchTick(QuotationQuery query) {
		// A query with any other resolution gets an empty list without reading the source.
		if (query.resolution != TimeFrame.TICK) 
			return Collections.emptyList();

		Stream<String> stream = stream(query);
		// Each line is parsed with the query code and the result sorted by trading time, so output
		// order does not depend on the order the source returns lines.
		return stream.map(s -> BasicUtil.parseTick(s, query.code)).sorted((a, b) -> a.tradingTime.compareTo(b.tradingTime))
				.collect(Collectors.toList());
	}
	
	/** K线查询 */
	private List<BarInfo> fetchBar(QuotationQuery query) {
		// Only 1- and 5-minute bars are read from the source; other frames are built from these in
		// bar(QuotationQuery).
		if (query.resolution != TimeFrame.MIN_1 && query.resolution != TimeFrame.MIN_5)
			return Collections.emptyList();

		Stream<String> stream = stream(query);
		return stream.map(s -> BasicUtil.parseBar(s, query)).sorted((a, b) -> a.tradingTime.compareTo(b.tradingTime))
				.collect(Collectors.toList());
	}
	
	/** 日线查询 */
	private List<DayBarInfo> fetchDayBar(QuotationQuery query) {
		if (query.resolution != TimeFrame.DAY)
			return Collections.emptyList();

		Stream<String> stream = stream(query);
		return stream.map(s -> BasicUtil.parseDayBar(s, query)).sorted((a, b) -> a.tradingTime.compareTo(b.tradingTime))
				.collect(Collectors.toList());
	}
	
	
	/* ============================ 交易日数据获取接口 ============================= */
	
	public List<TradingDay> tradingDate(TradingDayQuery query) {
		Stream<String> stream = stream(query);
		return stream.map(BasicUtil::parseTradingDate).sorted((a, b) -> a.tradingDate.compareTo(b.tradingDate))
				.collect(Collectors.toList());
	}
	
	
	/* ============================ 因子数据获取接口 ============================= */
	
	public List<FactorValueInfo> factor(String secuCode, String factor, LocalDateTime start, LocalDateTime end) {
		FactorQuery query = new FactorQuery(BusinessType.FACTOR, secuCode, factor, start, end);
		return fetchFactor(query);
	}
	
	public List<FactorValueInfo> factor(FactorQuery query) {
		return fetchFactor(query);
	}
	
	
	/* ============================ 基础信息数据获取接口 ============================= */
	
	/** 因子查询 */
	private List<FactorValueInfo> fetchFactor(FactorQuery query) {
		Stream<String> stream = stream(query);
		return stream.map(s -> BasicUtil.parseFactorValue(s, query)).sorted((a, b) -> a.tradingDate.compareTo(b.tradingDate))
				.collect(Collectors.toList());
	}

	/** 基础信息查询 **/
	public List<SecuBaseInfo> secuBaseInfo(InstrumentQuery query) {
		Stream<String> stream = stream(query);
		// Instrument records keep the order of the source lines; no sorting is done.
		return stream.map(BasicUtil::parseSecuBaseInfo).collect(Collectors.toList());
	}
	
}
