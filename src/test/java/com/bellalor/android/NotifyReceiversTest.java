/*
 * Checks that system broadcasts reach the notification library's receivers by looking for the
 * WorkManager work those receivers enqueue under fixed tags. Enqueueing is asynchronous, so each
 * test polls through AppDriver.await, whose lambdas return null for "not yet" and a value once the
 * work shows up. Order matters in the clock test: the date change is delivered and handled while
 * the install is still unverified, and only then is the installer set, so the later time-zone
 * change is the only one that should become work. The server is started once for the class.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyReceiversTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The Play Store's install-referrer broadcast reaches the library's receiver, which hands the referrer to its worker. */
    @Test
    public void anInstallReferrerBroadcastIsHandedToTheLibrarysWorker() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=vk"));
        // getWorkInfosByTag returns a future; get() blocks until WorkManager answers, and an empty
        // list keeps the poll going.
        List<WorkInfo> work = AppDriver.await(() -> {
            try {
                List<WorkInfo> found = WorkManager.getInstance(app).getWorkInfosByTag("INSTALL_REFERRER_RECEIVED").get();
                return found.isEmpty() ? null : found;
            } catch (Exception e) {
                // get() throws checked exceptions, which the lambda cannot pass on, so they are
                // wrapped.
                throw new IllegalStateException(e);
            }
        });
        // Exactly one item: a single broadcast must be handed over once, not queued twice.
        assertEquals(1, work.size());
    }

    /**
     * Reads the work under a tag once, without waiting, wrapping the future's checked exceptions
     * as above.
     */
    private static List<WorkInfo> work(Application app, String tag) {
        try {
            return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A clock change reaches the library's worker only once the installation is verified (installed from a store). */
    @Test
    public void aClockChangeIsHandedToTheLibraryOnAVerifiedInstallOnly() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Idling the main looper runs the date-change receiver now, before the installer is set on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Omsk"));
        WorkInfo zone = AppDriver.await(() -> {
            List<WorkInfo> found = work(app, "API_TIME_ZONE_CHANGED");
            // Waits for the single time-zone item to reach a finished state, so the assertion
            // below sees its outcome rather than an enqueued or running one.
            return found.size() == 1 && found.get(0).getState().isFinished() ? found.get(0) : null;
        });
        assertEquals(WorkInfo.State.SUCCEEDED, zone.getState());
        // No date-change work: that broadcast came while the install was unverified.
        assertEquals(0, work(app, "API_DATE_TIME_CHANGED").size());
    }
}
