/*
 * Schedules and runs a one-time background job that may post a registration reminder push to a
 * user who is not logged in and is a candidate only. enqueue first cancels work under workTag,
 * then queues a new request with a delay of 15 minutes, or 24 hours when called from the
 * after-call reminder. doWork shows the reminder only once per install, using a settings flag, and
 * only while the app is in the background. It also removes any after-call reminder notification
 * that is still showing.
 */
package com.bellalor.android.candidate.worker;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.WorkRequest;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.concurrent.TimeUnit;

import app.callback.ForegroundDetector;

public class NotificationAboutRegAfterAppCloseWorker extends Worker {
    public static final String workTag = NotificationAboutRegAfterAppCloseWorker.class.getName();

    public NotificationAboutRegAfterAppCloseWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(boolean afterCall) {
        try {
            WorkManager.getInstance(App.getInstance()).cancelAllWorkByTag(workTag);

            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(NotificationAboutRegAfterAppCloseWorker.class);
            if (afterCall) {
                // 1440 minutes is 24 hours, which matches the after-call worker's once-a-day
                // limit.
                builder.setInitialDelay(1440L, TimeUnit.MINUTES);
            } else {
                builder.setInitialDelay(15L, TimeUnit.MINUTES);
            }
            OneTimeWorkRequest workRequest = builder.build();

            WorkManager.getInstance(App.getInstance()).enqueue(workRequest);
        } catch (Exception e) {
            // Scheduling failures are logged and swallowed, so callers never see an exception.
            Logger2.logException(e);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        // The flag makes this reminder one-shot: after it is set, every later run falls through to
        // success without posting.
        if (!UserSession.isLoggedIn() && UserRole.isCandidateOnly() && !App.getSettings().getBoolean("IS_SHOWED_PUSH_AFTER_APP_CLOSE")) {
            // If the app is in the foreground, the flag stays unset and the job still ends, so the
            // reminder is skipped until enqueue is called again.
            if (ForegroundDetector.getInstance().isInBackground()) {
                // The flag is stored before the push is sent, so a failure while sending does not
                // lead to a repeat.
                App.getSettings().putBoolean("IS_SHOWED_PUSH_AFTER_APP_CLOSE", true);

                NotificationManager mNotificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_call"));

                PushManager.getInstance().sendCandidateRegReminderAfterClose();
            }
        }
        // Success is returned on every path, so WorkManager never retries this job.
        return ListenableWorker.Result.success();
    }
}
