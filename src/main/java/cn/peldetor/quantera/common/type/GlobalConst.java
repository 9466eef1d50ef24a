/*
 * Shared constants: a "|" data delimiter string and a column index of 0.
 */
package cn.peldetor.quantera.common.type;

public class GlobalConst {
    public static final String DATA_DELIMITER = "|";
    public static final int COLUMN_INDEX = 0;
}
