/*
 * A Filter whose test method takes one item and returns a boolean verdict.
 */
package callbacks2;

import streams.Filter;

public interface ItemPredicate<T> extends Filter<T> {
    boolean test(T t);
}
