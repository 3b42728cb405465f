/*
 * Holds the library-wide state, the network settings and the two exception handlers that
 * NotifyComponent reads through its provider factories. It also picks the push platform manager.
 * getPlatformManagers builds a process-wide list once, under a lock on PlatformManagerResolver,
 * and caches it in this instance. getPlatformManager then selects one manager from that list and
 * caches it. Both handlers forward failures to the optional crashListener and to ErrorLogger.
 */
package notify.internal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import notifycore.HandlerTaskScheduler;
import notifycore.RuntimeInfo;
import logging.ErrorLogger;
import logging.Logger2;
import app.notify.PlatformManager;
import scheduling.TaskScheduler;

public final class NotifyCore {
    public final LibraryState state;
    /**
     * Cache for getPlatformManager; null until the first selection.
     */
    public volatile PlatformManager platformManager;
    /**
     * Public and volatile, so it can also be assigned from outside. When it is null or empty,
     * getPlatformManagers refills it from the shared list.
     */
    public volatile List<PlatformManager> platformManagers;
    public final NetworkSettings networkSettings;
    public final Thread.UncaughtExceptionHandler uncaughtHandler;
    public final RejectionHandler rejectionHandler;
    /**
     * Optional. Each handler reads it once into a local and skips it when null.
     */
    public volatile CrashListener crashListener;

    // Loads the known platform managers once per process, falling back to a stub when none is present.
    public final List<PlatformManager> getPlatformManagers() {
        // After the first resolution the shared list holds at least the stub, so this refill runs
        // at most until the instance field is non-empty.
        if (this.platformManagers == null || this.platformManagers.isEmpty()) {
            // Double-checked on the resolver class, so concurrent first calls build the shared
            // list only once.
            if (PlatformManagerResolver.platformManagers == null) {
                synchronized (PlatformManagerResolver.class) {
                    if (PlatformManagerResolver.platformManagers == null) {
                        ArrayList<PlatformManager> managers = new ArrayList<>();
                        // Managers are probed by class name, and a null result is skipped. The
                        // probe order sets the list order.
                        PlatformManager huaweiManager = PlatformManagerResolver.resolveInstance("ru.pelraro.libnotify.api.HuaweiPlatformManager");
                        if (huaweiManager != null) {
                            managers.add(huaweiManager);
                        }
                        PlatformManager firebaseManager = PlatformManagerResolver.resolveInstance("ru.pelraro.libnotify.api.FirebasePlatformManager");
                        if (firebaseManager != null) {
                            managers.add(firebaseManager);
                        }
                        // Adding the stub when nothing resolves means the shared list is never
                        // empty.
                        if (managers.isEmpty()) {
                            managers.add(new PlatformManagerResolver.NoOpPlatformManager());
                        }
                        // The list is published only after it is fully built.
                        PlatformManagerResolver.platformManagers = managers;
                    }
                }
            }
            this.platformManagers = PlatformManagerResolver.platformManagers;
        }

        return this.platformManagers;
    }

    // Picks the single available manager, else huawei on huawei devices, else firebase, else a stub.
    public PlatformManager getPlatformManager() {
        // Not locked: concurrent first calls may each run the selection, and the last write is
        // kept.
        if (this.platformManager == null) {
            Context context = this.state.context;
            List<PlatformManager> platformManagers = this.getPlatformManagers();
            PlatformManager selected;
            // Guards an empty list, such as one assigned directly to the public platformManagers
            // field.
            if (platformManagers.isEmpty()) {
                Logger2.warn("PlatformManagerResolver", "Managers is empty. Return stub");
                selected = new PlatformManagerResolver.NoOpPlatformManager();
            } else if (platformManagers.size() == 1) {
                Logger2.debug("PlatformManagerResolver",
                        "There is only one manager with type = " + platformManagers.get(0).getName());
                selected = platformManagers.get(0);
            } else {
                Logger2.debug("PlatformManagerResolver", "Managers count " + platformManagers.size());
                ArrayList<PlatformManager> available = new ArrayList<>();
                PlatformManager huaweiManager = null;
                PlatformManager firebaseManager = null;
                // Names are matched whether or not a manager reports available, so the fallback
                // below can return a manager whose isAvailable was false.
                for (PlatformManager manager : platformManagers) {
                    if ("huawei".equals(manager.getName())) {
                        huaweiManager = manager;
                    } else if ("firebase".equals(manager.getName())) {
                        firebaseManager = manager;
                    }
                    Logger2.debug("PlatformManagerResolver", "Check manager " + manager.getName());
                    if (manager.isAvailable(context)) {
                        Logger2.debug("PlatformManagerResolver", "Manager is available with type = " + manager.getName());
                        available.add(manager);
                    }
                }
                // Example: with two managers where only one reports available, that one is chosen
                // on any device. If both or neither report available, a device whose manufacturer
                // matches the first name checked in the loop gets that manager when present, and
                // otherwise the firebase-named one.
                if (available.size() != 1) {
                    if (Build.MANUFACTURER.equalsIgnoreCase("huawei") && huaweiManager != null) {
                        Logger2.debug("PlatformManagerResolver",
                                "This is huawei device. Return manager " + huaweiManager.getName());
                        selected = huaweiManager;
                    } else if (firebaseManager != null) {
                        Logger2.debug("PlatformManagerResolver", "Return default " + firebaseManager.getName());
                        selected = firebaseManager;
                    } else {
                        Logger2.warn("PlatformManagerResolver", "No default manager. Return stub");
                        selected = new PlatformManagerResolver.NoOpPlatformManager();
                    }
                } else {
                    selected = available.get(0);
                }
            }
            this.platformManager = selected;
        }

        return this.platformManager;
    }

    /**
     * Starts disabled and uninitialized, with DEFAULT network type and DEFAULT activation.
     */
    public NotifyCore() {
        this.state = new LibraryState(false);
        this.networkSettings = new NetworkSettings(NetworkType.DEFAULT, ActivationMode.DEFAULT, (TransferScheduler)null);
        this.uncaughtHandler = new UncaughtHandler();
        this.rejectionHandler = new RejectionHandler();
    }

    /**
     * Mutable runtime state shared through the graph. All fields are volatile, so values written
     * by one thread are seen by others.
     */
    public static class LibraryState {
        public volatile Context context;
        public volatile Handler handler;
        public volatile TaskScheduler executor;
        public volatile RuntimeInfo info;
        public volatile boolean enabled;
        public volatile boolean initialized;

        // Created lazily, and only while enabled with a context and handler.
        public TaskScheduler getExecutor() {
            // Returns null when disabled or when the context or handler is missing. Once created,
            // the scheduler is kept, and it is returned again if the state is re-enabled, even
            // after the handler changes.
            if (this.enabled && this.context != null && this.handler != null) {
                if (this.executor == null) {
                    synchronized (this) {
                        if (this.executor == null) {
                            this.executor = new HandlerTaskScheduler(this.handler, this.context);
                        }
                    }
                }

                return this.executor;
            } else {
                return null;
            }
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public LibraryState(boolean enabled) {
            // Runtime info is captured once, at construction.
            this.info = RuntimeInfo.create();
            this.enabled = enabled;
            this.initialized = false;
        }
    }

    public final class RejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The exception is built and reported only while the executor is still running. When
            // the executor is shut down, terminating or terminated, the rejection is just logged
            // at verbose level.
            if (!executor.isShutdown() && !executor.isTerminating() && !executor.isTerminated()) {
                IllegalStateException ex = new IllegalStateException(String.format("discard runnable %s on executor %s as it was shut down", r, executor));
                Logger2.error("NotifyCore", "wrong libnotify instance object state", ex);
                CrashListener listener = NotifyCore.this.crashListener;
                if (listener != null) {
                    // A null thread is passed here, so CrashListener implementations must accept a
                    // null thread.
                    listener.uncaughtException((Thread)null, ex);
                }

                // The error is reported whether or not a listener is set.
                ErrorLogger.report(ex);
            } else {
                Logger2.verbose("NotifyCore", "discard runnable %s on executor %s as it was shut down", new Object[]{r, executor});
            }
        }
    }

    public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The thread must be non-null because its name and id are read.
            Logger2.critical("NotifyCore", e, "FATAL ERROR due to notify unhandled exception in thread %s (%d)", t.getName(), t.getId());
            CrashListener listener = NotifyCore.this.crashListener;
            if (listener != null) {
                listener.uncaughtException(t, e);
            }

            ErrorLogger.report(e);
        }
    }

    public static final class NetworkSettings {
        public volatile NetworkType networkType;
        public volatile ActivationMode activation;
        public volatile TransferScheduler transferScheduler;

        // The scheduler argument is not kept; the field always starts as null.
        public NetworkSettings(NetworkType networkType, ActivationMode activation, TransferScheduler transferScheduler) {
            // These DEFAULT values are overwritten by the arguments on the next two lines, so a
            // null argument leaves its field null.
            this.networkType = NetworkType.DEFAULT;
            this.activation = ActivationMode.DEFAULT;
            this.networkType = networkType;
            this.activation = activation;
            this.transferScheduler = null;
        }
    }
}
