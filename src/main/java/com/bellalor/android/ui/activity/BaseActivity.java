/*
 * Serves as the shared base for the app's screens. It creates a per-activity ApiManager in
 * onCreate, and every callApi and enqueue variant ends up there. It also creates a MapHelper whose
 * events are forwarded to overridable no-op hooks, plus helpers for social sign-in results,
 * snackbars and phone calls. Lifecycle overrides pass each event to the registered
 * ActivityListeners and also drive ApiManager and MapHelper, so those fields are null until
 * onCreate runs. A push receiver set up in onCreate and released in onDestroy turns new-push
 * broadcasts into onPushReceived calls. registerDevice registers the push token, then opens the
 * login screen or starts AuthFlow depending on the features response.
 */
package com.bellalor.android.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import c.e.b_2;

import com.appsflyer.AppsFlyerLib;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.MetroStation;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.AppPrefs;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.ApiRequest;
import com.bellalor.android.data.remote.model.request.RegDeviceRequest;
import com.bellalor.android.data.remote.model.response.ApiError;
import com.bellalor.android.data.remote.model.response.FeaturesResponse;
import com.bellalor.android.login.SocialLogin;
import com.bellalor.android.net.requests.RequestOptions;
import com.bellalor.android.logic.helpers.SocialAuthHelper;
import com.bellalor.android.logic.helpers.RequestTask;
import com.bellalor.android.logic.helpers.AuthFlow;
import com.bellalor.android.logic.helpers.ErrorDialogs;
import com.bellalor.android.logic.managers.ApiManager;
import com.bellalor.android.service.PushManager;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.widget.AppPopupWindow;
import com.bellalor.android.util.Analytics;
import com.bellalor.android.util.Navigator;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.social.ActivityResultHandler;
import com.bellalor.android.util.social.VkAuthHelper;
import com.bellalor.android.util.social.OkAuthHelper;
import com.bellalor.android.util.social.FacebookCallbacks;
import com.bellalor.android.util.PermissionUtil;
import com.bellalor.android.util.toast.ToastUtil;
import com.bellalor.android.util.WindowUtil;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.NetworkHelper;
import com.bellalor.android.util.RefreshTask;
import com.bellalor.android.util.DimenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import maps.wrapper.LatLng;

public abstract class BaseActivity extends FixedActivity {
    /**
     * Static, so it holds the simple class name of whichever BaseActivity ran onCreate most
     * recently, shared by all instances.
     */
    public static String activityName;
    public final String tag2 = getClass().getSimpleName();
    /**
     * Set true at the very start of onPause and false only after listeners have run in onResume.
     */
    public boolean isPaused;
    /**
     * Checked on every ACTION_DOWN in dispatchTouchEvent; null entries are skipped there.
     */
    Set<OutsideTouchListener> outsideTouchListeners = new b_2<>();
    /**
     * Read once in onPostCreate: when true the status bar gets R.color.white, so a subclass must
     * clear it before onPostCreate to keep its own color.
     */
    boolean statusBarWhite = true;
    public Set<ActivityListener> activityListeners = new b_2<>();
    /**
     * Created and registered only when null in onCreate, then unregistered and nulled in
     * onDestroy, which keeps one registration per activity instance.
     */
    BroadcastReceiver pushReceiver;
    public ApiManager apiManager;
    public ActivityResultHandler activityResultHandler;
    public SocialAuthHelper socialAuthHelper = new SocialAuthHelper();
    public FacebookCallbacks facebookCallbacks = new FacebookCallbacks();
    public OkAuthHelper okAuthHelper = new OkAuthHelper();
    public VkAuthHelper vkAuthHelper = new VkAuthHelper();
    /**
     * Last snackbar from the show helpers; dismissSnackbar acts on this one only, and
     * showRootSnackbarQuiet and createSnackbar never update it.
     */
    Snackbar snackbar;
    /**
     * While it is showing, a back press dismisses it instead of leaving the screen.
     */
    AppPopupWindow popupWindow;
    public MapHelper mapHelper;

    public interface OutsideTouchListener {
        void onOutsideTouch(View view, MotionEvent event);

        /**
         * May return null; dispatchTouchEvent then keeps an empty rect, so every touch counts as
         * outside.
         */
        View getTargetView();
    }

    /**
     * Number waiting on the CALL_PHONE permission result; callPhone sets it and it is cleared once
     * dialing is handed off.
     */
    String pendingPhone;
    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * result API requires. On grant it re-enters callPhone, which now finds the permission and
     * dials; on denial it still dials with phonePermissionGranted false and shows the denied
     * notice.
     */
    final private ActivityResultLauncher<String> callPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            (result) -> {
                if (result) {
                    callPhone(pendingPhone);
                } else {
                    dialPhone(pendingPhone, true);
                    pendingPhone = null;

                    PermissionUtil.showPermissionDenied(this, R.string.call_permission_denied, new String[]{Manifest.permission.CALL_PHONE}, false);
                }
            });

    /**
     * Marks the app as refreshing in AppPrefs first, then, if a task exists, chains goToMainScreen
     * onto it; a null task only sets the flag.
     */
    private void runRefreshCallback(final RefreshTask refreshTask) {
        AppPrefs.setRefreshing(true);
        if (refreshTask != null) {
            refreshTask.addCallback(this::goToMainScreen);
        }
    }

    /**
     * The provider name and short key differ per network (google/google, vkontakte/vk,
     * odnoklassniki/ok); each passes the launching intent's EXTRA_OPEN_FROM value along with the
     * token.
     */
    private void loginWithGoogle(String token) {
        new SocialLogin().login(this, "google", token, "google", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    private void goToMainScreen() {
        Navigator.openMainScreen(this);
    }

    /**
     * Expects result.data to be a FeaturesResponse; any other type throws ClassCastException.
     * LoginActivity opens when openMainScreenOnAuthorized is true or hasAndroid() is false, and
     * only the remaining case starts AuthFlow, the only path that receives onAuthorized. Example:
     * (true, hasAndroid true) opens LoginActivity with EXTRA_OPEN_VK_CONNECT true on a cleared
     * task.
     */
    private void openLoginOrAuthorize(ApiCallbacks.ApiResult result, final boolean openMainScreenOnAuthorized, final String openFrom,
                                      final ResultReceiver onAuthorized, final boolean open_new_user) {
        FeaturesResponse featuresResponse = (FeaturesResponse) result.data;
        boolean openTorvaVia = featuresResponse.hasAndroid();
        if (openMainScreenOnAuthorized || !openTorvaVia) {
            Intent intent = new Intent(App.getContext(), LoginActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", openFrom)
                    .putExtra("EXTRA_SIGN_IN", open_new_user)
                    .putExtra("EXTRA_OPEN_VK_CONNECT", openTorvaVia);
            // Clearing the task leaves LoginActivity as the only activity, so back cannot return
            // to this screen.
            if (openMainScreenOnAuthorized) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        } else {
            AuthFlow.start(this, null, openFrom, onAuthorized);
        }
    }

    private void loginWithVk(String token) {
        new SocialLogin().login(this, "vkontakte", token, "vk", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    private void loginWithOk(String token) {
        new SocialLogin().login(this, "odnoklassniki", token, "ok", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    /**
     * Declared to throw because onCreate runs it through ErrorLogger.runSafely, and only on a
     * fresh start with no saved state.
     */
    private void sendPushData() throws Throwable {
        AppsFlyerLib.getInstance().sendPushNotificationData(this);
    }


    /**
     * No-op hook called for ACTION_NEW_PUSH broadcasts; the model comes straight from the intent
     * extra and may be null.
     */
    public void onPushReceived(PushModel pushModel) {

    }

    /**
     * activityResultHandler is created at the end of onCreate; this result path passes
     * loginWithGoogle as the consumer of the token.
     */
    private void onGoogleSignInResult(final ActivityResult result) {
        activityResultHandler.handleResult(BaseActivity.this, result.a(), BaseActivity.this::loginWithGoogle);
    }

    /**
     * Neither cancellable nor savable, with no alias.
     */
    public <T> void callApi(final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback) {
        enqueueApi(call, callback, false, false, null);
    }

    public RefreshTask getRefreshTask() {
        return apiManager.getRefreshTask();
    }

    public void cancelRequests() {
        apiManager.cancelAll();
    }

    /**
     * Public entry that delegates unchanged to registerPushAndAuthorize.
     */
    public void registerDevice(boolean openMainScreenIfUserRespond, String openFrom, ResultReceiver onAuthorized, boolean open_new_user, ApiCallbacks.ApiResult result) {
        registerPushAndAuthorize(openMainScreenIfUserRespond, openFrom, onAuthorized, open_new_user, result);
    }

    /**
     * Without a push token the next screen opens at once and the missing token is then logged.
     * With one, the registration request is sent cancellable and savable, with errors hidden and
     * authorize true, and openLoginScreen is handed to RunnableCallback for the response.
     */
    private void registerPushAndAuthorize(final boolean openMainScreenIfUserRespond, final String openFrom, final ResultReceiver onAuthorized, final boolean open_new_user, final ApiCallbacks.ApiResult result) {
        final Runnable openLoginScreen = () -> openLoginOrAuthorize(result, openMainScreenIfUserRespond, openFrom, onAuthorized, open_new_user);
        final String pushToken = PushManager.getInstance().getToken();
        if (StringUtils.isEmpty(pushToken)) {
            openLoginScreen.run();
            ErrorLogger.logException(new Exception("pushToken is null"));
        } else {
            enqueueRequest(RegDeviceRequest.create(pushToken), new RunnableCallback(openLoginScreen), App.getRequests().registerDevice, true, true, null, false, true, null);
        }
    }

    /**
     * The refresh task is fetched on the calling thread; the flag update and callback chaining run
     * on App's executor.
     */
    public void refreshAuth() {
        final RefreshTask refreshTask = getRefreshTask();
        App.getExecutor().execute(() -> runRefreshCallback(refreshTask));
    }

    /**
     * Only ACTION_DOWN triggers the outside-touch checks and cancels the shared toast; other
     * actions pass straight to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Notify listeners whose view does not contain the touch point
            for (OutsideTouchListener outsideTouchListener : outsideTouchListeners) {
                if (outsideTouchListener == null) {
                    continue;
                }
                // Raw coordinates are screen-based, matching getGlobalVisibleRect, so both sides
                // of the contains check use the same space.
                Rect r = new Rect();
                if (outsideTouchListener.getTargetView() != null) {
                    outsideTouchListener.getTargetView().getGlobalVisibleRect(r);
                }
                if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                    outsideTouchListener.onOutsideTouch(outsideTouchListener.getTargetView(), event);
                }
            }
            if (ToastUtil.toast != null) {
                ToastUtil.toast.cancel();
                ToastUtil.toast = null;
            }
        }
        // An IllegalArgumentException from the view hierarchy is logged and the event reported as
        // not handled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * The flags clear the whole task, so SplashActivity becomes its only activity.
     */
    public void openSplashScreen() {
        startActivity(new Intent(App.getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void addOutsideTouchListener(OutsideTouchListener outsideTouchListener) {
        outsideTouchListeners.add(outsideTouchListener);
    }

    public void removeOutsideTouchListener(OutsideTouchListener outsideTouchListener) {
        outsideTouchListeners.remove(outsideTouchListener);
    }

    /**
     * The transition is set right after super.finish(), so it applies to this exit; before API 23
     * both animations are 0, meaning none.
     */
    @Override
    public void finish() {
        super.finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Map methods use mapHelper, which exists only after onCreate; calling earlier throws
     * NullPointerException.
     */
    public void showMapPoint(LatLng point, String pointName, boolean showOnly, List<MetroStation> metroStations, String text) {
        mapHelper.showPoint(point, pointName, showOnly, metroStations, text);
    }

    /**
     * No-op hook; the MapCallbacks built in onCreate forward each map event to one of these hooks,
     * so subclasses override only the ones they need.
     */
    public void onMapCameraMoved(LatLng latLngCenter) {
    }

    public void showMapAddress(String address) {
        mapHelper.showAddress(address);
    }

    public void showMetroStations(boolean insideAddressFragment, List<MetroStation> metroStations, String text) {
        mapHelper.showStations(insideAddressFragment, metroStations, text);
    }

    public void onMetroStationsLoaded(ArrayList<MetroStation> response) {

    }

    /**
     * Sends the features request with no body to AuthorizationCallback: cancellable, savable, no
     * error display and authorize false.
     */
    public void checkAuthorization(final boolean openMainScreenIfUserRespond, final boolean open_new_user, ResultReceiver onAuthorized, String openFrom) {
        enqueueRequest(null, new AuthorizationCallback(this, open_new_user, openFrom, onAuthorized, openMainScreenIfUserRespond), App.getRequests().features, true, true, null, false, false, null);
    }

    public RequestTask createDefaultTask() {
        return createTask(null);
    }

    /**
     * A null alias, as createDefaultTask passes, is handed to ApiManager unchanged.
     */
    public RequestTask createTask(String alias) {
        return apiManager.createRequestTask(alias);
    }

    /**
     * Uses createSnackbar with high false, so LENGTH_SHORT, and stores the result in snackbar.
     */
    public Snackbar showSnackbarOnView(View view, String message) {
        return snackbar = createSnackbar(view, message, false);
    }

    public void onMapLoadingChanged(boolean isMapLoading) {
    }

    public void onMapSearchResult(String countryCode, String city, String text) {
    }

    public void onMapPointSelected(LatLng latLngCenter) {
    }

    /**
     * Starts from a LENGTH_LONG snackbar, then picks LENGTH_INDEFINITE when showIndefinite is set,
     * else LENGTH_LONG. The action is attached only when actionClick is non-null; a null
     * actionClick gives a plain message.
     */
    public Snackbar showSnackbarWithAction(View view, String message, String actionTitle, boolean showIndefinite, final ApiCallbacks.ApiAction actionClick) {
        Snackbar snackbar2 = snackbar = createSnackbar(view, message, true).O(showIndefinite ? BaseTransientBottomBar.LENGTH_INDEFINITE : BaseTransientBottomBar.LENGTH_LONG);

        if (actionClick != null) {
            snackbar2.setAction(actionTitle, v -> actionClick.onAction());
        }
        snackbar.S();
        return snackbar;
    }

    /**
     * pendingPhone is set even for an empty number, which only shows a toast. Without CALL_PHONE
     * the permission is requested and the launcher callback reads pendingPhone; with it, dialing
     * starts at once and pendingPhone is cleared.
     */
    public void callPhone(String phone) {
        pendingPhone = phone;
        if (StringUtils.isEmpty(phone)) {
            DimenUtils.showToast(BaseActivity.this, R.string.phone_number_is_empty);
        } else {
            if (!NetworkHelper.isPermissionGranted(this, Manifest.permission.CALL_PHONE)) {
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
            } else {
                dialPhone(pendingPhone, false);
                pendingPhone = null;
            }
        }
    }

    /**
     * high selects LENGTH_LONG over LENGTH_SHORT. Links of every Linkify type in the text become
     * clickable; a failure while setting that up is printed and the snackbar is still returned.
     */
    public Snackbar createSnackbar(View view, String text, boolean high) {
        Snackbar snackbar2 = Snackbar.make(view, text, high ? BaseTransientBottomBar.LENGTH_LONG : BaseTransientBottomBar.LENGTH_SHORT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar2.G();
        // A negative Y translation lifts the bar 8dp, converted to pixels, above its normal bottom
        // position.
        snackbarLayout.setTranslationY(-DimenUtils.dpToPx(8));
        TextView tv = snackbarLayout.findViewById(R.id.snackbar_text);
        if(tv != null){
            try {
                tv.setAutoLinkMask(Linkify.ALL);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        snackbar2.S();
        return snackbar2;
    }

    /**
     * The analytics event is tracked only when AppPrefs reports the user is not a candidate.
     */
    public void dialPhone(String phone, boolean phonePermissionGranted) {
        Navigator.dialNumber(this, phone, phonePermissionGranted);
        if (!AppPrefs.isCandidate()) {
            Analytics.track("CandidateCallButton", null);
        }
    }

    /**
     * The Facebook callback manager sees every result. The VK, generic social and OK helpers are
     * then tried in that order, and the first that reports handling the result stops the chain
     * before super is reached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ErrorLogger.log(tag2, "onActivityResult " + requestCode + " " + resultCode + " " + data);
        facebookCallbacks.callbackManager.onActivityResult(requestCode, resultCode, data);
        if (vkAuthHelper.handleResult(this, requestCode, resultCode, data, BaseActivity.this::loginWithVk)) {
            return;
        }
        if (socialAuthHelper.handleActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        if (okAuthHelper.handleResult(this, requestCode, resultCode, data, BaseActivity.this::loginWithOk)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The transition is set before super.onCreate. apiManager and mapHelper are built before
     * listeners get onCreate, so listeners can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            overridePendingTransition(0, 0);
        }
        super.onCreate(savedInstanceState);
        activityName = this.getClass().getSimpleName();
        if (savedInstanceState == null) {
            ErrorLogger.runSafely(this::sendPushData);
        }
        apiManager = new ApiManager(this);
        // savedInstanceState is null on a fresh start and is passed through as is.
        apiManager.restoreState(savedInstanceState);

        mapHelper = new MapHelper(this, new MapHelper.MapCallbacks() {
            @Override
            public void onSearchResult(String countryCode, String city, String text) {
                onMapSearchResult(countryCode, city, text);
            }

            @Override
            public void onPointSelected(LatLng latLngCenter) {
                onMapPointSelected(latLngCenter);
            }

            @Override
            public void onLoadingChanged(boolean isMapLoading) {
                onMapLoadingChanged(isMapLoading);
            }

            @Override
            public void onStationsLoaded(ArrayList<MetroStation> response) {
                onMetroStationsLoaded(response);
            }

            @Override
            public void onCameraMoved(LatLng latLngCenter) {
                onMapCameraMoved(latLngCenter);
            }
        });
        mapHelper.onCreate(savedInstanceState);
        if (pushReceiver == null) {
            pushReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && intent.getAction() != null) {
                        // Unauthorized broadcasts are not handled here
                        if (intent.getAction().equals("ACTION_UNAUTHORIZED")) {
                            return;
                        }

                        if (intent.getAction().equals("ACTION_NEW_PUSH")) {
                            PushModel pushModel = intent.getParcelableExtra("EXTRA_PUSH_MODEL");
                            onPushReceived(pushModel);
                        }
                    }
                }
            };
            // The filter accepts both actions, but the receiver returns early on
            // ACTION_UNAUTHORIZED.
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_UNAUTHORIZED");
            filter.addAction("ACTION_NEW_PUSH");

            c.p.a.a.b(App.getContext()).c(pushReceiver, filter);
        }

        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onCreate(savedInstanceState);
            }
        }
        // Created last, after listeners' onCreate; onGoogleSignInResult relies on this field.
        activityResultHandler = new ActivityResultHandler(this, this::onGoogleSignInResult);
    }

    /**
     * Listeners get onDestroy before super; apiManager, the push receiver and mapHelper are
     * released after it.
     */
    @Override
    protected void onDestroy() {
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onDestroy();
            }
        }
        super.onDestroy();
        apiManager.onDestroy();
        if (pushReceiver != null) {
            c.p.a.a.b(App.getContext()).e(pushReceiver);
            pushReceiver = null;
        }
        mapHelper.onDestroy();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onLowMemory();
            }
        }
    }

    /**
     * isPaused is set before listeners and super run, so they already see the paused state.
     */
    @Override
    protected void onPause() {
        isPaused = true;
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (statusBarWhite) {
            WindowUtil.setStatusBarColor(getWindow(), R.color.white);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onPostResume();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ErrorLogger.log(tag2, "permissionsResult =" + requestCode + " " + Arrays.toString(grantResults) + " " + Arrays.toString(permissions));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * isPaused stays true while listeners run onResume and turns false only after them;
     * PushManager is updated on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onResume();
            }
        }
        isPaused = false;
        mapHelper.onResume();
        PushManager.getInstance().update();
    }

    /**
     * Listeners, apiManager and mapHelper all write into the same outState after super.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onSaveInstanceState(outState);
            }
        }
        apiManager.saveState(outState);
        mapHelper.onSaveInstanceState(outState);
    }

    /**
     * apiManager.onStart runs after super and the listeners; onStop runs in the reverse order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onStart();
            }
        }
        apiManager.onStart();
    }

    /**
     * apiManager stops first, then listeners, and super.onStop comes last.
     */
    @Override
    protected void onStop() {
        apiManager.onStop();
        for (ActivityListener activityListener : activityListeners) {
            if (activityListener != null) {
                activityListener.onStop();
            }
        }
        super.onStop();
    }

    public void setMapVisible(boolean visible) {
        mapHelper.setVisible(visible);
    }

    public void setMapInteractive(boolean isInteractive) {
        mapHelper.setInteractive(isInteractive);
    }


    /**
     * Goes through showRootSnackbar with false, giving LENGTH_SHORT.
     */
    public Snackbar showSnackbar(String message) {
        return showRootSnackbar(message, false);
    }

    /**
     * Only the stored snackbar is dismissed; the field is then cleared so a second call does
     * nothing.
     */
    public void dismissSnackbar(){
        if(snackbar != null){
            snackbar.w();
            snackbar = null;
        }
    }

    /**
     * showIndefinite is passed as createSnackbar's high flag, so true gives LENGTH_LONG and false
     * gives LENGTH_SHORT. The snackbar is anchored on the first child of the root view group.
     */
    public Snackbar showRootSnackbar(String message, boolean showIndefinite) {
        snackbar = createSnackbar(((ViewGroup) DimenUtils.getRootView(this)).getChildAt(0), message, showIndefinite);
        return snackbar;
    }
    
    /**
     * Anchors on the root view itself, not its first child, and always picks LENGTH_INDEFINITE; a
     * null actionClick leaves it without an action.
     */
    public Snackbar showSnackbarAction(String message, String actionTitle, final View.OnClickListener actionClick) {
        View view = DimenUtils.getRootView(this);
        Snackbar snackbar2 = snackbar = createSnackbar(view, message, true).O(BaseTransientBottomBar.LENGTH_INDEFINITE);
        if (actionClick != null) {
            snackbar2.setAction(actionTitle, actionClick);
        }
        snackbar.S();
        return snackbar;
    }

    /**
     * Not stored in snackbar, so dismissSnackbar cannot hide it.
     */
    public Snackbar showRootSnackbarQuiet(String message, boolean showIndefinite) {
        return createSnackbar(((ViewGroup) DimenUtils.getRootView(this)).getChildAt(0), message, showIndefinite);
    }

    /**
     * The three checks are independent and can all fire for one error. Example: a 401 with
     * authRetried false calls refreshAuth, while a repeated 401 with authRetried true does not.
     * The offer-not-accepted code also clears showError so only its own dialog appears.
     */
    public void handleApiError(ApiCallbacks.ApiError2 apiError) {
        if (apiError.statusCode == 426) {
            ErrorDialogs.showUpgradeRequired(this);
        }
        if (apiError.statusCode == 401 && !apiError.authRetried) {
            refreshAuth();
        }
        ApiError error = apiError.getApiError();
        if (error != null && error.commonError != null && "mrg_offer_not_accepted".equals(error.commonError.errorCode)) {
            apiError.showError = false;
            ErrorDialogs.showOfferNotAccepted(this);
        }
    }

    public Snackbar showActionSnackbar(String message, String actionTitle, boolean showIndefinite, final ApiCallbacks.ApiAction actionClick) {
        View view = DimenUtils.getRootView(this);
        return showSnackbarWithAction(view, message, actionTitle, showIndefinite, actionClick);
    }

    /**
     * Cancellable and savable, with no alias; callApiWithTag uses the same flags plus an alias.
     */
    public <T> void callApiWithRetry(final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback) {
        enqueueApi(call, callback, true, true, null);
    }

    public <T> void callApiWithTag(final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback, String alias) {
        enqueueApi(call, callback, true, true, alias);
    }

    /**
     * showProgress becomes the cancellable flag, and savable is always false here.
     */
    public <T> void callApiWithProgress(final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback, boolean showProgress) {
        enqueueApi(call, callback, showProgress, false, null);
    }

    public <T> void callApiWithTagProgress(final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback, boolean showProgress, String alias) {
        enqueueApi(call, callback, showProgress, false, alias);
    }

    /**
     * Every call through here uses call id 0.
     */
    public <T> void enqueueApi(final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback, boolean cancellable, boolean savable, String alias) {
        enqueueCallWithId(0, call, callback, cancellable, savable, alias);
    }

    /**
     * Adds a null tag and hands off to apiManager.
     */
    public <T> void enqueueCallWithId(long callId, final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback, boolean cancellable, boolean savable, String alias) {
        enqueueCallWithTag(callId, call, callback, cancellable, savable, alias, null);
    }

    public <T> void enqueueCallWithTag(long callId, final retrofit2.d_2<T> call, final ApiCallbacks.ApiCallback<T> callback, boolean cancellable, boolean savable, String alias, Object tag) {
        apiManager.enqueueCall(callId, call, callback, cancellable, savable, alias, tag);
    }

    /**
     * Like the call helpers, each request entry point forwards its arguments unchanged to
     * apiManager.
     */
    public <T> void enqueueRequest(final ApiRequest apiRequest, final ApiCallbacks.ApiCallback<T> callback, final RequestOptions requestOptions, boolean cancellable, boolean savable, String alias, boolean showError, boolean authorize, Object tag) {
        apiManager.enqueueRequest(apiRequest, callback, requestOptions, cancellable, savable, alias, showError, authorize, tag);
    }

    public <T> void enqueueTask(final RequestOptions requestOptions, final ApiCallbacks.ApiCallback<T> callback) {
        apiManager.enqueueTask(requestOptions, callback);
    }

    public <T> void enqueueCachedTask(final RequestOptions requestOptions, final ApiCallbacks.ApiCallback<T> callback) {
        apiManager.enqueueCachedTask(requestOptions, callback);
    }

    /**
     * Stamps the intent with this activity's simple name under from_activity and logs it, then
     * delegates to FixedActivity's guarded version.
     */
    @Deprecated
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent.putExtra("from_activity", tag2);
        ErrorLogger.log(tag2, "startActivityForResult requestCode=" + requestCode + " Intent=" + intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
