/*
 * Merges lists without duplicates and deduplicates in place, both by equals and by mutating the
 * lists passed in.
 */
package com.bribevan.qiaob.utils;

import java.util.LinkedHashSet;
import java.util.List;

public class RemoveDupDataUtils {

    /**
     * Removes from listNew every element equal to one already in listOld, then appends the rest.
     * listNew is modified, and duplicates within listNew survive. A null argument returns listOld
     * unchanged.
     */
    public static <T> List<T> addAllNoDup(List<T> listOld, List<T> listNew) {
        if (listNew == null || listOld == null) return listOld;
        listNew.removeAll(listOld);
        listOld.addAll(listNew);
        return listOld;
    }

    public static <T> List<T> getNoDupList(List<T> list) {
        // LinkedHashSet keeps first occurrences in order, so [a, b, a, c] becomes [a, b, c].
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
