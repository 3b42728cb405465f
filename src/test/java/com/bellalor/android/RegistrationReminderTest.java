/*
 * Drives one guest-candidate scenario under Robolectric. The login screen is taken through its
 * whole lifecycle, and the work it leaves queued under the close-reminder worker's tag is checked.
 * That worker is then run by hand and the notification it posts is read back. Next a vacancy card
 * is opened, job "801" is fetched through the API client and handed to VacancyApplier, and the
 * call-reminder work queued under its class name is run the same way. params builds the
 * WorkerParameters both workers need from a queued WorkInfo.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.WorkerParameters;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.candidate.worker.NotificationAboutRegAfterAppCloseWorker;
import com.bellalor.android.candidate.worker.NotificationAboutRegAfterCallWorker;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import app.lists.VacancyApplier;
import com.bellalor.core.data.local.UserRole;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Registration reminders: a guest candidate who closes the app, or calls a recruiter, is reminded to register. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationReminderTest {

    /**
     * Runs once before any test of this class, so AppDriver.server() has been called before the
     * API requests below.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void guestCandidateIsRemindedToRegisterAfterClosingTheAppAndAfterACall() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The user is marked as not a recruiter before the login screen runs, because the
        // reminders checked below are the candidate ones.
        UserRole.setRecruiter(Boolean.FALSE);
        // setup, pause, stop and destroy take the activity all the way to closed, and exactly one
        // close-reminder request must be queued after that.
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().pause().stop().destroy();
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromTags(NotificationAboutRegAfterAppCloseWorker.workTag)).get();
        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());

        // The worker is built and run directly instead of waiting for WorkManager to run it;
        // idling the main looper for a second then runs what it posted there.
        new NotificationAboutRegAfterAppCloseWorker(app, params(queued.get(0))).doWork();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications of the manager are counted, so a count of 1 also shows nothing else
        // was posted.
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.candidateRegAfterCloseTitle), posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The card activity is opened for job "801" with every optional argument null or default;
        // it is the context handed to VacancyApplier below.
        ActivityController<VacancyForCandidateActivity> card = Robolectric.buildActivity(VacancyForCandidateActivity.class,
                VacancyForCandidateActivity.createIntent("801", null, null, null, null, false, new VacancyStat(), null)).setup();
        JobForCandidate job = ApiServiceProvider.getService().getJob("801").execute().body().job;
        new VacancyApplier().callAndApplyVacancy(card.get(), job, false, null, new VacancyStat());
        // The call reminder is looked up by the worker's class name as tag, while the close
        // reminder uses its workTag field.
        queued = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromTags(NotificationAboutRegAfterCallWorker.class.getName())).get();
        assertEquals(1, queued.size());
        // The card is paused and stopped, so the worker runs with the card in the background.
        card.pause().stop();
        new NotificationAboutRegAfterCallWorker(app, params(queued.get(0))).doWork();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // There is still a single notification after the second worker runs, and its text must be
        // the call-reminder message.
        posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.candidateRegAfterCallMessage), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * Keeps the WorkInfo's id and tags, passes empty input data and 0 for both int arguments, and
     * uses Runnable::run as the background executor, so background tasks run on the calling
     * thread; the remaining collaborators are null.
     */
    private static WorkerParameters params(WorkInfo work) {
        return new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(), new WorkerParameters.RuntimeExtras(), 0, 0,
                Runnable::run, null, null, null, null);
    }
}
