/*
 * Wraps AppCompatActivity lifecycle and navigation calls with log lines tagged by the subclass's
 * simple name, and logs selected exceptions instead of letting them crash. It tracks the current
 * ActionMode so onPause can finish it. registerActivityResultForView ties result callbacks to a
 * caller-chosen lifecycle owner, using keys that stay distinct from the activity's own
 * registrations.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bellalor.android.util.ErrorLogger;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FixedActivity extends AppCompatActivity {
    public final String tag = getClass().getSimpleName();

    public boolean debugFlag;

    /**
     * Used only when ComponentActivity's private counter cannot be read; keys drawn from it carry
     * the view_rq# prefix.
     */
    private final AtomicInteger fallbackRequestCode = new AtomicInteger();

    private void dismissActionMode() {
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void logLifecycle(String str) {
        ErrorLogger.log(tag, str);
    }

    /**
     * Any Throwable from super.finish is logged and swallowed.
     */
    @Override
    public void finish() {
        logLifecycle("finish");
        try {
            super.finish();
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * A null owner falls back to registerForActivityResult, tied to this activity. Otherwise the
     * registration follows the given owner and is removed when that owner is destroyed. Example:
     * with the private counter at 3, the key is activity_rq#3 and the counter moves to 4.
     */
    public final <I, O> ActivityResultLauncher<I> registerActivityResultForView(
            ActivityResultContract<I, O> contract,
            LifecycleOwner activityResultRegistryOwner,
            ActivityResultCallback<O> callback) {
        if (activityResultRegistryOwner == null) {
            return registerForActivityResult(contract, callback);
        }
        // Read ComponentActivity's private request counter to build a unique registry key.
        AtomicInteger mNextLocalRequestCode = null;
        try {
            Field f = ComponentActivity.class.getDeclaredField("mNextLocalRequestCode");
            // Reflection on a private field; if the field is missing or unreadable, the exception
            // is printed and the fallback counter takes over.
            f.setAccessible(true);
            mNextLocalRequestCode = (AtomicInteger) f.get(this);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        String prefix = "activity_rq#";
        if (mNextLocalRequestCode == null) {
            prefix = "view_rq#";
            mNextLocalRequestCode = fallbackRequestCode;
        }
        // The key normally uses the same "activity_rq#" prefix and private counter as
        // ComponentActivity's own registrations; if that counter cannot be read, a separate prefix
        // and counter are used. Each call takes the next value, so keys from this method and from
        // registerForActivityResult never repeat within one activity.
        String key = prefix + mNextLocalRequestCode.getAndIncrement();
        ErrorLogger.log(tag, "registerForActivityResultForView " + key);
        // Register with the ActivityResultRegistry
        return getActivityResultRegistry().register(key, activityResultRegistryOwner, contract, callback);
    }

    /**
     * Set and cleared by the action-mode callbacks; read by dismissActionMode.
     */
    ActionMode actionMode;

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    @Override
    public void onBackPressed() {
        logLifecycle("onBackPressed");
        try {
            super.onBackPressed();
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate" + (debugFlag ? null : ""));
    }

    @Override
    protected void onDestroy() {
        logLifecycle("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        logLifecycle("onLowMemory");
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        // Any open action mode is finished after super.onPause.
        logLifecycle("onPause");
        super.onPause();
        dismissActionMode();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Only IllegalArgumentException is caught here and in onResume, unlike finish and
     * onPostCreate, which catch any Throwable.
     */
    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
        } catch (IllegalArgumentException e) {
            ErrorLogger.logException(e);
        }
        logLifecycle("onPostResume");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (IllegalArgumentException e) {
            ErrorLogger.logException(e);
        }
        logLifecycle("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        logLifecycle("onTrimMemory" + level);
    }

    /**
     * A Throwable from the launch is logged and swallowed, so the caller gets no signal that
     * nothing started.
     */
    @Deprecated
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
    }
}
