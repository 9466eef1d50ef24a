/*
 * Checks how HistoricalData, DataCenter, TradingDayDataManager, QuandisSource and BasicUtil turn
 * stored quotes, factor values, tables and calendars into typed results, asserting exact values
 * for fixed days. One test covers merging 1-minute bars into 3- and 15-minute bars. The others
 * cover day bars and ticks, factor and base-info queries, trading-day arithmetic, pipe tables read
 * as DataMap rows, and mapping codes to contracts and security types.
 */
package cn.peldetor.quantera.common.datacenter;

import cn.peldetor.quantera.common.datacenter.basicdata.TradingDayDataManager;
import cn.peldetor.quantera.common.datacenter.source.QuandisSource;
import cn.peldetor.quantera.common.factor.Bars;
import cn.peldetor.quantera.common.type.data.BusinessType;
import cn.peldetor.quantera.common.type.data.DataMap;
import cn.peldetor.quantera.common.type.data.ExchangeType;
import cn.peldetor.quantera.common.type.data.FactorValueInfo;
import cn.peldetor.quantera.common.type.data.SecuBaseInfo;
import cn.peldetor.quantera.common.type.data.SecuType;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.data.TradingDay;
import cn.peldetor.quantera.common.type.query.ConditionQuery;
import cn.peldetor.quantera.common.type.query.FactorValueQuery;
import cn.peldetor.quantera.common.type.query.FundamentalQuery;
import cn.peldetor.quantera.common.type.query.InstrumentQuery;
import cn.peldetor.quantera.common.type.query.TableQuery;
import cn.peldetor.quantera.common.type.query.TradingDayQuery;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;
import cn.peldetor.quantera.common.type.quotation.TickInfo;
import cn.peldetor.quantera.common.util.BasicUtil;
import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The market-data jobs through QuandisSource.def, which the tests point at the stand-in (stubs/quandis). */
public class QuandisDataTest {
    private static final LocalDate DAY = LocalDate.of(2026, 12, 16);

    /**
     * Also compares the bar's timestamp, which Bars.assertBar alone does not check.
     */
    private static void assertBar(BarInfo bar, String time, double open, double high, double low, double close, double volume) {
        assertEquals(LocalDateTime.parse(time), bar.tradingTime);
        Bars.assertBar(bar, open, high, low, close, volume);
    }

    @Test
    public void barsCombineFiveAndOneMinuteBars() {
        // 1-minute bar i of 09:00-10:14: open 3300+i, high 3302+i, low 3299+i, close 3301+i, volume 10+i
        List<BarInfo> min15 = HistoricalData.bars("rb2705", TimeFrame.MIN_15, DAY);
        // 75 one-minute bars fill exactly five 15-minute bars.
        assertEquals(5, min15.size());
        // Bar 0 spans minute bars 0 to 14: open from bar 0 (3300), high from bar 14 (3302 + 14),
        // low from bar 0 (3299), close from bar 14 (3301 + 14), and volume 10 + 11 + ... + 24 =
        // 255.
        assertBar(min15.get(0), "2026-12-16T09:00", 3300, 3316, 3299, 3315, 255);
        // Bar 4 spans minute bars 60 to 74: open 3300 + 60, high 3302 + 74, and volume 15 * 10 +
        // (60 + 74) * 15 / 2 = 1155.
        assertBar(min15.get(4), "2026-12-16T10:00", 3360, 3376, 3359, 3375, 1155);
        // The merged bar carries the requested frame as its resolution, not the source frame.
        assertEquals(TimeFrame.MIN_15, min15.get(0).resolution);

        List<BarInfo> min3 = HistoricalData.bars("rb2705", TimeFrame.MIN_3, DAY, DAY);
        // 75 one-minute bars give 75 / 3 = 25 three-minute bars.
        assertEquals(25, min3.size());
        // Bar 1 spans minute bars 3 to 5: open 3303, high 3302 + 5, low 3299 + 3, close 3301 + 5,
        // and volume 13 + 14 + 15 = 42.
        assertBar(min3.get(1), "2026-12-16T09:03", 3303, 3307, 3302, 3306, 42);
        // no bars on the next day
        assertTrue(HistoricalData.bars("rb2705", TimeFrame.MIN_15, DAY.plusDays(1)).isEmpty());
    }

    @Test
    public void dayBarsAndTicks() {
        List<DayBarInfo> one = HistoricalData.dayBars("002690", DAY);
        assertEquals(1, one.size());
        assertBar(one.get(0), "2026-12-16T00:00", 18.28, 18.81, 18.11, 18.72, 7843600);
        assertEquals(18.36, one.get(0).preClose, 1e-9);
        assertEquals(0.8715, one.get(0).dailyRatio, 1e-9);

        // The range covers seven calendar days but yields five bars, one per trading day.
        List<DayBarInfo> week = HistoricalData.dayBars("002690", "STOCK", LocalDate.of(2026, 12, 14), LocalDate.of(2026, 12, 20));
        assertEquals(5, week.size());
        assertEquals(LocalDate.of(2026, 12, 18), week.get(4).tradingDay);
        assertEquals(18.90, week.get(4).close, 1e-9);
        // The Saturday of that week yields no day bar.
        assertTrue(HistoricalData.dayBars("002690", LocalDate.of(2026, 12, 19)).isEmpty());

        List<TickInfo> ticks = HistoricalData.ticks("rb2705", DAY);
        assertEquals(6, ticks.size());
        TickInfo tick = ticks.get(1);
        assertEquals(LocalDateTime.parse("2026-12-16T09:00:00.5"), tick.tradingTime);
        assertEquals(3301, tick.latest, 1e-9);
        assertEquals(3300, tick.bid, 1e-9);
        assertEquals(3302, tick.ask, 1e-9);
        assertEquals(3, tick.volume);
    }

    @Test
    public void factorBaseInfoAndTradingDays() {
        DataCenter center = DataCenter.create(QuandisSource.def);
        List<FactorValueInfo> pe = center.factor("002690", "PE", LocalDateTime.of(2026, 12, 14, 0, 0), LocalDateTime.of(2026, 12, 18, 23, 59));
        // Five PE values for the five weekdays of the range, the first on its first day.
        assertEquals(5, pe.size());
        assertEquals(LocalDate.of(2026, 12, 14), pe.get(0).tradingDate);
        assertEquals(20.25, pe.get(0).value, 1e-9);
        assertEquals("PE", pe.get(4).factorName);

        List<SecuBaseInfo> info = center.secuBaseInfo(new InstrumentQuery(BusinessType.INSTRUMENT, "BASEINFO", "ALLMKT"));
        assertEquals(2, info.size());
        assertEquals("002690", info.get(0).secuCode);
        assertEquals("Sample Machinery", info.get(0).SecuName);
        assertEquals("Special Equipment", info.get(0).Industry3);

        List<TradingDay> days = center.tradingDate(new TradingDayQuery(BusinessType.INSTRUMENT));
        // The calendar holds non-trading days too, as the Saturday entry at index 352 shows.
        assertEquals(730, days.size());
        TradingDay saturday = days.get(352);
        assertEquals(LocalDate.of(2026, 12, 19), saturday.tradingDate);
        // dayInWeek numbers Saturday 6.
        assertEquals(6, saturday.dayInWeek);
        assertTrue(!saturday.isTradingDay && saturday.isHoliday);
    }

    @Test
    public void tradingDayManagerCountsTradingDays() {
        TradingDayDataManager manager = new TradingDayDataManager();
        // QueryBackwardDate steps n trading days back, skipping the weekend: 1 from a Monday lands
        // on the Friday before it, and -1 steps forward from that Friday to the Monday.
        assertEquals(LocalDate.of(2026, 12, 18), manager.QueryBackwardDate(LocalDate.of(2026, 12, 21), 1));
        assertEquals(LocalDate.of(2026, 12, 21), manager.QueryBackwardDate(LocalDate.of(2026, 12, 18), -1));
        // a Saturday is no trading day: the one before it
        assertEquals(LocalDate.of(2026, 12, 18), manager.QueryBackwardDate(LocalDate.of(2026, 12, 19), 0));
        // Monday to Sunday counts five trading days, the weekdays.
        assertEquals(5, manager.QueryTradingDayCount(LocalDate.of(2026, 12, 14), LocalDate.of(2026, 12, 20)));
    }

    @Test
    public void pipeTablesReadThroughDataMap() throws IOException {
        // With a time range only the two reports inside it come back; without one, all three do.
        List<DataMap> balance = QuandisSource.def.data(new FundamentalQuery(BusinessType.FUNDAMENTAL, "BALANCE", "002690",
                LocalDateTime.of(2026, 5, 1, 0, 0), LocalDateTime.of(2026, 12, 1, 0, 0)));
        assertEquals(2, balance.size());
        assertEquals("2026-06-30", balance.get(0).getString("REPORTDATE"));
        assertEquals(0.45, balance.get(0).getDouble("EPS"), 1e-9);
        assertEquals(3, QuandisSource.def.data(new FundamentalQuery(BusinessType.FUNDAMENTAL, "BALANCE", "002690")).size());

        // The field list limits the columns, so EXCHANGE, used only in the filter, reads as null
        // in the row.
        List<DataMap> steel = QuandisSource.def.data(new ConditionQuery(BusinessType.CONDITION, "BASE", "SECUINFO",
                "SECUCODE,SECUNAME", null, "EXCHANGE='SSE'"));
        assertEquals(1, steel.size());
        assertEquals("Sample Steel", steel.get(0).getString("SECUNAME"));
        assertNull(steel.get(0).getString("EXCHANGE"));
        // With no field list the table query returns both rows of the table.
        assertEquals(2, QuandisSource.def.data(new TableQuery(BusinessType.CONDITION, "BASE", "SECUINFO", null)).size());

        // The two-day range yields one row per day, and the value is read under the factor's name.
        List<DataMap> roe = QuandisSource.def.data(new FactorValueQuery(BusinessType.FACTOR, "ROE", "002690",
                LocalDate.of(2026, 12, 15), LocalDate.of(2026, 12, 16)));
        assertEquals(2, roe.size());
        assertEquals(0.115, roe.get(1).getDouble("ROE"), 1e-9);
    }

    @Test
    public void contractsFromCodes() {
        assertEquals(ExchangeType.SZSE, BasicUtil.contractFromCode("002690").exchangeType);
        assertEquals(ExchangeType.SSE, BasicUtil.contractFromCode("600001").exchangeType);
        // A futures code yields its product letters as productID, and an unknown code yields null
        // rather than an exception.
        assertEquals("rb", BasicUtil.contractFromCode("rb2705").productID);
        assertEquals(ExchangeType.DCE, BasicUtil.contractFromCode("m2705").exchangeType);
        assertNull(BasicUtil.contractFromCode("XYZ"));
        assertEquals(4, QuandisSource.contract().size());

        assertEquals(SecuType.STOCK, SecuType.parse("002690"));
        assertEquals(SecuType.COMMODITY_FUTURES, SecuType.parse("rb2705"));
        // a code with no contract counts as a stock
        assertEquals(SecuType.STOCK, SecuType.parse("XYZ"));
    }
}
