/*
 * Checks that compiled resources resolve at run time: the app name string, and a layout inflated
 * by the id LayoutIds holds, which must contain a Toolbar under RefScreen.toolbar. @Config puts
 * the plain Application class in place of the app's own.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.boot.LayoutIds;
import boot.RefScreen;

/** The resources that aapt builds are the ones the app reads at run time, under the numbers the code holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appResourcesLoad() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("Bellalor", context.getString(R.string.app_name));
    }

    @Test
    public void layoutInflatesByTheNumberTheCodeHolds() {
        // A Toolbar needs theme attributes to inflate, so the application context is wrapped in
        // AppTheme.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        // The layout id is pinned to the exact number the code holds, so a change in resource
        // numbering fails here, before inflation.
        assertEquals(0x7f0d003f, LayoutIds.layoutMessageTitle);
        View root = LayoutInflater.from(context).inflate(LayoutIds.layoutMessageTitle, null);
        assertTrue(root.findViewById(RefScreen.toolbar) instanceof Toolbar);
    }
}
