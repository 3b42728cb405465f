package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.res.ViewIds;
import app.resources3.ResourceIds;

import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.RateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The complaint and support form: reasons from the server, the report or ticket sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    private static List<String> serverLog;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
        serverLog = AppDriver.serverLog();
    }

    private static ComplainActivity openFrom(Activity screen, View button) throws Exception {
        button.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), next.getComponent().getClassName());
        return (ComplainActivity) AppDriver.start(next);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.reason_text)).getText().toString());
        }
        return titles;
    }

    private static void type(ComplainActivity form, String text) {
        ((TextView) form.findViewById(ResourceIds.editText)).setText(text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void candidateReportsACompanyForAReasonFromTheServer() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Activity company = AppDriver.start(CompanyInfoActivity.createIntent(ApplicationProvider.getApplicationContext(), "polka", null, null, null, false, "test"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ComplainActivity form = openFrom(company, company.findViewById(ViewIds.cover_image));

        RecyclerView reasons = form.findViewById(ResourceIds.recyclerView);
        AppDriver.await(() -> reasons.getChildCount() == 4 ? Boolean.TRUE : null);
        assertEquals(List.of("Мошенничество", "Неверное описание", "Другое", form.getString(app.resources3.StringRes.other_reason)), rows(reasons));

        reasons.getChildAt(3).performClick();
        form.findViewById(ResourceIds.reportButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View fab = form.findViewById(ResourceIds.fab);
        assertTrue(form.findViewById(ResourceIds.editText).isShown());
        type(form, "спам");
        assertFalse(fab.isShown());

        form.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        reasons.getChildAt(0).performClick();
        form.findViewById(ResourceIds.reportButton).performClick();
        AppDriver.await(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK ? Boolean.TRUE : null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appReviewIsSentAsASupportTicket() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Activity rate = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), RateActivity.class));
        ComplainActivity form = openFrom(rate, rate.findViewById(ResourceIds.iDontLikeButton));
        type(form, "Не нашёл фильтр по району");
        form.findViewById(ResourceIds.fab).performClick();
        AppDriver.await(() -> serverLog.stream().anyMatch(line -> line.startsWith("support ticket") && line.contains("Не нашёл фильтр по району")) ? Boolean.TRUE : null);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? Boolean.TRUE : null);
    }
}
