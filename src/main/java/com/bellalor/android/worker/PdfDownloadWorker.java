/*
 * Downloads a candidate's PDF in the background, saves it as a file and posts a notification that
 * opens it. enqueueDownload packs the candidate id and file name under two keys and schedules a
 * one-off run of this worker with constraints built from m_2.CONNECTED. doWork reads the same keys
 * back, runs the API call synchronously, saves the body with a ".pdf" extension and, once a Uri is
 * obtained, shows the notification and returns ListenableWorker.a.c(). Every other path returns
 * ListenableWorker.a.a().
 */
package com.bellalor.android.worker;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.h_2;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.e_2;
import androidx.work.m_2;
import androidx.work.n_2;
import androidx.work.u;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.ui.activity.MainActivity;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.FileUtils;
import com.bellalor.android.util.Navigator;

import j.f0;

import java.io.IOException;

import retrofit2.d_2;
import retrofit2.s;

public class PdfDownloadWorker extends Worker {

    public PdfDownloadWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    /**
     * fileName feeds the message text and the notification id, so it must be non-null.
     */
    private void showDownloadNotification(Uri fileUri, String fileName) {
        final Context c = getApplicationContext();

        // Уведомление
        final String message = String.format(c.getString(R.string.file_downloading_complete), fileName);

        final Intent intent_resume = new Intent(Intent.ACTION_VIEW);
        intent_resume.setDataAndType(fileUri, "application/pdf");
        intent_resume.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The write grant is added only on API level 21 (LOLLIPOP) and below; later versions get
        // only the read grant.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            intent_resume.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // Navigator receives both a MainActivity intent and the viewer intent, so both take part
        // in building the tapped action.
        final PendingIntent pendingIntent = Navigator.createPendingIntent(c, new Intent(c, MainActivity.class), intent_resume);

        final h_2.e_2 builder = new h_2.e_2(c, "com.bellalor.android")
                .z(R.drawable.notify_icon)
                .q(true)
                .m(c.getString(R.string.app_name)) //title
                .l(message) //content
                .C(new h_2.c_2().h(message))
                .w(2)
                .n(1)
                .s(androidx.core.content.a.d(c, R.color.notificationLed), 1000, 1000)
                .g(1)
                .f(true)
                .j(androidx.core.content.a.d(c, R.color.colorAccent))
                .B(Settings.System.DEFAULT_NOTIFICATION_URI, AudioManager.STREAM_NOTIFICATION)
                .h("msg")
                .k(pendingIntent);

        final NotificationManager notificationManager =
                (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and fileName.hashCode() together act as the key, so a second download with the
        // same file name replaces the earlier notification instead of adding another.
        notificationManager.notify("NOTIFICATION_PDF_DOWNLOAD", fileName.hashCode(), builder.b());
    }

    @SuppressLint("RestrictedApi")
    public static void enqueueDownload(String candidateId, String fileName) {
        final e_2.a inputData = new e_2.a();
        // These key strings must match the ones doWork reads, or the worker receives no input.
        inputData.e("DATA_CANDIDATE_ID", candidateId);
        inputData.e("DATA_FILE_NAME", fileName);

        try {
            final androidx.work.c_2 constraints = new androidx.work.c_2.a().b(m_2.CONNECTED).a();
            final u workManager = u.d(App.getAppContext());
            final n_2 downloadWork =
                    new n_2.a(PdfDownloadWorker.class)
                            .g(inputData.a())
                            .e(constraints)
                            .b();
            workManager.b(downloadWork);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public ListenableWorker.a doWork() {
        final String candidateId = getInputData().i("DATA_CANDIDATE_ID");
        final String fileName = getInputData().i("DATA_FILE_NAME");

        // Download the PDF from the API
        final d_2<f0> call = ApiClient.getApi().downloadCandidatePdf(candidateId);
        try {
            // execute() blocks the worker thread until the response arrives; an IOException is
            // logged and ends the run.
            final s<f0> response = call.execute();
            if (response.e()) {
                // The file is saved only when response.e() holds and response.a() is non-null;
                // otherwise control falls through to the final return.
                if (response.a() != null) {
                    final Uri fileUri = FileUtils.getUri(FileUtils.saveToFile(getApplicationContext(), response.a(), fileName, ".pdf"));

                    if (fileUri != null) {
                        showDownloadNotification(fileUri, fileName);
                        return ListenableWorker.a.c();
                    } else {
                        return ListenableWorker.a.a();
                    }
                }
            }
        } catch (IOException e) {
            ErrorLogger.log(PdfDownloadWorker.class.getSimpleName(), e.getLocalizedMessage());
            return ListenableWorker.a.a();
        }
        return ListenableWorker.a.a();
    }
}
