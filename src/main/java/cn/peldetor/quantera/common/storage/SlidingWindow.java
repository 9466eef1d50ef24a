/*
 * A bounded FIFO buffer on a LinkedList. push appends at the end and removes the oldest element
 * once the size exceeds capacity, so no more than capacity elements remain. first counts from the
 * oldest element, last from the newest, and sub returns a live view of a range.
 */
package cn.peldetor.quantera.common.storage;

import java.util.LinkedList;
import java.util.List;

public class SlidingWindow<T> implements Series<T>{
    private final LinkedList<T> window;
    private final int capacity;

    public SlidingWindow() {
        this(Integer.MAX_VALUE);
    }

    /**
     * With a capacity of 0 or less, every push removes its own element at once, so the window
     * stays empty.
     */
    public SlidingWindow(int capacity) {
        this.capacity = capacity;
        this.window = new LinkedList<>();
    }

    public void push(T data) {
        this.window.addLast(data);
        if (this.window.size() > this.capacity) {
            this.window.removeFirst();
        }
    }

    /**
     * Maps a newest-first index to a list position. For example, with size 5, last(0) reads get(4)
     * and last(4) reads get(0).
     */
    public T last(int index) {
        if (index >= 0 && index < this.window.size()){
            return this.window.get(this.window.size() - index - 1);
        } else {
            throw new RuntimeException("index out of range");
        }
    }

    public T first(int index) {
        if (index >= 0 && index < this.window.size()) {
            return this.window.get(index);
        } else {
            throw new RuntimeException("index out of range");
        }
    }

    public List<T> sub(int from, int to) {
        // Accepts only 0 <= from < to <= size. The subList view is backed by the window, so a
        // later push structurally changes the list and invalidates the view.
        if (from >=0 && from < this.window.size() && to >= 1 && to <= this.window.size() && from < to) {
            return this.window.subList(from, to);
        } else {
            throw new RuntimeException("index is illegal");
        }
    }

    public int size() {
        return this.window.size();
    }

    public int capacity() {
        return this.capacity;
    }
}
