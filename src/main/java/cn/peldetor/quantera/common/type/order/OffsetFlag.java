/*
 * Order open or close flag; toString labels CLOSETODAY the same as CLOSE.
 */
package cn.peldetor.quantera.common.type.order;

public enum OffsetFlag {
    OPEN,       // 开仓
    CLOSE,      // 平仓
    CLOSETODAY; // 平今仓

    @Override
    public String toString() {
        return this == OPEN ? "开仓" : "平仓";
    }
}
