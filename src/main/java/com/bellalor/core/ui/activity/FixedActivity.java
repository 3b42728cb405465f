/*
 * Base activity that logs lifecycle, result and permission events to Crashlytics through Logger2,
 * tagged with the concrete class name. Exceptions from several framework calls are caught and
 * logged instead of propagating: finish, onBackPressed, onPostCreate and startActivityForResult
 * catch anything, while onPostResume and onResume catch IllegalArgumentException. It also allows
 * main-thread disk writes during onCreate and onResume, tracks the current action mode so onPause
 * can close it, and can register activity results against a given lifecycle owner.
 */
package com.bellalor.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ActionMode;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FixedActivity extends AppCompatActivity {

    /**
     * Tag to be used in Logger
     */
    public final String logTag = getClass().getSimpleName();
    public boolean debugFlag;

    /**
     * Set in onActionModeStarted and cleared in onActionModeFinished, so it is non-null only while
     * a mode is showing.
     */
    private ActionMode actionMode;

    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void logLifecycle(final String msg) {
        Logger2.logToCrashlytics(logTag, msg);
    }

    @Override
    public void finish() {
        logLifecycle("finish");
        // Errors from the framework's finish are logged and swallowed, so callers carry on as if
        // it returned normally.
        try {
            super.finish();
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }

    /**
     * Gives each registerResultForView call its own key within this instance; a recreated activity
     * starts again at 0, so calls made in the same order get the same keys.
     */
    private final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Registers for an activity result under a generated key, bound to the given lifecycle owner.
     *
     * @param lifecycle owner to attach to. If null, the activity itself is used via registerForActivityResult()
     */
    @NonNull
    public final <I, O> ActivityResultLauncher<I> registerResultForView(@NonNull ActivityResultContract<I, O> contract, @Nullable LifecycleOwner lifecycle, @NonNull ActivityResultCallback<O> callback) {
        // Without an owner the standard registration is used and no key is generated.
        if (lifecycle == null) {
            return registerForActivityResult(contract, callback);
        }
        // For example, the first call with an owner gets "view_rq#0" and the second gets
        // "view_rq#1".
        final String key = "view_rq#" + requestCounter.getAndIncrement();
        Logger2.logToCrashlytics(logTag, "registerForActivityResultForView " + key);

        // ActivityResultRegistry.register with an owner throws if that owner is already STARTED or
        // later, so call this while the owner is still being created.
        return getActivityResultRegistry().register(key, lifecycle, contract, callback);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.actionMode = mode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logLifecycle("onActivityResult " + requestCode + " " + resultCode + " " + data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        logLifecycle("onBackPressed");
        try {
            super.onBackPressed();
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Disk-write checks are relaxed only around super.onCreate, and finally restores the old
        // policy even if it throws.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            super.onCreate(savedInstanceState);
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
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
        logLifecycle("onPause");
        super.onPause();
        // Any open action mode is finished after super.onPause, so it does not stay open while the
        // activity is paused.
        finishActionMode();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
        } catch (IllegalArgumentException e) {
            Logger2.logException(e);
        }
        logLifecycle("onPostResume");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        logLifecycle("permissionsResult =" + requestCode + " " + Arrays.toString(grantResults) + " " + Arrays.toString(permissions));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Uses the same relaxed disk-write policy as onCreate and also swallows
        // IllegalArgumentException from super.onResume.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            super.onResume();
        } catch (IllegalArgumentException e) {
            Logger2.logException(e);
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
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
        logLifecycle("onTrimMemory " + level);
    }

    @Override
    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode,
                                       @Nullable Bundle options) {
        // The intent, request code and options are logged before launching; a failure to start is
        // logged and swallowed, so that request gets no result.
        logLifecycle("startActivityForResult =" + intent + " " + requestCode + " " + TextHelper.bundleToString(options));
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }
}
