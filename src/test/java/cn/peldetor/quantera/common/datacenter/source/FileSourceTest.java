/*
 * Writes data files into a temporary folder under the names each query maps to, then reads them
 * back through FileSource, alone or wrapped in a DataCenter. One test checks that 1-minute rows
 * are merged into 3-minute bars and that the stream is closed after reading. Another reads a
 * pipe-separated table, and a third checks that a missing file gives an empty list plus an error
 * message naming the file.
 */
package cn.peldetor.quantera.common.datacenter.source;

import cn.peldetor.quantera.common.datacenter.DataCenter;
import cn.peldetor.quantera.common.type.data.BusinessType;
import cn.peldetor.quantera.common.type.data.DataMap;
import cn.peldetor.quantera.common.type.data.TimeFrame;
import cn.peldetor.quantera.common.type.query.QueryInfo;
import cn.peldetor.quantera.common.type.query.QuotationQuery;
import cn.peldetor.quantera.common.type.query.TableQuery;
import cn.peldetor.quantera.common.type.quotation.BarInfo;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FileSourceTest {
    /**
     * A one-day range shared by every quotation query here.
     */
    private static final LocalDateTime START = LocalDateTime.of(2026, 12, 16, 0, 0), END = START.plusDays(1);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void write(QueryInfo query, String... lines) throws IOException {
        // query.toFile() names the file under the folder root, the same name the missing-file
        // message reports.
        Files.write(folder.getRoot().toPath().resolve(query.toFile()), List.of(lines));
    }

    private static QuotationQuery query(String secu, String code, TimeFrame resolution) {
        return new QuotationQuery(BusinessType.QUOTATION, secu, code, resolution, START, END);
    }

    @Test
    public void dataCenterReadsBarsAndDayBarsFromFiles() throws IOException {
        // For a quotation query the file name is toGet() plus ".csv".
        assertEquals(query("STOCK", "002690", TimeFrame.DAY).toGet() + ".csv", query("STOCK", "002690", TimeFrame.DAY).toFile());
        // MIN_3 is combined from the file of the 1-minute query
        write(query("COMMODITY_FUTURES", "rb2705", TimeFrame.MIN_1),
                "2026-12-16 09:01:00.0,20261216,3300,3302,3299,3301,10.5,0",
                "2026-12-16 09:00:00.0,20261216,3298,3301,3297,3300,5,0",
                "2026-12-16 09:03:00.0,20261216,3301,3305,3300,3304,7,0");
        // A single day row whose fifth field is read as preClose and ninth as close, as the
        // asserts below show.
        write(query("STOCK", "002690", TimeFrame.DAY),
                "20261216,-,-,-,18.36,18.28,18.81,18.11,18.72,18.72,7843600,0,0,0,0,0.87");
        // A one-element array lets the anonymous class set a flag the test can read, since
        // captured locals must be effectively final.
        boolean[] closed = {false};
        // Overriding stream wraps every file read, so the call to close() can be seen.
        DataCenter center = DataCenter.create(new FileSource(folder.getRoot().toString()) {
            @Override
            public InputStream stream(QueryInfo query) throws IOException {
                return new FilterInputStream(super.stream(query)) {
                    @Override
                    public void close() throws IOException {
                        closed[0] = true;
                        super.close();
                    }
                };
            }
        });

        List<BarInfo> bars = center.bar(query("COMMODITY_FUTURES", "rb2705", TimeFrame.MIN_3));
        // The minute rows for 09:00 and 09:01 share the first 3-minute bar even though the 09:00
        // row is written second: open 3298 from it, high max(3301, 3302), close from 09:01, and
        // volume 5 + 10.5. The 09:03 row alone forms the second bar.
        assertEquals(2, bars.size());
        assertEquals(LocalDateTime.of(2026, 12, 16, 9, 0), bars.get(0).tradingTime);
        assertEquals(3298, bars.get(0).open, 1e-9);
        assertEquals(3302, bars.get(0).high, 1e-9);
        assertEquals(3301, bars.get(0).close, 1e-9);
        assertEquals(15.5, bars.get(0).volume, 1e-9);
        assertEquals(3304, bars.get(1).close, 1e-9);
        // Reading the bars must have closed the file stream.
        assertTrue(closed[0]);

        List<DayBarInfo> days = center.dayBar(query("STOCK", "002690", TimeFrame.DAY));
        assertEquals(1, days.size());
        assertEquals(18.72, days.get(0).close, 1e-9);
        assertEquals(18.36, days.get(0).preClose, 1e-9);
    }

    @Test
    public void dataReadsPipeTables() throws IOException {
        TableQuery query = new TableQuery(BusinessType.USERDEFINED, "BASE", "SECUINFO", "SECUCODE,SECUNAME");
        // A header, three data rows, a blank line and an end marker: only the three data rows
        // become DataMaps, and the empty trailing field of the third reads as an empty string.
        write(query, "SECUCODE|SECUNAME", "002690|Sample Machinery", "600001|Sample Steel", "600002|", "", "End of Transfer");
        List<DataMap> rows = new FileSource(folder.getRoot().toString()).data(query);
        assertEquals(3, rows.size());
        assertEquals("600001", rows.get(1).getString("SECUCODE"));
        assertEquals("Sample Steel", rows.get(1).getString("SECUNAME"));
        assertEquals("", rows.get(2).getString("SECUNAME"));
        // a field the table does not hold
        assertNull(rows.get(0).getDate("LISTDATE"));
        assertNull(rows.get(0).getDateTime("yyyy-MM-dd HH:mm:ss", "LISTDATE"));
    }

    @Test
    public void missingFileGivesAnEmptyList() {
        // System.err is swapped for a buffer so the error printed for the missing file can be
        // checked; finally restores it even when the assert fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            assertTrue(DataCenter.create(new FileSource(folder.getRoot().toString()))
                    .dayBar(query("STOCK", "002690", TimeFrame.DAY)).isEmpty());
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains(query("STOCK", "002690", TimeFrame.DAY).toFile()));
    }
}
