package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.autobuy.AutoBuyDialog;

import java.util.ArrayList;
import java.util.List;

import res.ResIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mini-app purchases: the auto-buy dialog. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPurchaseTest {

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
