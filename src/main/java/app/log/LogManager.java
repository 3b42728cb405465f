/*
 * Sets up app logging once and shares the log files it produces. initialize stores the application
 * context and gives ErrorLogger a LogWriter that writes into a sak_logs folder under the given
 * directory. It then picks the log targets from a preference. When the logger reports a result for
 * a log file, shareCallback either shows a failure toast through TaskDispatcher or opens a share
 * chooser for the zip through a FileProvider. The static context is also read by the provider
 * objects in this package, so initialize must run before any of them.
 */
package app.log;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import app.logging.TaskDispatcher;
import app.logging2.ErrorLogger;
import app.logging2.LogTarget;

import app.selvalix.ResIds;

import logcat.settings.ChunkSettings;
import logcat.settings.FileSettings;
import logcat.settings.LogSettings;
import logcat.settings.LogWriter;
import logcat.settings.LogcatSettings;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LogManager {

    public static final LogManager instance = new LogManager();

    /**
     * Shared with AppContextProvider and ShowFailureToast; null before initialize.
     */
    private static Context appContext;

    private static final ErrorLogger.Callback shareCallback = new ErrorLogger.Callback() {
        @Override
        public void onStart(String path) {
            // Nothing to do here.
        }

        @Override
        public void onResult(String path, boolean success) {
            // On failure only a toast is shown, and the path is ignored.
            if (!success) {
                TaskDispatcher.execute(ShowFailureToast.instance);
            } else {
                shareLogFileFrom(instance, path);
            }
        }
    };

    private LogManager() {
    }

    public static final Context getAppContext() {
        return appContext;
    }

    public final void initialize(Context appContext, String appId, String appVersion, File externalDir, boolean verbose) {
        // Assigned before the started check, so a repeat call still replaces the context even
        // though logging is not set up again.
        LogManager.appContext = appContext;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LogManager.appContext);
        ErrorLogger logger = ErrorLogger.instance;
        // Logging is configured only once.
        if (logger.isStarted()) {
            return;
        }
        // Trailing slashes are trimmed first, so "/data/files/" becomes "/data/files/sak_logs"
        // rather than "/data/files//sak_logs".
        String logDirPath = StringsKt.trimEnd(externalDir.getAbsolutePath(), '/') + "/sak_logs";
        new File(logDirPath).mkdir();
        // The user-id header and app context are passed as function objects rather than values;
        // only the version header is fixed here.
        LogSettings settings = new LogSettings.Builder(UserIdHeaderProvider.instance, AppContextProvider.instance)
                .addHeader("VERSIONS:", appVersion);
        FileSettings fileSettings = new FileSettings(appId, logDirPath, settings, "SelvaLix.log", "SelvaLix.logup.zip");
        LogWriter.Builder builder = new LogWriter.Builder(NoOpProvider.instance)
                .setCompress(true)
                .setFlushOnWrite(true)
                .setFileSettings(fileSettings)
                .setLogcatSettings(new LogcatSettings(4000, 5000, 128 * 1024, 256 * 1024))
                .setChunkSettings(new ChunkSettings(2, 128 * 1024))
                .setReportErrors(false);

        LogWriter logWriter = builder.setPreferences(prefs).build();
        // Registers shareCallback, whose onResult leads to the toast or the share step.
        logger.start(logWriter, shareCallback);

        // The preference is read as true when it is unset. When it is true, verbose adds CONSOLE
        // and LOGCAT to CHUNK. When it is false, the logger's default targets are used whatever
        // verbose is.
        if (prefs.getBoolean("superapp_dbg_log_to_file", true)) {
            if (verbose) {
                logger.setTargets(CollectionsKt.listOf(new LogTarget[]{LogTarget.CHUNK, LogTarget.CONSOLE, LogTarget.LOGCAT}));
            } else {
                logger.setTargets(CollectionsKt.listOf(new LogTarget[]{LogTarget.CHUNK}));
            }
        } else {
            logger.setTargets(LogTarget.Companion.defaultTargets());
        }

    }

    /**
     * Static bridge that lets the anonymous callback reach the private shareLogFile.
     */
    public static final void shareLogFileFrom(LogManager manager, String path) {
        manager.shareLogFile(path);
    }

    private final void shareLogFile(String path) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        File file = new File(path);

        // A missing file shares nothing and reports nothing.
        if (file.exists()) {
            // The authority is the package name plus a fixed suffix. It must match a FileProvider
            // declared for the app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getApplicationInfo().packageName + ".vk.selvalix.provider", new File(path));
            shareIntent.setType("application/zip");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // NEW_TASK is required because the chooser starts from the application context rather
            // than an activity. The read-URI grant lets the chosen app open the shared file.
            appContext.startActivity(Intent.createChooser(shareIntent, appContext.getString(ResIds.shareLogsTitle))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

}
