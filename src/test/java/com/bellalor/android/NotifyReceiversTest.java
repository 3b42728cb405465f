package com.bellalor.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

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
        List<WorkInfo> work = AppDriver.await(() -> {
            try {
                List<WorkInfo> found = WorkManager.getInstance(app).getWorkInfosByTag("INSTALL_REFERRER_RECEIVED").get();
                return found.isEmpty() ? null : found;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, work.size());
    }
}
