/*
 * Appends an element to a list capped at three, dropping index 0 when full; returns null for
 * duplicates, otherwise the same list.
 */
package com.obrevia.trademanager.functions;

import java.util.List;

public class Stack {
    public static final int STACK_LIMIT = 3;

    public static <T> List<T> checkElement(List<T> existedList, T element) {
        if (existedList.contains(element)) {
            return null;
        }

        if (existedList.size() >= STACK_LIMIT) {
            existedList.remove(0);
        }

        existedList.add(element);

        return existedList;
    }
}
