package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;

import app.auth.TorvaViaFlow;
import app.resources3.ResourceIds;

import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.ui.activity.BaseActivity;
import com.huawei.hms.support.api.client.Status;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.verification.libverify.LibverifyCheckFragment;
import com.vk.superapp.api.states.VkAuthState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
     * With the sign-in SDK set up as the app's connect sign-in does, the libverify code screen waits on the
     * phone's verification: an SMS that HMS Core retrieves reaches it through the manifest's HMS receiver,
     * and its code is shown and checked; a retriever time-out brings nothing.
     */
    @Test
    public void aRetrievedSmsFillsTheCodeScreenThatWaitsForIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        intro.findViewById(ResourceIds.signInBtn).performClick();
        BaseActivity login = (BaseActivity) AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        TorvaViaFlow.start(login, VacancyActionContext.COMMON, null, "onboarding", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        LibverifyCheckFragment screen = new LibverifyCheckFragment();
        screen.setArguments(LibverifyCheckFragment.Companion.createArguments(app, new LibverifyScreenData.Auth("anna", "+79990000011", "sid-9",
                VkAuthState.Companion.create$default(VkAuthState.Companion, null, 1, null), "+7 999 ***-**-11")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        EditText code = host.findViewById(R.id.check_code);

        app.sendBroadcast(retrieved(15, null));
        ShadowLooper.idleMainLooper();
        assertEquals("", code.getText().toString());
        app.sendBroadcast(retrieved(0, "Код подтверждения: 4821"));
        ShadowLooper.idleMainLooper();
        assertEquals("4821", code.getText().toString());
        assertEquals(host.getString(R.string.vk_auth_load_network_error), ShadowToast.getTextOfLatestToast());
    }
}
