package com.bellalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

/** The activities the app starts, in order; others started meanwhile (an app restart left by a sign-in) are passed over. */
final class Started {
    private Started() {
    }

    /** Waits until the app starts an activity of the type and returns its intent. */
    static Intent awaitActivity(Class<? extends Activity> type) throws InterruptedException {
        return AppDriver.await(() -> {
            for (Intent started; (started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            return null;
        });
    }
}
