package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.support.api.client.Status;
import com.vk.auth.main.VkClientAuthActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import platformapi.SmsRetrieverResult;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

/** The phone-verification library's HMS SMS retriever: the retrieved SMS goes to the library's handler and on to the code screen. */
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

    /**
     * On the sign-in SDK's code page, reached from the launcher through the connect sheet's sign-in by phone, the code
     * page waits on the phone's verification: an SMS that HMS Core retrieves reaches it through the manifest's HMS
     * receiver, and the code sent in it is shown and checked, which takes the flow on to its name page; a retriever
     * time-out brings nothing.
     */
    @Test
    public void theRetrievedSmsWithTheCodeSentCompletesTheSdkCodePage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        VkClientAuthActivity host = AppDriver.openSdkPhonePage();
        ViewGroup page = (ViewGroup) host.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        ((EditText) page.getChildAt(1)).setText("+7 999 000-00-78");
        AppDriver.tap(page.getChildAt(2));
        String sent = AppDriver.await(() -> AppDriver.lastSmsCode("79990000078"));
        EditText code = AppDriver.await(() -> host.findViewById(R.id.check_code));

        app.sendBroadcast(retrieved(15, null));
        ShadowLooper.idleMainLooper();
        assertEquals("", code.getText().toString());
        assertEquals("VALIDATE", host.getSupportFragmentManager().findFragmentById(android.R.id.content).getTag());
        app.sendBroadcast(retrieved(0, "Код подтверждения: " + sent));
        ShadowLooper.idleMainLooper();
        assertEquals(sent, code.getText().toString());
        assertEquals("ENTER_NAME", host.getSupportFragmentManager().findFragmentById(android.R.id.content).getTag());
    }
}
