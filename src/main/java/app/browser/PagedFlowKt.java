package app.browser;

import java.util.concurrent.TimeUnit;

import u00.j_2;
import u00.l_2;

public final class PagedFlowKt {
    /**
     * Keeps paging while the source has more. Otherwise it emits the current value, which for
     * PagedLoader throws if nothing was stored.
     */
    private static final l_2 nextOrEmpty(PagedSource it) {
        if (it.hasNext()) {
            j_2 next = delayedNextDefault$default(it, 0L, 1, null);
            return next;
        }
        j_2 single = j_2.h(it.value());
        return single;
    }

    public static final <T> j_2<T> delayedNext(PagedSource<T> pagedSource, long delay) {
        // delay is given in milliseconds.
        j_2 result = pagedSource.next().f(delay, TimeUnit.MILLISECONDS).t(source -> nextOrEmpty(source));
        return result;
    }

    // the lowest mask bit selects the default delay of 200 ms
    public static j_2 delayedNextDefault$default(PagedSource pagedSource, long delay, int mask, Object unused) {
        if ((mask & 1) != 0) {
            delay = 200;
        }
        return delayedNext(pagedSource, delay);
    }
}
