// Stand-in for the maker's sign-in SDK (its default executors): one pool of each kind, made on first use.
package vkapi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkConfig {

    public static final SdkConfig DEFAULT = new SdkConfig();

    private ExecutorService defaultExecutor;
    private ExecutorService ioExecutor;
    private ExecutorService singleExecutor;

    private SdkConfig() {
    }

    public synchronized ExecutorService defaultExecutor() {
        if (defaultExecutor == null) {
            defaultExecutor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return defaultExecutor;
    }

    public synchronized ExecutorService ioExecutor() {
        if (ioExecutor == null) {
            ioExecutor = Executors.newCachedThreadPool();
        }
        return ioExecutor;
    }

    public synchronized ExecutorService singleExecutor() {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        return singleExecutor;
    }
}
