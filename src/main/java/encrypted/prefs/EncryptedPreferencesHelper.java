/*
 * Chooses and builds the SharedPreferences used for encrypted storage, and sets up the shared
 * CryptoProvider. createPrefs picks either the encrypted implementation or
 * CompatEncryptedPreferences and records that choice as an int in a separate plain preferences
 * file. Once the fallback value is stored, later calls skip the encrypted path. init and
 * initWithDefaults set up CryptoProvider only if it is not yet initialized, backed by
 * KeyValueStorage. debugMode decides whether building prefs on the main thread throws or is only
 * logged.
 */
package encrypted.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;


import com.vk.core.preference.crypto.CompatEncryptedPreferences;
import com.vk.core.preference.crypto.CryptoProvider;
import com.vk.core.preference.crypto.EncryptionConfig;

import e1.a_2;
import e1.b_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.KeyValueStorage;


import app.logging2.ErrorLogger;

public final class EncryptedPreferencesHelper {
    public static final EncryptedPreferencesHelper INSTANCE = new EncryptedPreferencesHelper();
    /**
     * Static, so it is shared by every caller; set only through setDebugMode.
     */
    private static boolean debugMode;

    private EncryptedPreferencesHelper() {
    }

    /**
     * The marker is written only after creation succeeds, so a failed attempt leaves the stored
     * value as it was. Any throwable, checked or not, is rethrown unchecked.
     */
    private final SharedPreferences createEncryptedPrefs(Context context, String fileName, SharedPreferences plainPrefs) {
        try {
            SharedPreferences encryptedPrefs = a_2.a("encrypted_" + fileName, b_2.c(b_2.a), context, a_2.d_2.AES256_SIV, a_2.e_2.AES256_GCM);
            Intrinsics.checkNotNullExpressionValue(encryptedPrefs, "create(\n            \"enc\u2026heme.AES256_GCM\n        )");
            plainPrefs.edit().putInt("____encryptedPrefsApi____", 23).apply();
            return encryptedPrefs;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * When bit 2 of mask is set, the passed executor is replaced by a new single-thread executor
     * before init is called.
     */
    public static /* synthetic */ void initDefault$default(EncryptedPreferencesHelper helper, Context context, ExecutorService executorService, int mask, Object marker) {
        if ((mask & 2) != 0) {
            executorService = Executors.newSingleThreadExecutor();
            Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor()");
        }
        helper.init(context, executorService);
    }

    public final SharedPreferences createPrefs(Context context, String fileName, SharedPreferences plainPrefs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(plainPrefs, "plainPrefs");
        // Creating prefs on the main thread is reported. In debug mode it throws; otherwise it is
        // logged and creation goes on.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            IllegalStateException illegalStateException = new IllegalStateException("Creation of EncryptedPreferencesHelper on main thread!");
            if (debugMode) {
                throw illegalStateException;
            }
            ErrorLogger.logError(illegalStateException);
        }
        // 23 marks the encrypted implementation, 21 the fallback one
        int storedApi = plainPrefs.getInt("____encryptedPrefsApi____", 0);
        SharedPreferences preferences;
        // The encrypted path needs API 23 or later and is skipped once the fallback marker is
        // stored. A missing marker reads as 0, so the first run on API 23 or later tries
        // encryption.
        if (Build.VERSION.SDK_INT >= 23 && storedApi != 21) {
            try {
                preferences = createEncryptedPrefs(context, fileName, plainPrefs);
            } catch (Exception firstError) {
                // Creation is retried once. Only a second failure switches to the fallback and
                // stores its marker, so later calls go straight to CompatEncryptedPreferences.
                // Only Exceptions are caught, so an Error from creation propagates.
                try {
                    preferences = createEncryptedPrefs(context, fileName, plainPrefs);
                } catch (Exception retryError) {
                    ErrorLogger.logError(retryError);
                    plainPrefs.edit().putInt("____encryptedPrefsApi____", 21).apply();
                    preferences = new CompatEncryptedPreferences(context, fileName);
                }
            }
            return preferences;
        }
        // Reached below API 23 or when the fallback is already recorded; the marker is written
        // again in both cases.
        plainPrefs.edit().putInt("____encryptedPrefsApi____", 21).apply();
        preferences = new CompatEncryptedPreferences(context, fileName);
        return preferences;
    }

    public final void init(Context context, ExecutorService executorService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(executorService, "initExecutor");
        CryptoProvider cryptoProvider = CryptoProvider.INSTANCE;
        // When CryptoProvider is already initialized this does nothing, so repeated calls keep the
        // first context and executor.
        if (!cryptoProvider.isInitialized()) {
            // Each reported error is cast to Exception before it is logged.
            Function1 errorLogger = error -> {
                ErrorLogger.logError((Exception) error);
                return Unit.INSTANCE;
            };
            KeyValueStorage storage = KeyValueStorage.INSTANCE;
            cryptoProvider.init(storage, new EncryptionConfig(context, executorService, errorLogger, new StorageAdapter(storage), null, 16, null));
        }
    }

    public final void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    /**
     * Uses the default single-thread executor through initDefault$default, then calls awaitInit,
     * so this call can block the calling thread.
     */
    public final void initWithDefaults(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        initDefault$default(this, context, (ExecutorService) null, 2, (Object) null);
        CryptoProvider.INSTANCE.awaitInit(1500);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
