/*
 * Defines an indicator that consumes inputs one at a time and exposes the resulting numeric
 * series. Every default method delegates to getPrimary(), so an implementation only has to supply
 * update, getName and its primary SingleIndicator. With those it gets series access and
 * arithmetic, and each arithmetic result is a RAW series. member() walks the indicator's structure
 * to produce named SingleIndicator entries, recursing into fields for composites.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.factor.single.SingleIndicator;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface Indicator<T> {
    double update(T input);

    String getName();
    /**
     * 返回主体指标
     *
     * @return
     */
    SingleIndicator<?> getPrimary();

    /**
     * Copies another indicator's whole series straight into this primary, bypassing this
     * indicator's own update.
     */
    default void of(Indicator another) {
        this.getPrimary().update(another.all());
    }

    /**
     * 求导
     *
     * @param r 差分(步进得步长)
     * @return
     */
    default RAW derivative(int r) {
        return this.getPrimary().derivative(r);
    }

    /**
     * 标量加法
     *
     * @param v
     * @return
     */
    default RAW plus(final double v) {
        return this.getPrimary().plus(v);
    }

    /**
     * 向量加法(同大小下向量对应位置相加)
     *
     * @param indi
     * @return
     */
    default RAW plus(final Indicator indi) {
        return this.getPrimary().plus(indi.getPrimary());
    }

    /**
     * 标量减法
     *
     * @param v
     * @return
     */
    default RAW minus(final double v) {
        return this.getPrimary().minus(v);
    }

    /**
     * 向量减法(同大小下向量对应位置相减)
     *
     * @param indi
     * @return
     */
    default RAW minus(final Indicator indi) {
        return this.getPrimary().minus(indi.getPrimary());
    }

    /**
     * 标量乘法
     *
     * @param c
     * @return
     */
    default RAW times(final double c) {
        return this.getPrimary().times(c);
    }


    default RAW log(final double n) {
        return this.getPrimary().log(n);
    }

    /**
     * 返回末尾处第r位数据
     *
     * @param r
     * @return
     */
    default double last(int r) {
        return this.getPrimary().last(r);
    }

    /**
     * 返回最末的n位数据
     *
     * @param r
     */
    default List<Double> lastn(int r) {
        return this.getPrimary().lastn(r);
    }

    /**
     * 返回最开始处第r位数据
     *
     * @param r
     * @return
     */
    default double first(int r) {
        return this.getPrimary().first(r);
    }

    /**
     * 返回最开始处的n位数据
     *
     * @param r
     * @return
     */
    default List<Double> firstn(int r) {
        return this.getPrimary().firstn(r);
    }

    /**
     * 返回从最开始到最末的列表
     *
     * @return
     */
    default List<Double> all() {
        return this.getPrimary().all();
    }

    /**
     * 返回从from到to的一段数据
     *
     * @param from
     * @param to
     * @return
     */
    default List<Double> sub(int from, int to) {
        return this.getPrimary().sub(from, to);
    }

    /**
     * 返回元素的数量
     *
     * @return
     */
    default int size() {
        return this.getPrimary().size();
    }

    /**
     * 向量赋值
     *
     * @param initial
     */
    default void update(List<T> initial) {
        // Feeds the elements in list order, each through the single-input update, so the result
        // matches calling it element by element.
        for (T i : initial) {
            this.update(i);
        }
    }

    /**
     * 获取自身结构
     *
     * @param prefix
     * @return
     */
    default List<IndicatorIdentity> member(String prefix) {
        // Names join with hyphens, for example prefix f and name SMA give f-SMA.
        String pre = prefix + "-" + this.getName();
        if (this instanceof SingleIndicator) {
            IndicatorIdentity self = new IndicatorIdentity(pre, (SingleIndicator) this);

            // A single indicator yields five entries: itself and its derivatives at steps 1, 2, 4
            // and 8, named f-SMA-der1 through f-SMA-der8 in the example above.
            IndicatorIdentity der1 = new IndicatorIdentity(pre + "-der1", this.derivative(1));
            IndicatorIdentity der2 = new IndicatorIdentity(pre + "-der2", this.derivative(2));
            IndicatorIdentity der4 = new IndicatorIdentity(pre + "-der4", this.derivative(4));
            IndicatorIdentity der8 = new IndicatorIdentity(pre + "-der8", this.derivative(8));
            return Arrays.asList(
                    self,
                    der1, der2, der4, der8
            );
        } else {
            List<IndicatorIdentity> res = new ArrayList<>();
            // Only fields declared on the runtime class are read, not inherited ones, and only
            // when their declared type is an Indicator. Each recursion adds the field name to the
            // prefix, so prefix p, name N and field a give p-N-a.
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field f : fields) {
                if (Indicator.class.isAssignableFrom(f.getType())) {
                    try {
                        Indicator entry = (Indicator) f.get(this);
                        res.addAll(entry.member(pre + "-" + f.getName()));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            return res;
        }
    }
}
