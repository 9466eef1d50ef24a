/*
 * Gives every single-output indicator a shared output series, cache, and builds derived series
 * from it. Subclass update methods take one input at a time, may use the inherited win window, and
 * append one value to cache. The read accessors all delegate to cache, so they see outputs, not
 * inputs. The arithmetic methods walk the current cache contents into a new RAW and leave this
 * indicator unchanged, so the result does not follow later updates.
 */
package cn.peldetor.quantera.common.factor.single;

import cn.peldetor.quantera.common.factor.Indicator;
import cn.peldetor.quantera.common.factor.Window;
import cn.peldetor.quantera.common.factor.single.indicators.RAW;
import cn.peldetor.quantera.common.storage.SlidingWindow;

import java.util.List;

/**
 * Base for indicators with one output series. valueCapacity bounds cache, the output series, and
 * windowCapacity bounds win, the input window of the base class.
 */
public abstract class SingleIndicator<T> extends Window<T> {
    public final SlidingWindow<Double> cache;

    public SingleIndicator(int valueCapacity, int windowCapacity) {
        super(windowCapacity);
        cache = new SlidingWindow<>(valueCapacity);
    }

    /**
     * 求解导数
     *
     * @param gap 间隔
     */
    @Override
    public RAW derivative(int gap) {
        RAW res = new RAW();
        // Output i is first(i) minus first(i - gap). The first gap positions have no earlier
        // partner and get 0, which keeps the result the same length as this series: values 1, 4, 9
        // with gap 1 give 0, 3, 5.
        for (int i = 0; i < this.size(); i++) {
            if (i < gap) {
                res.update(0.0);
                continue;
            }
            res.update(first(i) - first(i - gap));
        }
        return res;
    }

    /**
     * 加数组常量
     */
    @Override
    public RAW plus(double delta) {
        RAW res = new RAW();
        for (Double d : all()) {
            res.update(d + delta);
        }
        return res;
    }

    /**
     * 加法
     */
    @Override
    public RAW plus(Indicator another) {
        RAW res = new RAW();
        // Both series are aligned from index 0 and the shorter one is padded with 0, so the result
        // takes the longer length: [1,2,3] plus [10,20] gives [11,22,3].
        int n = Math.max(size(), another.size());
        for (int i = 0; i < n; i++) {
            double a = i < size() ? first(i) : 0;
            double b = i < another.size() ? another.first(i) : 0;
            res.update(a + b);
        }
        return res;
    }

    /**
     * 减数组常量
     */
    @Override
    public RAW minus(double delta) {
        // Reuses the constant plus with the sign flipped, so minus(2) on [5,7] gives [3,5].
        return this.plus(-delta);
    }

    /**
     * 减法
     */
    @Override
    public RAW minus(Indicator another) {
        RAW res = new RAW();
        int n = Math.max(size(), another.size());
        for (int i = 0; i < n; i++) {
            // A missing entry on this side counts as 0, so [5] minus [1,2] gives [4,-2].
            double a = i < size() ? first(i) : 0;
            double b = i < another.size() ? another.first(i) : 0;
            res.update(a - b);
        }
        return res;
    }

    /**
     * 乘数组常量
     */
    @Override
    public RAW times(double coefficient) {
        RAW res = new RAW();
        for (Double d : all()) {
            res.update(d * coefficient);
        }
        return res;
    }

    /**
     * 对数运算
     */
    @Override
    public RAW log(double n) {
        RAW res = new RAW();
        for (Double d : all()) {
            // Change of base: log10(d) divided by log10(n) is the log of d in base n, so d 8 and n
            // 2 give 3.
            res.update(Math.log10(d) / Math.log10(n));
        }
        return res;
    }

    @Override
    public double last(int index) {
        return cache.last(index);
    }

    @Override
    public List<Double> lastn(int n) {
        return cache.lastn(n);
    }

    @Override
    public double first(int index) {
        return cache.first(index);
    }

    @Override
    public List<Double> firstn(int n) {
        return cache.firstn(n);
    }

    @Override
    public List<Double> all() {
        return cache.all();
    }

    @Override
    public List<Double> sub(int from, int to) {
        return cache.sub(from, to);
    }

    @Override
    public int size() {
        return cache.size();
    }

    @Override
    public SingleIndicator<?> getPrimary() {
        return this;
    }
}
