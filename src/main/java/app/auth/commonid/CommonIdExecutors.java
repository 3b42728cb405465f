/*
 * Produces a fixed pool of three worker threads, all given the same thread name, whenever it is
 * called as a zero-argument function. The shared instance is the only one made here, and a lazy
 * holder that calls it creates the pool once, on first access.
 */
package app.auth.commonid;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Supplies the pool to LazyKt.lazy in CommonIdServiceConnector. Each invoke call builds a new pool.
 */
final class CommonIdExecutors extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final CommonIdExecutors instance = new CommonIdExecutors();

    /**
     * Every thread gets this same name, so threads of the pool can't be told apart by name alone.
     */
    private static final Thread createThread(Runnable runnable) {
        return new Thread(runnable, "SAK_common_id_");
    }

    CommonIdExecutors() {
        // The argument 0 is the lambda's arity and matches invoke, which takes no arguments.
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        // At most three tasks run at once; further submitted tasks wait in the pool's queue until
        // a thread frees.
        return Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
                return CommonIdExecutors.createThread(runnable);
            }
        });
    }
}
