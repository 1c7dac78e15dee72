/*
 * Keeps items in ascending natural order in an ArrayList. Each item is inserted at its
 * binary-search position, and add and remove return the index they affected, or -1 when remove
 * finds nothing.
 */
package pl.alvolin.files.helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SortedList<T extends Comparable<T>> {

    private List<T> list = new ArrayList<>();

    public int add(T item) {
        // For a duplicate, binarySearch returns the index of an equal element, and the insert
        // there puts the new item before it. For example, adding 5 to [3, 5, 7] lands it at index
        // 1.
        int index = Collections.binarySearch(list, item);
        // a negative result encodes the insertion point as -(point) - 1
        if (index < 0) {
            index = -index - 1;
        }
        list.add(index, item);
        return index;
    }

    public int size() {
        return list.size();
    }

    public T get(int index) {
        return list.get(index);
    }

    /**
     * Uses a linear equals-based search, so it works even if the order was broken.
     */
    public int remove(T data) {
        int index = list.indexOf(data);
        if (index >= 0) {
            list.remove(index);
        } else {
            index = -1;
        }
        return index;
    }

    public int indexOf(T data) {
        // Relies on the list being sorted, and gives a negative insertion code, not -1, when the
        // item is absent.
        return Collections.binarySearch(list, data);
    }

    public void clear() {
        list.clear();
    }

    /**
     * Appends everything and then re-sorts the whole list to restore ascending order.
     */
    public void addAll(Collection<T> data) {
        list.addAll(data);
        Collections.sort(list);
    }

    public Collection<T> getCollection() {
        return list;
    }
}
