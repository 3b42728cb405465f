/*
 * Polls a PagedSource until it says to stop. delayedNext requests the next page and waits the
 * delay after it arrives. It then repeats with the default delay while hasNext is true, or emits
 * the source's current value. With a limit of 3 and no final item, three requests are made and the
 * third item is emitted.
 */
package app.browser;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

public final class PagedFlowKt {
    private static final MaybeSource nextOrEmpty(PagedSource it) {
        if (it.hasNext()) {
            return delayedNextDefault$default(it, 0L, 1, null);
        }
        return Maybe.just(it.value());
    }

    public static final <T> Maybe<T> delayedNext(PagedSource<T> pagedSource, long delay) {
        return pagedSource.next().delay(delay, TimeUnit.MILLISECONDS).flatMapMaybe(source -> nextOrEmpty(source));
    }

    // the lowest mask bit selects the default delay of 200 ms
    public static Maybe delayedNextDefault$default(PagedSource pagedSource, long delay, int mask, Object unused) {
        if ((mask & 1) != 0) {
            delay = 200;
        }
        return delayedNext(pagedSource, delay);
    }
}
