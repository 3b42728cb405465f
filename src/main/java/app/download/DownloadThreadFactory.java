/*
 * Creates the threads for a download pool. Each factory takes the next number from a static
 * counter, and each thread it makes takes the next number from the factory's own counter. These
 * threads are non-daemon, run at minimum priority and join the thread group of the thread that
 * built the factory.
 */
package app.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadThreadFactory implements ThreadFactory {

    private static final AtomicInteger POOL_COUNTER = new AtomicInteger(1);

    private final AtomicInteger threadCounter;
    private final ThreadGroup threadGroup;
    private final String namePrefix;

    public DownloadThreadFactory() {
        threadCounter = new AtomicInteger(1);
        threadGroup = Thread.currentThread().getThreadGroup();
        // Example: the third thread of the second factory built in this process is named
        // "download-pool-2-thread-3".
        namePrefix = "download-pool-" + POOL_COUNTER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(threadGroup,
                r,
                namePrefix + threadCounter.getAndIncrement(),
                0L);
        // The new thread inherits daemon status from its creator, so it is cleared here and the
        // thread does not end just because every other thread is a daemon.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }

}
