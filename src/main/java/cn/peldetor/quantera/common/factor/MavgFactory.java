/*
 * Builds a moving-average indicator of the given period from its class; the match uses equals, so
 * subclasses of the listed classes do not match.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.factor.composite.DEMA;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.single.indicators.WMA;

public class MavgFactory {
    /**
     * @param clazz 待实例化算子
     * @param period 算子period
     * @return
     */
    public static Mavg create(Class<?> clazz, int period){
        if(clazz.equals(SMA.class)){
            return new SMA(period);
        } else if(clazz.equals(EMA.class)){
            return new EMA(period);
        } else if(clazz.equals(WMA.class)){
            return new WMA(period);
        } else if(clazz.equals(DEMA.class)){
            return new DEMA(period);
        }
        // Any class not listed above yields a simple moving average.
        return new SMA(period);
    }
}
