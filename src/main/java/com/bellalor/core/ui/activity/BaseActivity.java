/*
 * Shared base for the app's activities. In onCreate it builds an ActivityRequestManager, which
 * runs network calls, progress dialogs and a lifecycle task queue, and a LocationChooserDelegate
 * for location and map picking; both save and restore through the same Bundle. Each lifecycle
 * callback is forwarded to the registered ActivityLifecycleListener set, and the request manager's
 * task methods are called from onStart, onResume, onPause, onStop and onDestroy. It also holds
 * snackbar and dialog helpers, touch-outside notification, phone calls behind a runtime
 * permission, and API error handling. The execute* overloads all end in baseDelegate.
 */
package com.bellalor.core.ui.activity;

import static android.Manifest.permission.CALL_PHONE;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.bellalor.core.App;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RequestMarker;
import com.bellalor.core.data.remote.model.response.ApiError;
import com.bellalor.core.data.remote.model.response.CommonError;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.WindowUtils;

import app.callback.ActivityLifecycleListener;
import app.callback.MapCallbacks;

import app.candidate.ui.ActivityRequestManager;
import app.candidate.ui.CandidateViewHelper;

import app.chooser.LocationChooserDelegate;

import app.dialogs.ContentDialog;
import app.dialogs.DialogHelper;

import app.remote.cache.CachedRequest;

import app.resources3.ColorRes;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import analytics.FirebaseTracker;

import toasts.ToastHolder;

import maps.wrapper.LatLng;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BaseActivity extends FixedActivity implements MapCallbacks {

    private static void restartApp() {
        IntentUtils.restartApp(App.getInstance());
    }

    /**
     * Runs on the background executor from handleUnauthorized. The logout always happens, but the
     * restart is queued only when a task queue was captured, and it runs once the queue reports
     * the activity attached.
     */
    private static void logoutAndRestart(LifecycleTaskQueue taskQueue) {
        UserSession.logout(true);
        if (taskQueue != null) {
            taskQueue.executeWhenAttached(BaseActivity::restartApp);
        }
    }

    /**
     * The clicked view is ignored; the action button only runs the finisher.
     */
    private static void runFinisher(RequestRunner.Finisher finisher, View view) {
        finisher.run();
    }
    /**
     * Uses the runtime class, so a subclass instance reports its own simple name; it is sent as
     * the "from_activity" extra in startActivityForResult.
     */
    public final String activityName = getClass().getSimpleName();
    public ActivityRequestManager baseDelegate;
    /**
     * True from the start of onPause until the end of onResume.
     */
    public boolean paused;
    public LocationChooserDelegate uiDelegate;
    PopupWindow popupWindow;
    /**
     * Holds the number across the permission request so the launcher callback can retry or dial
     * it. It is cleared only after a dial.
     */
    String pendingPhone;
    Snackbar lastSnackbar;
    Set<TouchOutsideListener> touchOutsideListeners = new ArraySet<>();
    /**
     * Read in onPostCreate, so a subclass must set it to false before then to keep its own status
     * bar colour.
     */
    public boolean lightStatusBar = true;

    /**
     * Listeners added before onCreate receive onCreate as well; listeners added later only get the
     * callbacks that follow. The set is emptied in onDestroy.
     */
    public Set<ActivityLifecycleListener> activityResultListeners = new ArraySet<>();

    private void callPhoneNumber(String source) {
        uiDelegate.requestLocation(source);
    }

    public LifecycleTaskQueue getProgressRunner() {
        return baseDelegate.getTasks();
    }

    public LifecycleTaskQueue getUiQueue() {
        // Returns the same queue as getProgressRunner.
        return getProgressRunner();
    }

    public void onLoggedIn() {
        restartApp();
    }

    public void restartAfterAuth() {
        restartApp();
    }

    public void hideProgress() {
        baseDelegate.hideProgress();
    }

    public void handleUnauthorized() {
        // The queue is fetched on the calling thread before the work moves to the background
        // executor.
        LifecycleTaskQueue taskQueue = getProgressRunner();
        App.getBackgroundExecutor().execute(() -> logoutAndRestart(taskQueue));
    }

    public void startNavigatorActivity() {
        Intent actIntent = App.getInstance().getNavigator().getLauncherIntent();
        startActivity(actIntent);
    }

    public void removeTouchOutsideListener(TouchOutsideListener touchOutsideListener) {
        touchOutsideListeners.remove(touchOutsideListener);
    }

    public void openMapPicker(LatLng pickedLatLng, String pickedAddress, boolean fetchDataFromServer, List<MetroStation> presetMetroStations, String s) {
        uiDelegate.openMapPicker(pickedLatLng, pickedAddress, fetchDataFromServer, presetMetroStations, s);
    }

    public void openMapWithCurrentLocation(boolean fetchDataFromServer, List<MetroStation> presetMetroStations, String source) {
        uiDelegate.openMapWithCurrentLocation(fetchDataFromServer, presetMetroStations, source);
    }

    public ContentDialog showProgress() {
        return showProgress(null);
    }

    public ContentDialog showProgress(String message) {
        return baseDelegate.showProgress(message);
    }

    public Snackbar showSnackbar(View contentView, String message) {
        return lastSnackbar = createSnackbar(contentView, message, false);
    }

    public Snackbar showSnackbarWithAction(View contentView, String message, String messageAction,
                                           boolean longDuration, final RequestRunner.Finisher runnable) {
        // createSnackbar already shows the bar with LENGTH_LONG because true is passed. Here the
        // duration is replaced: longDuration true gives LENGTH_INDEFINITE, false keeps
        // LENGTH_LONG. The bar is then shown again with the action attached.
        lastSnackbar = createSnackbar(contentView, message, true).setDuration(longDuration ? BaseTransientBottomBar.LENGTH_INDEFINITE : BaseTransientBottomBar.LENGTH_LONG);
        // With a null finisher the bar appears with no action button, and messageAction is unused.
        if (runnable != null) {
            lastSnackbar.setAction(messageAction, v2 -> runFinisher(runnable, v2));
        }
        lastSnackbar.show();
        return lastSnackbar;
    }

    public Snackbar createSnackbar(View contentView, String message, boolean longDuration) {
        // The bar is shown before being returned, so every show* and create* helper built on it
        // displays the bar immediately.
        final Snackbar snackbar = Snackbar.make(contentView, message, longDuration ? BaseTransientBottomBar.LENGTH_LONG : BaseTransientBottomBar.LENGTH_SHORT);
        Snackbar.SnackbarLayout view = (Snackbar.SnackbarLayout) snackbar.getView();

        // A negative translation lifts the bar 8dp above its default position.
        view.setTranslationY(-ViewUtils.dpToPx(8));

        final TextView textView = view.findViewById(ResourceIds.snackbar_text);
        if (textView != null) {
            try {
                textView.setAutoLinkMask(Linkify.ALL); // to open links
                textView.setMovementMethod(LinkMovementMethod.getInstance()); // to open links
            } catch (Exception ex) {
                // A failure while enabling links is only printed; the bar is still shown without
                // clickable links.
                ex.printStackTrace();
            }
        }
        snackbar.show();
        return snackbar;
    }

    public Snackbar showSnackbar(String message) {
        return showSnackbarOnRoot(message, false);
    }

    public Snackbar showMessage(String message) {
        return showSnackbar(message);
    }

    public Snackbar showMessage(String message, boolean longDuration) {
        return showSnackbarOnRoot(message, longDuration);
    }

    public void showAlert(String message) {
        // No dialog is built for an activity that is already finishing.
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(StringRes.ok, null)
                .show();
    }

    public void showErrorDialog(String title, String message, boolean cancelable, final Runnable onClose) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(StringRes.ok, null)
                .setOnDismissListener(dialog -> {
                    // Runs on any dismissal, including the OK button and, when cancelable, back or
                    // an outside tap.
                    if (onClose != null) onClose.run();
                })
                .show();
    }

    public Snackbar showSnackbarWithAction(String message, String messageAction, View.OnClickListener onClickListener) {
        lastSnackbar = createSnackbar(ViewUtils.getContentLastChild(this), message, true);
        if (onClickListener != null) {
            lastSnackbar.setAction(messageAction, onClickListener);
        }
        lastSnackbar.show();
        return lastSnackbar;
    }

    public Snackbar showSnackbarWithAction(String message, String messageAction, boolean longDuration, final RequestRunner.Finisher runnable) {
        return showSnackbarWithAction(ViewUtils.getContentLastChild(this), message, messageAction, longDuration, runnable);
    }

    public Snackbar showSnackbarOnRoot(String message, boolean longDuration) {
        // The content's last child must be a ViewGroup or the cast throws; the bar is anchored to
        // that group's first child.
        lastSnackbar = createSnackbar(((ViewGroup) ViewUtils.getContentLastChild(this)).getChildAt(0), message, longDuration);
        return lastSnackbar;
    }

    public Snackbar createSnackbarOnRoot(String message, boolean longDuration) {
        return createSnackbar(((ViewGroup) ViewUtils.getContentLastChild(this)).getChildAt(0), message, longDuration);
    }

    public <T> void addRequestListener(CachedRequest call, RequestRunner.ResponseListener<T> customCb) {
        baseDelegate.addRequest(call, customCb);
    }

    public <T> void removeRequestListener(CachedRequest call, RequestRunner.ResponseListener<T> customCb) {
        baseDelegate.runRequest(call, customCb);
    }

    @Override
    public void showMetroStations(ArrayList<MetroStation> metroStations) {

    }

    public void checkLocationServices(boolean checkActivityType) {
        uiDelegate.checkLocationServices(checkActivityType);
    }

    public void requestLocation(String source) {
        // The location request is queued and runs only once the activity is resumed, through the
        // private helper that passes the source to uiDelegate.requestLocation.
        getProgressRunner().executeWhenResumed(() -> BaseActivity.this.callPhoneNumber(source));
    }

    /**
     * Gates the CandidateViewHelper snackbar shown in onResume; the default is to show it.
     */
    protected boolean shouldShowMetroTab() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Notify listeners whose view lies outside the touched point
            for (TouchOutsideListener touchOutsideListener : touchOutsideListeners) {
                if (touchOutsideListener != null) {
                    final Rect outRect = new Rect();
                    // With a null view the rect stays empty and contains returns false, so the
                    // listener is notified on every touch-down.
                    if (touchOutsideListener.getView() != null) {
                        touchOutsideListener.getView().getGlobalVisibleRect(outRect);
                    }
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        touchOutsideListener.onTouchOutside(touchOutsideListener.getView(), event);
                    }
                }
            }

            // Any touch-down cancels the toast kept in ToastHolder and clears the reference.
            if (ToastHolder.toast != null) {
                ToastHolder.toast.cancel();
                ToastHolder.toast = null;
            }

        }

        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger2.logException(e);
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation, matching the call made before super in onCreate.
        overridePendingTransition(0, 0);
    }

    public void addTouchOutsideListener(TouchOutsideListener touchOutsideListener) {
        touchOutsideListeners.add(touchOutsideListener);
    }

    public void callPhone(String phone) {
        // Stored before the empty check, so an empty number stays pending after the toast.
        pendingPhone = phone;
        if (TextHelper.isEmpty2(phone)) {
            ViewUtils.showToastResId(this, StringRes.phone_not_specified);
            return;
        }

        // Without the permission the call waits for the launcher result. If the permission is
        // granted, that callback calls this method again, which now reaches doCall and then clears
        // pendingPhone.
        if (!DeviceUtils2.hasPermission(this, CALL_PHONE)) {
            callPermissionLauncher.launch(CALL_PHONE);
            return;
        }
        doCall(pendingPhone, false);
        pendingPhone = null;
    }

    public void doCall(String phone, boolean withoutPermission) {
        IntentUtils.dial(this, phone, withoutPermission);
        // The analytics event is sent for every role except recruiter.
        if (!UserRole.isRecruiter()) {
            FirebaseTracker.trackEvent("CandidateCallButton", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listeners are told after the framework handles the result; null entries are skipped here
        // and in every other forwarding loop.
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A showing popup takes the back press, so the activity closes only on a later press.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Both delegates must exist before their restoreState calls and before any lifecycle
        // method that uses them. They restore from the same Bundle that onSaveInstanceState
        // writes.
        baseDelegate = new ActivityRequestManager(this);
        baseDelegate.restoreState(savedInstanceState);
        uiDelegate = new LocationChooserDelegate(this, this);
        uiDelegate.restoreState(savedInstanceState);
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onDestroy();
            }
        }
        // Clearing the set stops listeners from outliving the activity. baseDelegate and
        // uiDelegate are cleaned up only after super.onDestroy returns.
        activityResultListeners.clear();
        super.onDestroy();
        baseDelegate.onDestroyTasks();
        uiDelegate.stopLocationUpdates();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onLowMemory();
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    protected void onPause() {
        paused = true;
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onPause();
            }
        }
        // The task manager is updated before super.onPause, after listeners get onPause.
        baseDelegate.resumeTasks();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (lightStatusBar) {
            WindowUtils.setStatusBarColor(getWindow(), ColorRes.status_bar);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                // Listeners get onRestart on every post-resume, including the first one after
                // creation.
                listener.onRestart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onResume();
            }
        }
        // Reset only after listeners have run their onResume.
        paused = false;
        uiDelegate.onResume();
        // The push token is sent again on every resume.
        PushManager.getInstance().sendToken();
        baseDelegate.stopTasks();
        // Subclasses return false from shouldShowMetroTab to suppress this snackbar. The bar is
        // kept here: the bar manager holds it weakly while it waits for the previous screen's bar.
        if (shouldShowMetroTab()) {
            lastSnackbar = CandidateViewHelper.showSnackbar(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onSaveInstanceState(outState);
            }
        }
        // The delegates write their state after the listeners, into the Bundle they read back in
        // onCreate.
        baseDelegate.saveState(outState);
        uiDelegate.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onStart();
            }
        }
        // Listeners get onStart first, then baseDelegate.cancelTasks runs.
        baseDelegate.cancelTasks();
    }

    @Override
    protected void onStop() {
        // Runs before listeners get onStop and before super.onStop.
        baseDelegate.pauseTasks();
        for (ActivityLifecycleListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onStop();
            }
        }
        super.onStop();
    }

    public void showProgressDialog(boolean progressDialog) {
        uiDelegate.resolveAddress(progressDialog);
    }

    public void handleApiError(RequestRunner.ErrorResult errorResult) {
        // A 426 response opens a dialog that cannot be cancelled. The checks are independent, so
        // the API error type below is examined for any code.
        if (errorResult.httpCode == 426) {
            DialogHelper.showNonCancelableDialog(this);
        }
        // A 401 triggers logout and restart only when no earlier handler set handled.
        if (errorResult.httpCode == 401 && !errorResult.handled) {
            handleUnauthorized();
        }

        ApiError apiError = errorResult.getApiError();
        if (apiError != null) {
            CommonError commonError = apiError.commonError;
            // For this error type the error is marked not reportable and the offer acceptance
            // screen is opened, whatever the HTTP code.
            if (commonError != null && "mrg_offer_not_accepted".equals(commonError.type)) {
                errorResult.reportable = false;
                App.getInstance().getNavigator().openOfferAcceptance(this);
            }
        }
    }

    public <T> void executeCallWithWait(long delay, Call<T> call, RequestRunner.ResponseListener<T> resultListener, boolean shouldShowProgress, boolean shouldShowError, String progressMsg) {
        executeCall(delay, call, resultListener, shouldShowProgress, shouldShowError, progressMsg, null);
    }

    /**
     * All execute* variants end here. For example, executeWithProgress passes progress true and
     * error true to executeCallWithFlags, which adds delay 0, then executeCallWithWait adds tag
     * null before baseDelegate.executeCall.
     */
    public <T> void executeCall(long delay, Call<T> call, RequestRunner.ResponseListener<T> resultListener, boolean shouldShowProgress, boolean shouldShowError, String progressMsg, Object tag) {
        baseDelegate.executeCall(delay, call, resultListener, shouldShowProgress, shouldShowError, progressMsg, tag);
    }

    @Override
    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The caller's extras keep their values except this key, which is overwritten with this
        // activity's simple class name.
        intent.putExtra("from_activity", activityName);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void showAddress(String address, String title, String subtitle) {

    }

    @Override
    public void onLocationPicked(LatLng latLng) {

    }

    public <T> void executeRequest(RequestMarker requestMarker, RequestRunner.ResponseListener<T> resultListener, CachedRequest call, boolean shouldShowProgress, boolean shouldShowError, String progressMsg, boolean executeCached, boolean forceExecuteIfRunning, Object tag) {
        baseDelegate.executeRequest(requestMarker, resultListener, call, shouldShowProgress, shouldShowError, progressMsg, executeCached, forceExecuteIfRunning, tag);
    }

    public <T> void executeWithProgress(Call<T> call, RequestRunner.ResponseListener<T> resultListener) {
        executeCallWithFlags(call, resultListener, true, true, null);
    }

    public <T> void executeWithProgressMessage(Call<T> call, RequestRunner.ResponseListener<T> resultListener, String progressMsg) {
        executeCallWithFlags(call, resultListener, true, true, progressMsg);
    }

    public <T> void executeWithProgressFlag(Call<T> call, RequestRunner.ResponseListener<T> resultListener, boolean shouldShowProgress) {
        // The progress-flag variants always pass shouldShowError false, unlike executeWithProgress
        // and executeWithProgressMessage.
        executeCallWithFlags(call, resultListener, shouldShowProgress, false, null);
    }

    public <T> void executeWithProgressFlagAndMessage(Call<T> call, RequestRunner.ResponseListener<T> resultListener, boolean shouldShowProgress, String progressMsg) {
        executeCallWithFlags(call, resultListener, shouldShowProgress, false, progressMsg);
    }

    public <T> void executeCallWithFlags(Call<T> call, RequestRunner.ResponseListener<T> resultListener, boolean shouldShowProgress, boolean shouldShowError, String progressMsg) {
        executeCallWithWait(0, call, resultListener, shouldShowProgress, shouldShowError, progressMsg);
    }

    public <T> void executeSilently(Call<T> call, RequestRunner.ResponseListener<T> resultListener) {
        executeCallWithFlags(call, resultListener, false, false, null);
    }

    /**
     * Registered from a field initializer, so registration happens at construction, before the
     * activity starts, which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> callPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isGranted) {
            if (isGranted) {
                callPhone(pendingPhone);  // Retry now that the permission is granted
            } else {
                // On denial the number is still passed to doCall with withoutPermission true, then
                // cleared, and a snackbar explains that the permission is needed.
                doCall(pendingPhone, true);
                pendingPhone = null;
                PermissionUtils.showPermissionSnackbar(BaseActivity.this, StringRes.call_permission_required, new String[]{CALL_PHONE}, false);
            }
        }
    });

    /**
     * Implementations are notified in dispatchTouchEvent when a touch-down falls outside their
     * view's visible rect on screen. A null view makes every touch-down count as outside.
     */
    public interface TouchOutsideListener {
        View getView();

        void onTouchOutside(View view, MotionEvent event);
    }
}
