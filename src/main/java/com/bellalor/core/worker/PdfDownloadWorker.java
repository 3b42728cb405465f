/*
 * Downloads a candidate's PDF in the background and tells the user once it is saved.
 * enqueueDownload puts the candidate id and file name into the work input data and schedules a
 * one-time request that waits for connectivity. WorkManager later runs doWork, which fetches the
 * PDF through the API service, writes it to cache and hands it to saveToDownloads. When that
 * yields a URI, doWork calls showPdfNotification to post a notification that opens the file.
 */
package com.bellalor.core.worker;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;

import java.io.IOException;

import okhttp3.ResponseBody;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;

import retrofit2.Call;
import retrofit2.Response;

public class PdfDownloadWorker extends Worker {
    /**
     * WorkManager's default factory creates the worker through this (Context, WorkerParameters)
     * constructor, so its signature must stay as it is.
     */
    public PdfDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Posts a notification whose tap opens the saved PDF in a viewer; fileName must be non-null,
     * since its hash becomes the notification id.
     */
    private void showPdfNotification(Uri uri, String fileName) {
        Context c = getApplicationContext();
        String message = String.format(c.getString(StringRes.pdfDownloadedFormat), fileName);

        Intent intentOpen = new Intent(Intent.ACTION_VIEW);
        intentOpen.setDataAndType(uri, "application/pdf");
        // Lets the app that handles the intent read the URI it is given.
        intentOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // On API 21 and below a write grant is added as well; later versions give read access
        // only.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            intentOpen.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // createPendingIntent takes a fresh request code per call, which keeps each PendingIntent
        // separate from earlier ones.
        final PendingIntent pendingIntentOpen = IntentUtils.createPendingIntent(c, intentOpen);

        // The channel id is the package name, so on Android 8 and later a channel with that id
        // must exist or the notification is not shown.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(c, c.getPackageName());
        // Auto-cancel removes the notification once tapped; the light blinks 1000 ms on, 1000 ms
        // off.
        builder
                .setSmallIcon(IconIds.iconSmall)
                .setGroupSummary(true)
                .setContentTitle(c.getString(StringRes.pdfNotificationTitle))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setLights(ContextCompat.getColor(c, ColorRes.notificationLight), 1000, 1000)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(c, ColorRes.notificationColor))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI, AudioManager.STREAM_NOTIFICATION)
                .setCategory("msg")
                .setContentIntent(pendingIntentOpen);

        NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and fileName.hashCode() together identify the notification: downloading "cv"
        // twice replaces the first notice, while "cv" and "offer" show two.
        notificationManager.notify("NOTIFICATION_PDF_DOWNLOAD", fileName.hashCode(), builder.build());
    }

    // Schedules the download to run once a network connection is available.
    @SuppressLint("RestrictedApi")
    public static void enqueueDownload(String candidateId, String fileName) {
        // These keys must match the ones doWork reads back.
        Data.Builder workData = new Data.Builder();
        workData.putString("DATA_CANDIDATE_ID", candidateId);
        workData.putString("DATA_FILE_NAME", fileName);

        try {
            Constraints con = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            // Each call enqueues a separate request, so two calls for the same candidate download
            // twice.
            WorkManager.getInstance(App.getInstance()).enqueue(new OneTimeWorkRequest.Builder(PdfDownloadWorker.class).setInputData(workData.build()).setConstraints(con).build());
        } catch (Exception e) {
            // A failure to build or enqueue is only logged, and the caller gets no sign that
            // nothing was scheduled.
            Logger2.logException(e);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Either value is null when its key was absent from the input data.
        String candidateId = getInputData().getString("DATA_CANDIDATE_ID");
        String fileName = getInputData().getString("DATA_FILE_NAME");

        Call<ResponseBody> call = ApiServiceProvider.getService().downloadCandidatePdf(candidateId);

        try {
            // execute() blocks, which is acceptable because WorkManager runs doWork on a
            // background thread.
            Response<ResponseBody> resp = call.execute();
            // The notification is posted only when a URI comes back from saving; every other path
            // returns Result.failure().
            if (resp.isSuccessful() && resp.body() != null) {
                // The body is written to a cache file named from fileName with a .pdf suffix, and
                // that file is passed to saveToDownloads.
                Uri uri = FileUtils.saveToDownloads(FileUtils.writeToCache(getApplicationContext(), resp.body(), fileName, ".pdf"));

                if (uri != null) {
                    showPdfNotification(uri, fileName);

                    return ListenableWorker.Result.success();
                }
            }
        } catch (IOException e) {
            // I/O errors are logged at debug level and end the work; failure() means WorkManager
            // will not retry it.
            Logger2.debug(PdfDownloadWorker.class.getSimpleName(), e.getLocalizedMessage());

            return ListenableWorker.Result.failure();
        }

        // Reached on a non-2xx response, a null body or a null URI from saving.
        return ListenableWorker.Result.failure();
    }
}
