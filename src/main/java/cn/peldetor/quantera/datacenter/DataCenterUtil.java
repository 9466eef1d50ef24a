/*
 * Fetches contract metadata, bars and ticks from a configurable HTTP service as comma-separated
 * lines, and turns each accepted line into the project's data objects. The base address is shared
 * static state, and DataCenter loads its contract list once, so setNetDomain must run before
 * DataCenter initialises to affect that list. Bar and tick fetches look up the exchange through
 * DataCenter.getContractInfoByCode, so a code with no contract throws inside the try and yields an
 * empty list.
 */
package cn.peldetor.quantera.datacenter;

import cn.peldetor.quantera.common.data.BarInfo;
import cn.peldetor.quantera.common.data.ContractInfo;
import cn.peldetor.quantera.common.data.ExchangeType;
import cn.peldetor.quantera.common.data.SecuType;
import cn.peldetor.quantera.common.data.TickInfo;
import cn.peldetor.quantera.common.data.TimeFrame;
import cn.peldetor.quantera.util.QuantLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class DataCenterUtil {

	//Quandis本地HTTP服务器地址
	private static String baseHTTP = "https://192.168.1.69:50005/v2/quandis/?";

	/**
	 * 设置Quandis服务地址
	 */
	public static void setNetDomain(String URL)
	{
		// Every later request is this prefix with the query text appended directly, so it must end
		// with a query separator.
		baseHTTP=URL;
	}
	
	
	/**
	 * 从Http获取K线
	 * @param code 品种代码
	 * @param timeFrame　K线窗口
	 * @param start　起始时间
	 * @param end 结束时间
	 * @return 按时间排序的K线列表
	 */
	public static List<BarInfo> GetBarDataFromHTTP(String code, TimeFrame timeFrame, LocalDateTime start,
			LocalDateTime end) {
		// A Vector is used because the parallel stream below adds from several threads.
		List<BarInfo> result = new Vector<>();

		// 构造 http 请求
		String Url = baseHTTP + "BUSINESSTYPE=QUOTATION" 
						+ "&SECUCODE=" + code 
						+ "&SECUTYPE=" + SecuType.parse(code)
						+ "&TIMEFRAME=" + timeFrame 
						+ "&STARTTIME="
						+ start.format(DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss")) + ".0" 
						+ "&ENDTIME="
						+ end.format(DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss")) + ".0";
		try {
			URL u = new URL(Url);
			if ("https".equalsIgnoreCase(u.getProtocol())) {
				SslUtils.ignoreSsl();
			}
			URLConnection conn = u.openConnection();
			conn.setConnectTimeout(Integer.MAX_VALUE);
			conn.setReadTimeout(Integer.MAX_VALUE);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			String s = "";

			DateTimeFormatter tradingdayf = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
			List<String[]> lines = new ArrayList<String[]>();

			while ((s = reader.readLine()) != null) {
				String[] items = s.split(",");
				// Only lines with exactly nine fields are kept; headers or malformed lines are
				// dropped without notice.
				if (items.length == 9) {
					lines.add(items);
				}
			}
			reader.close();
			ExchangeType exchangeID = DataCenter.getContractInfoByCode(code).exchangeType;

			// Lines are parsed in parallel, so insertion order is lost and the sort below restores
			// time order. A bad field aborts the batch, and the list returned then holds whatever
			// rows were already added, unsorted.
			lines.parallelStream().forEach(line -> {

				// Field 0 keeps its first 19 characters with the space turned into 'T', dropping
				// any fraction; field 1 is a yyyyMMdd day padded to midnight.
				String time = line[0].substring(0, 19).replace(' ', 'T');
				LocalDateTime tradingTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
				LocalDateTime tradingDay = LocalDateTime.parse(line[1] + "000000", tradingdayf);

				BarInfo item = new BarInfo(code, exchangeID, tradingTime, tradingDay, timeFrame);

				// Fields 2 to 6 are open, high, low, close and volume; fields 7 and 8 are read but
				// not used.
				item.openPrice = Double.parseDouble(line[2]);
				item.highPrice = Double.parseDouble(line[3]);
				item.lowPrice = Double.parseDouble(line[4]);
				item.closePrice = Double.parseDouble(line[5]);
				item.volume = Integer.parseInt(line[6]);
				item.price = item.closePrice;
				result.add(item);
			});
			
			Comparator<BarInfo> c=(p,o)->{return p.tradingTime.compareTo(o.tradingTime);};
			result.sort(c);
			QuantLogger.info("数据量"+result.size()+"\t"+Url);
			return result;
		} catch (Exception ex) {
			QuantLogger.error("下载数据异常:\n"+Url+"\n"+ex.getMessage());
			ex.printStackTrace();
		}

		return result;
	}

	public static void SaveBarToFile(String file,List<BarInfo> data, LocalDateTime start,
			LocalDateTime end) {

	}

	public static List<ContractInfo> getAllContractInfos() {
		List<ContractInfo> result = new ArrayList<>();

		String Url = baseHTTP + "BUSINESSTYPE=INSTRUMENT&DATATYPE=ALLMKT&TABLETYPE=ALLMKT";
		// Uses 10-second timeouts, unlike the quote downloads; on any error the exception is
		// logged and the rows parsed so far are returned.
		try {
			URL u = new URL(Url);
			if ("https".equalsIgnoreCase(u.getProtocol())) {
				SslUtils.ignoreSsl();
			}
			URLConnection conn = u.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			String s = "";

			while ((s = reader.readLine()) != null) {

				String[] items = s.split(",");

				// Rows need at least 15 fields, though only 0 to 12 are read; secuType is never
				// set and stays UNKOWN.
				if (items.length >= 15) {
					ContractInfo item = new ContractInfo();
					// An exchange name that ExchangeType does not know throws here and ends the
					// whole read.
					item.exchangeType = ExchangeType.valueOf(items[0]);
					item.instrumentName = items[1];
					item.productID = items[2];
					item.marginRatio = Double.parseDouble(items[3]);
					item.priceTick = Double.parseDouble(items[4]);
					item.volumeMultiple = Integer.parseInt(items[5]);

					item.openRatioByMoney = Double.parseDouble(items[6]);
					item.openRatioByVolume = Double.parseDouble(items[7]);
					item.closeTodayRatioByMoney = Double.parseDouble(items[8]);
					item.closeTodayRatioByVolume = Double.parseDouble(items[9]);
					item.closeRatioByMoney = Double.parseDouble(items[10]);
					item.closeRatioByVolume = Double.parseDouble(items[11]);
					item.minMoney = Double.parseDouble(items[12]);

					result.add(item);
				}
			}
			reader.close();
			QuantLogger.info(Url+" 结果合约数量"+result.size()+"\n");

		} catch (Exception ex) {
			QuantLogger.error(ex.getMessage()+"\n");

		}

		return result;
	}

	/**
	 * 从http获取Tick数据
	 * @param code 品种代码
	 * @param start　起始时间
	 * @param end 结束时间
	 * @return 按时间排序的Tick列表
	 */
	public static List<TickInfo> GetTickDataFromHTTP(String code, LocalDateTime start, LocalDateTime end) {
		List<TickInfo> result = new Vector<TickInfo>();
		String Url = 
				baseHTTP + "BUSINESSTYPE=QUOTATION" 
						+ "&SECUCODE=" + code 
						+ "&SECUTYPE=" + SecuType.parse(code)
						+ "&TIMEFRAME=TICK" 
						+ "&STARTTIME="
						+ start.format(DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss")) + ".0" 
						+ "&ENDTIME="
						+ end.format(DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss")) + ".0";
		try {
			URL u = new URL(Url);
			if ("https".equalsIgnoreCase(u.getProtocol())) {
				SslUtils.ignoreSsl();
			}
			URLConnection conn = u.openConnection();
			conn.setConnectTimeout(Integer.MAX_VALUE);
			conn.setReadTimeout(Integer.MAX_VALUE);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			String s = "";

			DateTimeFormatter tradingdayf = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
			List<String[]> lines = new ArrayList<String[]>();

			while ((s = reader.readLine()) != null) {
				String[] items = s.split(",");
				// Tick lines must have exactly 14 fields.
				if (items.length == 14) {
					lines.add(items);
				}
			}
			reader.close();
			ExchangeType exchangeID = DataCenter.getContractInfoByCode(code).exchangeType;

			lines.parallelStream().forEach(line -> {

				String time = line[0].substring(0, 19).replace(' ', 'T');
				LocalDateTime tradingTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
				
				LocalDateTime tradingDay = LocalDateTime.parse(line[1] + "000000", tradingdayf);

				// Field 6 is the last price, 7 the volume, 10 the bid and 12 the ask.
				double last = Double.parseDouble(line[6]);
				double bid = Double.parseDouble(line[10]);
				double ask = Double.parseDouble(line[12]);

				int vol = Integer.parseInt(line[7]);
				// 涨跌停价格未提供，置为0
				TickInfo item = new TickInfo(code, exchangeID, tradingTime, tradingDay, last, ask, bid, vol, 0, 0);
				
				result.add(item);
			});
			
			Comparator<TickInfo> c=(p,o)->{return p.tradingTime.compareTo(o.tradingTime);};
			result.sort(c);
			// Failures here are swallowed without logging, returning an empty or partial list.
			QuantLogger.info("数据量"+result.size()+"\t"+Url);
		} catch (Exception ex) {

		}

		return result;
	}
}
