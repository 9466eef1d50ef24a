/*
 * Moving average with two modes chosen by coefficient. At or below 0 it is the running simple
 * average that SMA uses. Above 0 it is recursive: each output weights the input by
 * coefficient/period and the previous output by (period - coefficient)/period. In that mode win
 * holds outputs rather than inputs.
 */
package cn.peldetor.quantera.common.factor.single.indicators;

import cn.peldetor.quantera.common.factor.Mavg;
import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class SMA2 extends SingleIndicator<Double> implements Mavg {
    private final int period;
    private int coefficient;//当前输入值的权重系数，不大于周期；小于等于0时按简单移动平均计算

    public SMA2() {
        this(10, 1);
    }
    public SMA2(int period, int coe) {
        this(Integer.MAX_VALUE, period,coe);
    }

    public SMA2(int period) {
        this(Integer.MAX_VALUE, period,1);
    }

    public SMA2(int valueCapacity, int period,int coe) {
        super(valueCapacity, period);
        this.period = period;
        coefficient = coe;
    }

    @Override
    public double update(Double input) {
        if (input.isNaN())
            input = 0.0;
        if(coefficient<=0)
        {
            if (win.size() < period) {
                win.push(input);
                cache.push(win.all().stream().mapToDouble(d -> d).average().getAsDouble());
            } else {
                cache.push(cache.tail() + (input - win.head()) / period);
                win.push(input);
            }
        }
        else
        {
            // The clamp writes back to the field, so it lasts for all later updates. A coefficient
            // equal to period makes the output equal the input.
            if(coefficient > period)
                coefficient = period;
            double result = 0;
            if(win.isEmpty())
            {
                // The first input seeds the recursion unchanged.
                result = input;
            }else {
                // win.last(0) is the previous result pushed below, not a raw input. With period 3,
                // coefficient 1, previous 9 and input 3: (3 + 2 * 9) / 3 = 7.
                result = (coefficient * input + (period - coefficient) * win.last(0)) / period;
            }
            win.push(result);
            cache.push(result);
        }
        return cache.tail();
    }

    @Override
    public String getName() {
        return "SMA[" + this.period + "]";
    }

    @Override
    public int getPeriod() {
        return period;
    }
}
