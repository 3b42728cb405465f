/*
 * Source of successive values: next fetches, hasNext says whether to continue, value reads.
 */
package app.browser;

import io.reactivex.rxjava3.core.Single;

public interface PagedSource<T> {
    Single<PagedSource<T>> next();

    boolean hasNext();

    T value();
}
