/*
 * Creates the fixed pool of 32 network threads that MainThreads exposes lazily.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkExecutorFactory extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    private static final Thread newNetworkThread(Runnable task) {
        // Names come from a shared counter that starts at 0, so the first thread gets suffix 0,
        // the next gets 1, and so on.
        return new Thread(task, "vk-api-network-thread-" + MainThreads.getThreadCounter().getAndIncrement());
    }

    public static final NetworkExecutorFactory INSTANCE = new NetworkExecutorFactory();

    @Override
    public final ExecutorService invoke() {
        return Executors.newFixedThreadPool(32, NetworkExecutorFactory::newNetworkThread);
    }

    NetworkExecutorFactory() {
        super(0);
    }
}
