/*
 * Collection helpers: copying, comparing key sets, iterating with per-element error capture,
 * joining to a string, removing by predicate, and listing map values. joinToStringFast reuses one
 * StringBuilder per thread through builderCache instead of allocating a new builder on each call.
 * Null checks throw on a null receiver or a required argument, except in toArrayListOrCopy.
 */
package com.vk.core.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.collection.SimpleArrayMap;

/** @noinspection ALL*/
public final class CollectionExtKt {
    // Per-thread builder reused by joinToStringFast
    private static final ThreadLocal builderCache = (ThreadLocal)(new ThreadLocal() {
        // Each thread gets its own builder the first time it calls get, so builderCache.get()
        // never returns null.
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    });

    /**
     * Returns a new presized ArrayList. Adding to or removing from it never changes source, but
     * the element objects are shared.
     */
    public static final <E> List<E> copyList(List<? extends E> source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        ArrayList<E> list = new ArrayList<>(source.size());
        list.addAll(source);
        return list;
    }

    /**
     * Compares keys only, ignoring values. For example, {a=1, b=2} and {a=9, b=0} give true, while
     * maps of different sizes give false at once.
     */
    public static final <K, V> boolean sameKeys(Map<K, ? extends V> source, Map<K, ? extends V> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
        if (source.size() != map.size()) {
            return false;
        } else {
            Iterator iterator = source.entrySet().iterator();

            Object key;
            // Ends with true when every key of source has been found in map, and with false at the
            // first missing key. Equal sizes plus full containment mean the key sets are equal.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                Map.Entry entry = (Map.Entry)iterator.next();
                key = entry.getKey();
            } while(map.containsKey(key));

            return false;
        }
    }

    /**
     * A Throwable thrown by block for one element is passed to onError, or dropped when onError is
     * null, and iteration moves on to the next element. Exceptions from the iterator itself are
     * not caught.
     */
    public static final <T> void forEachSafe(Iterable<? extends T> source, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onError, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> block) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
        Iterator<? extends T> iterator = source.iterator();

        while(iterator.hasNext()) {
            T element = iterator.next();

            try {
                block.invoke(element);
            } catch (Throwable e) {
                if (onError != null) {
                    onError.invoke(e);
                }
            }
        }

    }

    /**
     * Bit 2 of mask means the caller omitted transform, so it becomes null.
     */
    public static String joinToStringFast$default(Collection collection, String delimiter, kotlin.jvm.functions.Function1 transform, int mask, Object marker) {
        if ((mask & 2) != 0) {
            transform = null;
        }

        return joinToStringFast(collection, delimiter, transform);
    }

    /**
     * Example: elements [1, "b"] with delimiter ", " build "1, b, " in the loop. The trailing ", "
     * is then cut off, giving "1, b".
     */
    public static final <E> String joinToStringFast(Collection<? extends E> source, String delimiter, kotlin.jvm.functions.Function1<? super E, ? extends Object> transform) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delimiter, "delimiter");
        // An empty collection returns "" without touching the shared builder, which also keeps the
        // trim below from going negative.
        if (source.isEmpty()) {
            return "";
        } else {
            Object cached = builderCache.get();
            kotlin.jvm.internal.Intrinsics.checkNotNull(cached);
            StringBuilder sb = (StringBuilder)cached;
            // The builder still holds text from this thread's previous call, so it is cleared
            // first.
            sb.setLength(0);

            Iterator<? extends E> iterator;
            Object element;
            // The delimiter is appended in the loop's update step, after every element including
            // the last.
            for(iterator = source.iterator(); iterator.hasNext(); sb.append(delimiter)) {
                E item = iterator.next();
                Object mapped;
                if (transform != null) {
                    Object transformed = transform.invoke(item);
                    // A transform that returns null falls back to the original item rather than
                    // appending "null".
                    mapped = transformed == null ? item : transformed;
                } else {
                    mapped = item;
                }

                element = mapped;
                // Integer and Long use the primitive append overloads, which give the same digits
                // without going through toString.
                if (element instanceof Integer) {
                    sb.append(((Integer)element).intValue());
                } else if (element instanceof Long) {
                    sb.append(((Long)element).longValue());
                } else {
                    sb.append(element);
                }
            }

            // Drop the trailing delimiter
            sb.setLength(sb.length() - delimiter.length());
            // toString copies the contents, so the result stays intact when the builder is reused
            // later.
            String result = sb.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
            return result;
        }
    }

    /**
     * Returns true if at least one element matched. Removal goes through the iterator, so source
     * must support Iterator.remove.
     */
    public static final <E> boolean removeAllMatching(Collection<E> source, kotlin.jvm.functions.Function1<? super E, Boolean> filter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "filter");
        Iterator<E> iterator = source.iterator();

        boolean removed;
        for(removed = false; iterator.hasNext(); ) {
            if (filter.invoke(iterator.next()).booleanValue()) {
                iterator.remove();
                removed = true;
            }
        }

        return removed;
    }

    /**
     * An ArrayList comes back as the same instance, so later changes also change the caller's
     * list. Any other collection is copied into a new ArrayList.
     */
    public static final <T> ArrayList<T> toArrayListOrCopy(Collection<? extends T> source) {
        ArrayList arrayList;
        if (source instanceof ArrayList) {
            arrayList = (source instanceof ArrayList ? (ArrayList)source : null);
        } else {
            arrayList = null;
        }

        return arrayList == null ? new ArrayList<T>(source) : arrayList;
    }

    /**
     * Values in index order, 0 to size-1. An empty map returns emptyList().
     */
    public static final <K, V> List<V> valuesList(SimpleArrayMap<K, V> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<this>");
        if (map.isEmpty()) {
            return kotlin.collections.CollectionsKt.emptyList();
        } else {
            // Presized to map.size(), so adding the values never grows the backing array.
            ArrayList<V> res = new ArrayList<>(map.size());
            int i = 0;

            for(int size = map.size(); i < size; ++i) {
                res.add(map.valueAt(i));
            }

            return res;
        }
    }
}
