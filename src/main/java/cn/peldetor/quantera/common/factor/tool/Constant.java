package cn.peldetor.quantera.common.factor.tool;

public class Constant {
    public static final int MIN_CAPACITY = 8;
    /**
     * Written as 10E-8, this constant is 1.0e-7.
     */
    public static final double EPSILON = 10E-8;
}
