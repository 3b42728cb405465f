package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.candidate.ui.activity.CategoriesActivity;
import com.bellalor.android.candidate.ui.activity.FilterJobsActivity;
import com.bellalor.core.data.local.SearchSettingsModel;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job search filters: a category chosen on the categories screen comes back in the applied filters. */
@RunWith(RobolectricTestRunner.class)
public class CandidateFiltersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void categoryPickedInFiltersIsApplied() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity filters = AppDriver.start(new Intent(app, FilterJobsActivity.class)
                .putExtra("EXTRA_OPEN_FROM", "feed").putExtra("EXTRA_SEARCH_MODEL", new SearchSettingsModel()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        filters.findViewById(R.id.notifyContainer).performClick();
        ShadowActivity.IntentForResult pick;
        do {
            pick = shadowOf(filters).getNextStartedActivityForResult();
        } while (!CategoriesActivity.class.getName().equals(pick.intent.getComponent().getClassName()));
        Activity categories = AppDriver.start(pick.intent);
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        View sales = AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.idCategoryName) != null
                        && "Продажи".contentEquals(((TextView) row.findViewById(R.id.idCategoryName)).getText())) {
                    return row;
                }
            }
            return null;
        });
        sales.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        shadowOf(filters).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        filters.findViewById(R.id.settingsButton).performClick();
        SearchSettingsModel applied = shadowOf(filters).getResultIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        assertEquals("prodazhi", applied.getCategory().getSlug());
    }
}
