/*
 * Holds two shared numeric constants: a minimum capacity of 8 and an epsilon tolerance of 1e-7.
 */
package cn.peldetor.quantera.common.factor.tool;

public class Constant {
    public static final int MIN_CAPACITY = 8;
    public static final double EPSILON = 1e-7;
}
