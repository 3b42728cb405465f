/*
 * Posts a registration reminder to a candidate-only user who is not logged in, five minutes after
 * it is enqueued. It is limited to once per 24 hours by a stored timestamp. When it fires in the
 * background, it clears the after-app-close notification and reschedules that worker with its
 * 24-hour delay.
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

public class NotificationAboutRegAfterCallWorker extends Worker {

    public NotificationAboutRegAfterCallWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue() {
        try {
            // Nothing is cancelled first, so several calls can leave several pending jobs; the
            // timestamp check in doWork stops the repeats.
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(NotificationAboutRegAfterCallWorker.class)
                    .setInitialDelay(5, TimeUnit.MINUTES);

            OneTimeWorkRequest workRequest = builder.build();

            WorkManager.getInstance(App.getInstance()).enqueue(workRequest);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        final long currTimeInMs = System.currentTimeMillis();
        // The default of 0 lets the first run pass the 24-hour check.
        final long lastTimeInMs = App.getSettings().getLong("SHOWED_PUSH_AFTER_CALL_LAST_TIME_IN_MS", 0);
        // For example, if the last push was at 10:00 yesterday, a run at 09:59 today is skipped
        // and a run at 10:00 passes.
        if (!UserSession.isLoggedIn() && UserRole.isCandidateOnly() && currTimeInMs - lastTimeInMs >= TimeUnit.DAYS.toMillis(1)) {
            if (ForegroundDetector.getInstance().isInBackground()) {
                // The timestamp is saved before sending, so the daily limit holds even if sending
                // fails.
                App.getSettings().putLong("SHOWED_PUSH_AFTER_CALL_LAST_TIME_IN_MS", currTimeInMs);

                NotificationManager mNotificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_app_close"));

                // The after-close reminder is pushed out to 24 hours from now, so it cannot arrive
                // soon after this one.
                NotificationAboutRegAfterAppCloseWorker.enqueue(true);

                PushManager.getInstance().sendCandidateRegReminderAfterCall();
            }
        }
        // Every path reports success, so nothing is retried.
        return ListenableWorker.Result.success();
    }
}
