/*
 * Pairs a hyphen-joined path name with the SingleIndicator it labels, as built by
 * Indicator.member.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;

public class IndicatorIdentity {
    public final String name;
    public final SingleIndicator indicator;

    public IndicatorIdentity(String name, SingleIndicator indicator) {
        this.name = name;
        this.indicator = indicator;
    }
}
