/*
 * Feeds the values 0.0 through 9.0 to an EMA(17) and a MACD(12, 26, 9) in turn, then gathers every
 * indicator's member identities and prints how many were collected.
 */
package cn.peldetor.quantera.common.factor.test;

import cn.peldetor.quantera.common.factor.Indicator;
import cn.peldetor.quantera.common.factor.IndicatorIdentity;
import cn.peldetor.quantera.common.factor.composite.MACD;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class TestMember {

    public static void main(String[] args) {

        ImmutableList<Indicator<Double>> indicators =
                ImmutableList.of(new EMA(17), new MACD(12, 26, 9));
        for (int i = 0; i < 10; i++) {
            for (Indicator<Double> ind : indicators) {
                // Multiplying by 1.0 widens the counter to double, which autoboxes to the Double
                // the indicators take.
                ind.update(1.0 * i);
            }
        }

        List<IndicatorIdentity> res = new ArrayList<>();
        for (Indicator<Double> ind : indicators) {
            // Each indicator is asked with an empty string argument.
            res.addAll(ind.member(""));
        }
        System.out.println(res.size());

    }

}
