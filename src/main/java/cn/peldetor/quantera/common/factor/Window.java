/*
 * Abstract base that gives an indicator a SlidingWindow with the capacity passed at construction.
 */
package cn.peldetor.quantera.common.factor;

import cn.peldetor.quantera.common.storage.SlidingWindow;

public abstract class Window<T> implements Indicator<T> {
    public final SlidingWindow<T> win;

    public Window(int windowCapacity) {
        this.win = new SlidingWindow<>(windowCapacity);
    }
}
