/*
 * Runs each console program's main with standard output captured. It then checks how the text
 * starts, and compares how many lines, six-decimal numbers or tokens it prints with the count of
 * weekdays in a window ending today.
 */
package cn.peldetor.quantera.common.factor.test;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each console program's main against the stand-in, whose 002690 has a bar on every weekday. */
public class ConsoleProgramsTest {
    private interface Main {
        void run(String[] args) throws Exception;
    }

    /**
     * System.out is swapped for an auto-flushing buffer and restored in finally, so a main that
     * throws does not leave later output captured; each main gets an empty argument array.
     */
    private static String print(Main main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run(new String[0]);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** The bars of the window that ends today and starts this many days back. */
    private static long weekdays(int daysBack) {
        // datesUntil stops before its end, so the end is tomorrow in order to include today; 60
        // days back spans 61 dates before weekends are dropped.
        return LocalDate.now().minusDays(daysBack).datesUntil(LocalDate.now().plusDays(1))
                .filter(d -> d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY).count();
    }

    /** The values printed after the header lines, each with six decimals. */
    private static long values(String text) {
        // Header tokens such as ROCR100[10] fail the pattern, which needs digits, a dot and
        // exactly six decimals.
        return text.lines().flatMap(l -> Arrays.stream(l.trim().split("\\s+")))
                .filter(s -> s.matches("-?\\d+\\.\\d{6}")).count();
    }

    @Test
    public void programsPrintASeriesForEveryBar() throws Exception {
        assertEquals("30", print(TestMember::main).trim());

        String ema = print(EMAtest::main);
        assertEquals(weekdays(60), ema.lines().count());
        assertTrue(ema.startsWith("the 1 day "));

        String rocr = print(SingleIndicatorTest::main);
        assertTrue(rocr.startsWith("ROCR100[10]"));
        assertEquals(weekdays(120), values(rocr));

        String vma = print(THSCompositeIndicatorTest::main);
        assertTrue(vma.startsWith("VMA[6]"));
        assertEquals(weekdays(120), values(vma));

        String dma = print(UncomparableCompositeIndicatorTest::main);
        assertTrue(dma.startsWith("DMA[10][15][5]"));
        // DMA is counted as every token after its first two lines rather than by the six-decimal
        // pattern.
        assertEquals(weekdays(60), dma.lines().skip(2).flatMap(l -> Arrays.stream(l.trim().split("\\s+"))).count());

        String trix = print(TAlibCompositeIndicatorTest::main);
        assertTrue(trix.startsWith("TRIX[12]"));
        assertTrue(trix.contains("TRMA[12][20]"));
    }
}
