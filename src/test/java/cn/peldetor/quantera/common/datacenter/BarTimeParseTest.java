package cn.peldetor.quantera.common.datacenter;

import cn.peldetor.quantera.common.type.data.TimeFrame;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BarTimeParseTest {
    @Test
    public void parentBarTimeCountsTradingMinutesOfTheFrame() {
        BarTimeParse parse = new BarTimeParse(BarTimeParse.nomalTime);
        // 631 (10:31) is the 76th trading minute; the 30-minute bar ends at the 90th, 645 (10:45)
        assertEquals(645, parse.GetParentBarTime(631, TimeFrame.MIN_30));
        // the last bar of the day is cut at the final trading minute, 900 (15:00)
        assertEquals(900, parse.GetParentBarTime(899, TimeFrame.HOUR_4));
        // 12:00 is no trading minute
        assertEquals(Integer.MIN_VALUE, parse.GetParentBarTime(720, TimeFrame.MIN_30));
    }
}
