package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformapi.SmsRetrieverResult;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

/** The phone-verification library's HMS SMS retriever: the retrieved SMS goes to the library's handler. */
@RunWith(RobolectricTestRunner.class)
public class VerifyLibTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static Intent retrieved(int status, String sms) {
        return new Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", new Status(status))
                .putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", sms);
    }

    /** The library sets its handler on the platform service; HMS Core's broadcasts reach it through the receiver. */
    @Test
    public void aRetrievedSmsReachesTheHandlerWithItsStatus() {
        Application app = ApplicationProvider.getApplicationContext();
        HuaweiCoreService platform = new HuaweiCoreService();
        List<SmsRetrieverResult> handed = new ArrayList<>();
        platform.setSmsRetrieverService((context, data) -> {
            assertEquals(app, context);
            handed.add(platform.SmsRetrieverService(data.getExtras()));
        });
        app.sendBroadcast(retrieved(0, "Код подтверждения: 4821"));
        app.sendBroadcast(retrieved(15, null));
        app.sendBroadcast(retrieved(0, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, handed.size());
        assertEquals(0, handed.get(0).statusCode);
        assertEquals("Код подтверждения: 4821", handed.get(0).message);
        assertEquals(15, handed.get(1).statusCode);
        assertEquals("", handed.get(1).message);
        assertEquals(13, handed.get(2).statusCode);
    }
}
