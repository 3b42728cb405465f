package com.bellalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.stub.server.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as Android would, under Robolectric: the server stand-in on this machine, the
 * app pointed at it, an activity launched from an intent, and each activity that it starts in turn.
 */
final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /** Starts the server stand-in once and points the app at it; call before the app starts. */
    static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer();
            server.start();
            server.applyToSystemProperties();
        }
        return server;
    }

    /** Launches the activity of the intent, lets it run, and follows the activities it starts. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Application app = ApplicationProvider.getApplicationContext();
        Activity current = start(intent);
        for (int hops = 0; hops < 10; hops++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Application app = ApplicationProvider.getApplicationContext();
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts shown on the activity's screen, in layout order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
