/*
 * Collection helpers: filtering into a new list with a caller-supplied predicate, and comparing
 * two collections as multisets.
 */
package com.bellalor.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {
    public interface Predicate<T> {
        boolean test(T item);
    }

    /**
     * Returns a new ArrayList in iteration order and leaves the source unchanged.
     */
    public static <T> List<T> filter(Collection<T> collection, Predicate<T> predicate) {
        List<T> filtered = new ArrayList<>();
        for (T item : collection) if (predicate.test(item)) filtered.add(item);
        return filtered;
    }

    /**
     * The same object gives true, and null matches only an empty collection. Each match is removed
     * from a copy of col2, so counts matter: [a,a,b] against [a,b,b] fails at the second a.
     */
    public static <T> boolean sameElements(Collection<T> col1, Collection<T> col2) {
        if(col1 == col2)
            return true;
        if(col1 == null)
            return col2.isEmpty();
        if(col2 == null)
            return col1.isEmpty();
        if(col1.size() != col2.size())
            return false;
        List<T> col2Copy = new ArrayList<>(col2);
        for(T object : col1) {
            boolean found = false;
            Iterator<T> iterator = col2Copy.iterator();
            while(iterator.hasNext()) {
                if(object.equals(iterator.next())) {
                    found = true;
                    iterator.remove();
                    break;
                }
            }
            if(!found)
                return false;
        }
        return true;
    }
}
