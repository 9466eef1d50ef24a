package cn.peldetor.quantera.common.factor;

/**
 * Moving Average（移动平均）
 */
public interface Mavg extends Indicator<Double> {

    /**
     * period缩写，滑窗大小
     *
     * @return
     */
    int getPeriod();
}
