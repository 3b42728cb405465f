/*
 * Owns the single app-wide SafePrefs for the "EncryptedPreference2" file and makes reads and
 * writes wait for an optional migration. init runs once under a lock: it creates SafePrefs,
 * submits a migration task if asked, submits a load task, and publishes the prefs at once, before
 * those tasks finish. getString and putString wait on the migration future, if there is one,
 * before touching the prefs, so they block until migration ends and rethrow its failure as
 * ExecutionException. Calling either before init fails inside getPrefs.
 */
package encrypted.prefs;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;


public final class EncryptedPrefs {
    public static final EncryptedPrefs INSTANCE = new EncryptedPrefs();
    private static final ReentrantLock initLock = new ReentrantLock();
    /**
     * Set only when migration is requested; while it stays null, reads and writes don't wait.
     */
    private static volatile Future<?> initFuture;
    public static volatile SharedPreferences prefs;
    /**
     * Checked and set while initLock is held, so only the first init call builds SafePrefs.
     */
    private static volatile boolean initialized;

    private EncryptedPrefs() {
    }

    private static final void initPrefsFile(Context context, SafePrefs safePrefs) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(safePrefs, "$safePrefs");
        // every key is accepted
        new PrefsMigrator(context).migrate("EncryptedPreference2", key -> Boolean.TRUE, safePrefs);
    }

    /**
     * Runs on the executor after the migration task was submitted. Whether it runs after migration
     * depends on the executor; a single-thread executor runs the two tasks in order.
     */
    private static final void finishInit(SafePrefs safePrefs) {
        Intrinsics.checkNotNullParameter(safePrefs, "$safePrefs");
        safePrefs.load();
    }

    public final String getString(String name) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences sharedPreferences = getPrefs();
        Future<?> future = initFuture;
        if (future != null) {
            // Blocks until migration finishes; a failed migration surfaces here as
            // ExecutionException on every call.
            future.get();
        }
        return sharedPreferences.getString(name, null);
    }

    public final SharedPreferences getPrefs() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        // This call throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        return null;
    }

    public final void init(Context context, ExecutorService executorService, boolean migrate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(executorService, "initExecutor");
        ReentrantLock reentrantLock = initLock;
        reentrantLock.lock();
        try {
            if (!initialized) {
                SafePrefs safePrefs = new SafePrefs(context, "EncryptedPreference2");
                if (migrate) {
                    // The future is kept so getString and putString can wait for migration.
                    initFuture = executorService.submit(() -> initPrefsFile(context, safePrefs));
                }
                executorService.submit(() -> finishInit(safePrefs));
                // The prefs are published before either task runs, so getPrefs works right away.
                // The accessors wait only for migration, never for load.
                INSTANCE.setPrefs(safePrefs);
                // Later calls do nothing, whatever context, executor or migrate flag they pass.
                initialized = true;
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void putString(String name, String value) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences sharedPreferences = getPrefs();
        Future<?> future = initFuture;
        if (future != null) {
            future.get();
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // A null value removes the key instead of storing null.
        if (value != null) {
            edit.putString(name, value);
        } else {
            edit.remove(name);
        }
        // apply writes asynchronously, so this returns before the value reaches disk.
        edit.apply();
    }

    public final void setPrefs(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<set-?>");
        prefs = sharedPreferences;
    }
}
