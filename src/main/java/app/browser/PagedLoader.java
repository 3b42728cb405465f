/*
 * Fetches items one request at a time for PagedFlowKt polling, keeping the latest item and a
 * request count under one lock. Each next() passes the last item's index to the loader (null on
 * the first call). It then stores the first item emitted and resolves to this same loader. hasNext
 * turns false once the latest item is final or the request count reaches the limit.
 */
package app.browser;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class PagedLoader<T extends PagedItem> implements PagedSource<T> {
    private final int limit;
    private final Function1<Integer, Observable<T>> loader;
    private T lastItem;
    private final Object lock;
    /**
     * Incremented on every next() call before the request completes, so failed requests also count
     * toward the limit.
     */
    private int requestCount;

    public PagedLoader(int limit, Function1<? super Integer, ? extends Observable<T>> call) {
        this.limit = limit;
        this.loader = (Function1<Integer, Observable<T>>) (Function1) call;
        this.lock = new Object();
    }

    private static final void storeItem(PagedLoader owner, PagedItem it) {
        synchronized (owner.lock) {
            owner.lastItem = it;
        }
    }

    @Override // app.browser.PagedSource
    public Single<PagedSource<T>> next() {
        Observable<T> source;
        synchronized (this.lock) {
            T item = this.lastItem;
            Integer lastIndex = item != null ? Integer.valueOf(item.getIndex()) : null;
            this.requestCount = this.requestCount + 1;
            // The loader is invoked inside the lock, so the index it receives and the count update
            // belong to the same request.
            source = this.loader.invoke(lastIndex);
        }
        // firstOrError fails the Single when the loader completes without an item, and lastItem
        // then stays unchanged.
        return source.firstOrError().doOnSuccess(loaded -> storeItem(this, loaded)).map(loaded -> asPagedSource(this, loaded));
    }

    @Override // app.browser.PagedSource
    public boolean hasNext() {
        synchronized (this.lock) {
            T item = this.lastItem;
            // nothing loaded yet, or the last item is not final and the request limit is not reached
            if (!(item == null || !item.isLast() && this.requestCount < this.limit)) {
                return false;
            }
            return true;
        }
    }

    @Override // app.browser.PagedSource
    public T value() {
        T item;
        synchronized (this.lock) {
            item = this.lastItem;
            // Throws NullPointerException if called before any item has been stored.
            Objects.requireNonNull(item);
        }
        return item;
    }

    private static final PagedSource asPagedSource(PagedLoader owner, PagedItem it) {
        return owner;
    }
}
