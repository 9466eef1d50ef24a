/*
 * Parses comma-separated server rows into bars, ticks, trading days, factor values and security
 * records, maps a code to its contract, and rolls ticks or small bars into larger bars. Numeric
 * columns go through lenient helpers that give 0 on bad text, while date columns throw on bad
 * text. The combine methods leave the bar under construction with the caller and return a new bar
 * only when the input falls past its end.
 */
package cn.peldetor.quantera.common.util;

import cn.peldetor.quantera.common.datacenter.TimeFormat;
import cn.peldetor.quantera.common.datacenter.source.QuandisSource;
import cn.peldetor.quantera.common.type.data.ContractInfo;
import cn.peldetor.quantera.common.type.data.ExchangeType;
import cn.peldetor.quantera.common.type.data.FactorValueInfo;
import cn.peldetor.quantera.common.type.data.SecuBaseInfo;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.data.TradingDay;
import cn.peldetor.quantera.common.type.query.FactorQuery;
import cn.peldetor.quantera.common.type.query.QuotationQuery;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;
import cn.peldetor.quantera.common.type.quotation.TickInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class BasicUtil {


    /**
     * Null or unparsable text gives 0, so a missing value looks like a real zero; parseInt and
     * parseLong follow the same rule, e.g. 3000000000 gives 0 from parseInt.
     */
    public static double parseDouble(String data) {
        try {
            return Double.parseDouble(data);
        } catch (Exception exc) {
            return 0;
        }
    }

    public static int parseInt(String data) {
        try {
            return Integer.parseInt(data);
        } catch (Exception exc) {
            return 0;
        }
    }

    public static long parseLong(String data) {
        try {
            return Long.parseLong(data);
        } catch (Exception exc) {
            return 0;
        }
    }

    /**
     * Loaded once at class initialisation; contractFromCode searches it in list order.
     */
    public static final List<ContractInfo> CONTRACT = QuandisSource.contract();

    /**
     * Returns the first contract whose productID followed by any digits matches the whole code,
     * e.g. productID IF matches IF1709; productID is used as a regex. Stock codes fall back to
     * exchange rules, and other codes give null.
     */
    public static ContractInfo contractFromCode(String code) {

        Iterator<ContractInfo> it =
            CONTRACT.stream().filter(x -> code.matches(x.productID + "[0-9]*")).iterator();
        if (it.hasNext()) {
            return it.next();
        }

        if (code.matches("60\\d{4}$")) {
            List<ContractInfo> list =
                CONTRACT.stream().filter(x -> x.exchangeType == ExchangeType.SSE).collect(Collectors.toList());

            list = list.stream().filter(x -> x.productID.trim().equals("stock")).collect(Collectors.toList());
            // get(0) throws IndexOutOfBoundsException if no SSE entry has productID stock.
            return list.get(0);

        } else if (code.matches("(000|001|002|300)\\d{3}$")) {
            // Unlike the SSE branch, productID is compared untrimmed here; get throws
            // NoSuchElementException if none matches.
            return CONTRACT.stream().filter(x -> x.exchangeType == ExchangeType.SZSE && x.productID.equals("stock")).findFirst()
                       .get();
        } else {
            return null;
        }
    }

    /**
     * Column layout: time, trading day, open, high, low, close, volume, value; fewer than eight
     * columns throws ArrayIndexOutOfBoundsException.
     */
    private static BarInfo toBar(String[] data, String code, TimeFrame resolution, ExchangeType exchange) {
        BarInfo bar = new BarInfo();

        bar.secuCode = code;
        bar.resolution = resolution;
        bar.exchangeID = exchange;

        bar.tradingTime = LocalDateTime.parse(data[0], TimeFormat.FULL);
        bar.tradingDay = LocalDate.parse(data[1], TimeFormat.YMD_PLAIN);
        bar.open = BasicUtil.parseDouble(data[2]);
        bar.high = BasicUtil.parseDouble(data[3]);
        bar.low = BasicUtil.parseDouble(data[4]);
        bar.close = BasicUtil.parseDouble(data[5]);
        bar.volume = BasicUtil.parseDouble(data[6]);
        bar.value = BasicUtil.parseDouble(data[7]);
        return bar;
    }

    /**
     * Sixteen-column daily layout: column 0 is a date set to midnight, and columns 1 to 3 are
     * skipped.
     */
    private static DayBarInfo toDayBar(String[] data, String code, ExchangeType exchange) {

        DayBarInfo bar = new DayBarInfo();
        bar.secuCode = code;
        bar.resolution = TimeFrame.DAY;
        bar.exchangeID = exchange;

        bar.tradingTime = LocalDateTime.of(LocalDate.parse(data[0], TimeFormat.YMD_PLAIN), LocalTime.MIN);
        bar.tradingDay = bar.tradingTime.toLocalDate();
        bar.status = null;
        bar.ipoDay = null;
        bar.preClose = BasicUtil.parseDouble(data[4]);
        bar.open = BasicUtil.parseDouble(data[5]);
        bar.high = BasicUtil.parseDouble(data[6]);
        bar.low = BasicUtil.parseDouble(data[7]);
        bar.close = BasicUtil.parseDouble(data[8]);
        bar.adjustClose = BasicUtil.parseDouble(data[9]);
        // Volume is parsed as a long, so text with a decimal part gives 0.
        bar.volume = BasicUtil.parseLong(data[10]);
        bar.value = BasicUtil.parseDouble(data[11]);
        bar.totalShare = BasicUtil.parseLong(data[12]);
        bar.aShare = BasicUtil.parseLong(data[13]);
        bar.aFloat = BasicUtil.parseLong(data[14]);
        bar.dailyRatio = BasicUtil.parseDouble(data[15]);
        return bar;
    }

    public static BarInfo parseBar(String msg, QuotationQuery query) {
        // split drops trailing empty fields, so a row ending in blanks comes out shorter.
        String[] data = msg.split(",");
        // eg. "2017-01-01 00:01:00,2017-01-13,3255.0000,3256.0000,3254.0000,3256.0000,25000,81400000.0000"

        switch (query.secu) {
        case "STOCK":
        case "COMMODITY":
        case "COMMODITY_FUTURES":
        case "FINANCIAL_FUTURES":
            return toBar(data, query.code, query.resolution, query.exID);
        // Other secu values return null; a null secu makes the switch throw NullPointerException.
        default:
            return null;
        }
    }

    public static DayBarInfo parseDayBar(String msg, QuotationQuery query) {
        String[] data = msg.split(",");

        switch (query.secu) {
        case "STOCK":
            return toDayBar(data, query.code, query.exID);
        default:
            return null;
        }
    }

    /**
     * Uses columns 0, 1, 6, 7, 10 and 12, so a row needs at least 13 columns; the price limits
     * stay 0 and exchangeID stays null.
     */
    public static TickInfo parseTick(String msg, String code) {
        String[] line = msg.split(",");

        TickInfo tick = new TickInfo();

        tick.secuCode = code;
        tick.resolution = TimeFrame.TICK;
        tick.exchangeID = null;

        tick.tradingTime = LocalDateTime.parse(line[0], TimeFormat.FULL);
        tick.tradingDay = LocalDate.parse(line[1], TimeFormat.YMD_PLAIN);
        tick.latest = BasicUtil.parseDouble(line[6]);
        tick.bid = BasicUtil.parseDouble(line[10]);
        tick.ask = BasicUtil.parseDouble(line[12]);
        tick.volume = BasicUtil.parseInt(line[7]);

        return tick;
    }

    public static TradingDay parseTradingDate(String msg) {
        // DATE,TRADINGPERIOD,ISTRADINGDAY,END
        // "2017-02-12,1,0,END"
        String[] line = msg.split(",");
        LocalDate tradingTime = LocalDate.parse(line[0], TimeFormat.YMD_PLAIN);
        // Parsed strictly, so non-numeric text throws NumberFormatException; the day counts as
        // trading only when column 2 is exactly 1.
        int dayInWeek = Integer.parseInt(line[1]);
        boolean isTrading = line[2].equals("1");
        return new TradingDay(tradingTime, ExchangeType.SSE, 0, dayInWeek, !isTrading, isTrading);
    }

    /**
     * The factor name comes from query.table rather than the row; only the first ten characters of
     * the time column are parsed, and an unreadable value becomes 0.
     */
    public static FactorValueInfo parseFactorValue(String msg, FactorQuery query) {

        // DATETIME,WINDCODE,FACTOR_
        // 2017-01-01 00:00:00,002785.SZ,0.3484
        String[] line = msg.split(",");
        String time = line[0].substring(0, 10);
        LocalDate tradingTime = LocalDate.parse(time, TimeFormat.YMD);

        String code = line[1];
        double value = 0;

        try {
            value = Double.parseDouble(line[2]);
        } catch (Exception ex) {
            value = 0;
        }

        return new FactorValueInfo(query.table, code, tradingTime, value);
    }

    /**
     * Any parse or index error is printed and yields null; the date argument is today's date, not
     * a value from the row.
     */
    public static SecuBaseInfo parseSecuBaseInfo(String msg) {
        try {
            String[] line = msg.split(",");

            LocalDate date = LocalDate.now();
            LocalDateTime time = LocalDateTime.parse(line[1], TimeFormat.FULL);// IPO

            return new SecuBaseInfo(line[0], ExchangeType.UNKOWN, time, line[2], line[3], date, 0, line[10], line[11],
                       line[12]);

        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }


    }

    /**
     * With a null bigBar, starts a bar at the tick's own time with all four prices equal to its
     * latest. A tick before start plus resolution.value() seconds updates bigBar in place and
     * returns null; a later tick returns a new bar, meaning bigBar is finished and the caller must
     * switch to the new one. With value 60 and a 09:30:00 start, a tick at 09:30:59 merges and one
     * at 09:31:00 opens a new bar.
     */
    public static BarInfo combine(BarInfo bigBar, TickInfo tick, TimeFrame resolution) {

        if (bigBar == null) {
            // exchangeID and value are not set, so they stay null and 0.
            BarInfo newBar = new BarInfo();
            newBar.secuCode = tick.secuCode;
            newBar.resolution = resolution;
            newBar.tradingTime = tick.tradingTime;
            newBar.volume = tick.volume;
            newBar.close = newBar.low = newBar.high = newBar.open = tick.latest;
            return newBar;
        }

        LocalDateTime endTime = bigBar.tradingTime.plusSeconds(resolution.value());

        if (tick.tradingTime.isBefore(endTime)) {
            bigBar.volume += tick.volume;
            bigBar.high = Math.max(bigBar.high, tick.latest);
            bigBar.low = Math.min(bigBar.low, tick.latest);
            bigBar.close = tick.latest;
            return null;
        } else {
            return combine(null, tick, resolution);
        }
    }

    /**
     * Same rolling rule as the tick version, using the small bar's own high and low; only its
     * start time is checked against endTime.
     */
    public static BarInfo combine(BarInfo bigBar, BarInfo smallBar, TimeFrame resolution) {

        if (bigBar == null) {
            BarInfo newBar = new BarInfo();
            newBar.secuCode = smallBar.secuCode;
            newBar.resolution = resolution;
            newBar.tradingTime = smallBar.tradingTime;
            newBar.open = smallBar.open;
            newBar.high = smallBar.high;
            newBar.low = smallBar.low;
            newBar.close = smallBar.close;
            newBar.volume = smallBar.volume;
            return newBar;
        }

        LocalDateTime endTime = bigBar.tradingTime.plusSeconds(resolution.value());

        if (smallBar.tradingTime.isBefore(endTime)) {
            bigBar.volume += smallBar.volume;
            bigBar.high = Math.max(bigBar.high, smallBar.high);
            bigBar.low = Math.min(bigBar.low, smallBar.low);
            bigBar.close = smallBar.close;
            return null;
        } else {
            return combine(null, smallBar, resolution);
        }
    }
}
