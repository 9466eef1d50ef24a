/*
 * Bar periods in seconds, with TICK as 0. BarSeries compares them by divisibility; for example,
 * HOUR_1 (3600) % MIN_15 (900) is 0.
 */
package cn.peldetor.quantera.common.type.data;

public enum TimeFrame {
    TICK(0),
    SEC_3(3),
    SEC_5(5),
    SEC_10(10),
    SEC_15(15),
    SEC_20(20),
    SEC_30(30),
    MIN_1(60),
    MIN_2(2 * 60),
    MIN_3(3 * 60),
    MIN_5(5 * 60),
    MIN_10(10 * 60),
    MIN_15(15 * 60),
    MIN_20(20 * 60),
    MIN_30(30 * 60),
    HOUR_1(60 * 60),
    HOUR_2(2 * 60 * 60),
    HOUR_4(4 * 60 * 60),
    DAY(24 * 60 * 60),
    WEEK(7 * 24 * 60 * 60);

    private int value = 0;

    private TimeFrame(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
