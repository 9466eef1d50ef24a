/*
 * Defines an indexed read contract for an ordered series. head, tail and the n-element slices are
 * built only from first, last, sub and size.
 */
package cn.peldetor.quantera.common.storage;

import java.util.List;

public interface Series<T> {
    public T last(int index);
    public T first(int index);
    public List<T> sub(int from, int to);
    public int size();

    default public T head() {
        return this.first(0);
    }

    default public T tail() {
        return this.last(0);
    }

    /**
     * Takes the newest n elements. For example, with size 10 and n 3 it calls sub(7, 10), and any
     * n above size throws.
     */
    default public List<T> lastn(int n) {
        if (n > this.size()) {
            throw new RuntimeException("required " + n + " elements, while Series only has " + this.size() + " elements");
        }
        return this.sub(this.size() - n, this.size());
    }

    /**
     * Takes the oldest n elements through sub(0, n); any n above size throws.
     */
    default public List<T> firstn(int n) {
        if (n > this.size()) {
            throw new RuntimeException("required " + n + " elements, while Series only has " + this.size() + " elements");
        }
        return this.sub(0, n);
    }

    /**
     * With SlidingWindow an empty series makes this throw, since its sub rejects from 0 when the
     * size is 0.
     */
    default public List<T> all() {
        return this.sub(0, this.size());
    }

    default public boolean isEmpty() {
        return this.size() == 0;
    }
}
