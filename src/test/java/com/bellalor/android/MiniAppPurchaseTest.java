/*
 * Shows the auto-buy dialog and two subscription dialogs in a bare themed activity and checks them
 * through the DialogFragment they put in its fragment manager. The auto-buy test reads the
 * callback's result after tapping apply. The disclaimer test compares the text with the app's own
 * formatted string. The last test recreates the activity with both subscription dialogs open and
 * waits for the restored fragments to go away.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import android.widget.TextView;

import app.autobuy.AutoBuyDialog;
import app.autobuy.CreateSubscriptionDialog;
import app.autobuy.SubscriptionManageDialog;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.WebSubscriptionInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import res.ResIds;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mini-app purchases: the auto-buy dialog. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPurchaseTest {

    /**
     * Runs once before all tests of the class, through AppDriver.server().
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Buying with the auto-buy box hidden reports no choice (null), not a refused auto-buy. */
    @Test
    public void autoBuyWithTheBoxHiddenReportsNoChoice() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        List<Boolean> choices = new ArrayList<>();
        // The callback records each result, so the test can check both the number of calls and the
        // value.
        new AutoBuyDialog(host, new AutoBuyDialog.AutoBuyCallback() {
            @Override public void onAutoBuyResult(Boolean isEnabled) { choices.add(isEnabled); }
            @Override public void onDismiss() { }
        }).show(new AutoBuyDialog.OrderInfo("Game pass", 100, 20, null), new AutoBuyDialog.AutoBuyInfo(false, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last DialogFragment in the manager's list; the test expects the dialog to have
        // added one.
        DialogFragment sheet = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                sheet = (DialogFragment) f;
            }
        }
        View box = sheet.getDialog().findViewById(ResIds.autoBuyCheckContainer);
        assertEquals(View.GONE, box.getVisibility());
        // Applying with the box gone must report one result, and that result is null rather than
        // false.
        sheet.getDialog().findViewById(ResIds.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, choices.size());
        assertNull(choices.get(0));
    }

    /** The new subscription's disclaimer names the price it renews for (100 votes), not the order number. */
    @Test
    public void createSubscriptionDisclaimerShowsThePrice() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        // The subscription is built from JSON with order id 7 and price 100, so a disclaimer that
        // used the order number would differ from the expected text.
        WebSubscriptionInfo info = new WebSubscriptionInfo(new JSONObject()
                .put("order_id", 7).put("item_id", "pass").put("status", "loaded").put("name", "Game pass").put("price", 100).put("period", 30));
        WebApiApplication app = new WebApiApplication(51, "Game", null, "app", true, 0, 0, "https://vk.com/app51", null, false, false, false);
        // The two callbacks return kotlin.Unit.INSTANCE because Kotlin function types that return
        // Unit need a value when they are written in Java.
        CreateSubscriptionDialog.Factory.create(app, info, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE).show("", host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                sheet = (DialogFragment) f;
            }
        }
        // The plural form for 100 votes is built the same way the app builds it, then formatted
        // into the disclaimer string for comparison.
        String price = host.getResources().getQuantityString(R.plurals.vk_votes, 100, 100);
        TextView disclaimer = sheet.getDialog().findViewById(R.id.product_disclaimer);
        assertEquals(host.getString(R.string.vk_create_subscription_disclaimer, price), disclaimer.getText().toString());
    }

    /** Both subscription dialogs, restored by the fragment manager when the screen turns, close instead of crashing. */
    @Test
    public void subscriptionDialogsRestoredAfterTurningCloseWithoutCrash() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        WebSubscriptionInfo info = new WebSubscriptionInfo(new JSONObject()
                .put("order_id", 7).put("item_id", "pass").put("status", "loaded").put("name", "Game pass").put("price", 100).put("period", 30));
        WebApiApplication app = new WebApiApplication(51, "Game", null, "app", true, 0, 0, "https://vk.com/app51", null, false, false, false);
        // Both dialogs are shown on the same manager under different tags, so both are in place
        // before the activity is recreated.
        SubscriptionManageDialog.Factory.create(app, info, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE)
                .show("manage", host.getSupportFragmentManager());
        CreateSubscriptionDialog.Factory.create(app, info, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE).show("create", host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds it anew with its saved state, as a rotation
        // does; the fragment manager then restores the two dialogs.
        AppCompatActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After 200 ms of main-looper time, no fragments remain, meaning both restored dialogs
        // dismissed themselves.
        assertTrue(turned.getSupportFragmentManager().getFragments().isEmpty());
    }
}
