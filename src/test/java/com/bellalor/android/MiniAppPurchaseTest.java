package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import app.auth.TorvaViaFlow;
import app.autobuy.AutoBuyDialog;
import app.events.SharedSubject;
import app.googlepay.GooglePayTransactionEvent;
import app.resources3.ResourceIds;
import app.selvalix.SelvaLix;
import app.webapp.GooglePayMerchantInfo;
import app.webapp.GooglePayTransactionRequest;

import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.ui.activity.BaseActivity;
import com.vk.superapp.welleza.checkout.feature.confirmation.googlepay.GooglePayInternalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import res.ResIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Mini-app and checkout purchases: Google Pay is a stand-in that never pays. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPurchaseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void googlePayConfirmationEndsCancelledAndUnpaid() throws Exception {
        // The kit (and its Google Pay slot) is set up when the connect sign-in starts.
        Application app = ApplicationProvider.getApplicationContext();
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
        intro.findViewById(ResourceIds.signInBtn).performClick();
        Activity login = AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        TorvaViaFlow.start((BaseActivity) login, VacancyActionContext.COMMON, null, "onboarding", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(SelvaLix.isInitialized());

        List<GooglePayTransactionEvent> events = new ArrayList<>();
        SharedSubject.getInstance().asObservable().subscribe(e -> events.add((GooglePayTransactionEvent) e));
        // The intent as GooglePayConfirmationFragment.showPaymentResult builds it.
        Intent intent = new Intent(app, GooglePayInternalActivity.class).putExtra("google_pay_transaction_request",
                new GooglePayTransactionRequest(15000, "RUB", new GooglePayMerchantInfo(1, "Bellalor")));
        Activity pay = AppDriver.start(intent);
        GooglePayTransactionEvent event = AppDriver.await(() -> events.isEmpty() ? null : events.get(0));
        assertEquals(Activity.RESULT_CANCELED, event.getResultCode());
        assertNull(event.getData());
        assertTrue(pay.isFinishing());
    }

    /** Buying with the auto-buy box hidden reports no choice (null), not a refused auto-buy. */
    @Test
    public void autoBuyWithTheBoxHiddenReportsNoChoice() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        List<Boolean> choices = new ArrayList<>();
        new AutoBuyDialog(host, new AutoBuyDialog.AutoBuyCallback() {
            @Override public void onAutoBuyResult(Boolean isEnabled) { choices.add(isEnabled); }
            @Override public void onDismiss() { }
        }).show(new AutoBuyDialog.OrderInfo("Game pass", 100, 20, null), new AutoBuyDialog.AutoBuyInfo(false, true));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                sheet = (DialogFragment) f;
            }
        }
        View box = sheet.getDialog().findViewById(ResIds.autoBuyCheckContainer);
        assertEquals(View.GONE, box.getVisibility());
        sheet.getDialog().findViewById(ResIds.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, choices.size());
        assertNull(choices.get(0));
    }
}
