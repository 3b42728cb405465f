package app.browser;

import u00.t_2;

/**
 * Pageable source. value is the current item, next advances, and hasNext tells whether to
 * continue.
 */
public interface PagedSource<T> {
    t_2<PagedSource<T>> next();

    boolean hasNext();

    T value();
}
