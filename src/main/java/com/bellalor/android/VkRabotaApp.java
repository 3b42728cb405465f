/*
 * Sets up the application process and installs its global hooks on the App base class: a deep-link
 * listener, a Navigator that builds screen Intents, and providers that hand out per-screen
 * helpers. Each BaseActivity gets its own LoginController when it is created, which is stored in
 * componentsByActivity and dropped when the activity is destroyed. The Navigator's sign-in methods
 * and both providers look their activity up in that map, so they work only for a BaseActivity
 * between its creation and destruction callbacks. Many Navigator and provider methods are aliases
 * that forward to a smaller set of builders.
 */
package com.bellalor.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.RegistrationCandidateActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.candidate.worker.NotificationAboutRegAfterAppCloseWorker;
import com.bellalor.android.chat.ChatModule;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.android.recruter.ui.activity.ChatActivity;
import com.bellalor.android.recruter.ui.activity.EditRecruiterActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterSettingsContactsActivity;
import com.bellalor.android.recruter.ui.activity.RegistrationRecruiterActivity;
import com.bellalor.android.recruter.ui.activity.VacancyForRecruiterActivity;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.core.ActionsProvider;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.DelegatesProvider;
import com.bellalor.core.Navigator;
import com.bellalor.core.actions.ActionsDelegate;
import app.boot.AppBootstrap;
import app.callback.ActivityLifecycleListener;
import app.callback.ForegroundDetector;
import app.chooser.StringCallbacks;
import auth.AuthFlowEntry;
import app.dialog.VacancyDialogs;
import app.login.LoginController;
import startup.StartupInitializer;
import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.Logger2;
import com.jakewharton.processphoenix.ProcessPhoenix;
import deeplink.DeepLinksHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class VkRabotaApp extends App {

    /**
     * Shared state between the lifecycle callbacks and the providers, keyed by activity instance.
     * An entry is put in onActivityCreated and removed in onActivityDestroyed. A lookup for any
     * other activity, or outside that window, returns null, and the callers below dereference the
     * result directly, so a NullPointerException follows.
     */
    private final Map<BaseActivity, LoginController> componentsByActivity = new HashMap<>();

    /** Source of the request codes handed out by Navigator.nextRequestCode. */
    private final AtomicInteger requestCodes = new AtomicInteger();

    /**
     * Startup runs in two stages: version info and base initialization, then the hooks are
     * installed. Every hook is registered here once per process, before any activity of this
     * process is created.
     */
    @Override
    public void onCreate() {
        // The restart helper process must not run the app initialization
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            // Returning before super.onCreate means the restart helper process gets no versions,
            // hooks, navigator or lifecycle callbacks.
            return;
        }
        // Set before super.onCreate, so the values are already in place when the base class
        // initializes.
        setVersions(new ApiConfig.VersionInfo(686, "2.23.2", "2.23.2"));

        super.onCreate();

        // Tags crash reports with the process name, so reports from different processes of the app
        // can be told apart.
        Logger2.logToCrashlytics("VkRabotaApp", "ProcessName=" + DeviceUtils2.getProcessName(this));
        AppBootstrap.start(this);
        ChatModule.register();
        StartupInitializer.init();

        // handleUri passes the deep-link handler's boolean result straight back, with the third
        // argument fixed to false. onReady drops any pending "/job_publish" deep link.
        setUrlListener(new UrlListener() {
            @Override
            public boolean handleUri(Context context, Uri uri) {
                return DeepLinksHandler.handleDeepLink(context, uri, false);
            }

            @Override
            public void onReady() {
                DeepLinksHandler.clearDeepLink("/job_publish");
            }
        });

        setNavigator(new Navigator() {
            @Override
            public Intent openScreen(String screenName, Object... parameters) {
                return DeepLinksHandler.createScreenIntent(screenName, parameters);
            }

            @Override
            public Intent createMainIntent() {
                // This builds the contacts settings screen. The role-dependent home screen comes
                // from getMainIntent instead.
                return new Intent(App.getInstance(), RecruiterSettingsContactsActivity.class);
            }

            @Override
            public Intent createLoginIntent() {
                // Restarts at the package's launcher activity. NEW_TASK with CLEAR_TASK wipes the
                // current back stack, so the launcher becomes the root of a fresh task.
                // getLauncherIntent returns this same Intent.
                return getPackageManager().getLaunchIntentForPackage(getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void openStartScreen(BaseActivity activity) {
                // This variant starts no activity; it only shows a dialog on the given activity.
                VacancyDialogs.showCallDetectorInfo(activity);
            }

            @Override
            public Intent createProfileIntent(String openFrom) {
                return new Intent(App.getInstance(), EditRecruiterActivity.class).putExtra("EXTRA_OPEN_FROM", openFrom);
            }

            @Override
            public Intent createSearchIntent() {
                // Opens the recruiter home with page 1 and tab position 0 fixed.
                // getHomeScreenIntent returns exactly this Intent.
                return new Intent(App.getInstance(), RecruiterMainActivity.class).putExtra("ARG_PAGE", 1).putExtra("ARG_TAB_POSITION", 0);
            }

            @Override
            public Intent createChatIntent(String contactId, ChatActivitySource chatActivitySource) {
                // The role is read at call time, so a role change is picked up on the next call.
                // Recruiters get the recruiter ChatActivity and everyone else gets the candidate
                // one. The Parcelable cast picks the Parcelable overload of putExtra, which needs
                // the source object to implement Parcelable at runtime, otherwise a
                // ClassCastException is thrown.
                return new Intent(App.getInstance(), UserRole.isRecruiter() ? ChatActivity.class : com.bellalor.android.candidate.ui.activity.ChatActivity.class)
                        .putExtra("EXTRA_USER_ID", contactId)
                        .putExtra("EXTRA_SOURCE", (Parcelable) chatActivitySource);
            }

            @Override
            public Intent createVacancyIntent(String vacancyId, String vacancyUrl, VacancyStat channelSource) {
                // Always opens the candidate vacancy screen tagged with Source.PUSH. Only the id,
                // URL and channel source come from the caller; the other arguments are fixed to
                // null or false.
                return VacancyForCandidateActivity.createIntent(vacancyId, null, null, vacancyUrl, null, false, channelSource, VacancyForCandidateActivity.Source.PUSH);
            }

            @Override
            public Intent createCandidateIntent(String conversationId, CandidateForRecruiter item, String responseId, ApplicationForRecruiter lastApplication, boolean responseOrInvite, boolean expired, String clusterId, String notificationType) {
                return CandidateActivity.createIntent(conversationId, item, responseId, lastApplication, responseOrInvite, expired, clusterId, notificationType);
            }

            @Override
            public Intent createApplicationIntent(String authType, String openFrom) {
                return new Intent(App.getInstance(), RegistrationCandidateActivity.class).putExtra("EXTRA_AUTH_TYPE", authType).putExtra("EXTRA_OPEN_FROM", openFrom);
            }

            @Override
            public Intent createVacancyEditIntent(String authType, String openFrom) {
                return new Intent(App.getInstance(), RegistrationRecruiterActivity.class).putExtra("EXTRA_AUTH_TYPE", authType).putExtra("EXTRA_OPEN_FROM", openFrom);
            }

            @Override
            public void openResultScreen(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                // Every sign-in entry point ends here. The activity's own LoginController receives
                // all arguments unchanged. If the activity is not in the map, for example because
                // it is not a BaseActivity or is already destroyed, get returns null and the next
                // line throws.
                final LoginController component = componentsByActivity.get(activity);
                component.launchLogin(vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public Intent createSearchSettingsIntent(boolean openForRegistration, SearchSettingsModel model) {
                // Both getStartScreenIntent and the two-argument createSearchIntent forward here.
                // openForRegistration is stored as ARG_CAN_CLOSE_AFTER_SEARCH_MODE.
                return new Intent(App.getInstance(), MainActivity.class)
                        .putExtra("ARG_CAN_CLOSE_AFTER_SEARCH_MODE", openForRegistration)
                        .putExtra("ARG_SEARCH_MODEL", model);
            }

            @Override
            public Intent createVacancyStatIntent(String jobId, VacancyStat channelSource) {
                // Recruiter counterpart of createVacancyIntent: it opens the recruiter vacancy
                // screen with a PUSH source and null for the unused argument.
                return VacancyForRecruiterActivity.createIntent(jobId, null, channelSource, VacancyForRecruiterActivity.Source.PUSH);
            }

            /** The home screen of the current role. */
            @Override
            public Intent getMainIntent() {
                // Resolved on each call, like the chat screen choice, so a recruiter gets
                // RecruiterMainActivity and any other role gets MainActivity.
                return new Intent(App.getInstance(), UserRole.isRecruiter() ? RecruiterMainActivity.class : MainActivity.class);
            }

            @Override
            public Intent getDefaultIntent() {
                return getMainIntent();
            }

            @Override
            public Intent getStartIntent() {
                // Unlike getMainIntent, this ignores the role and always opens MainActivity.
                return new Intent(App.getInstance(), MainActivity.class);
            }

            @Override
            public Intent getLauncherIntent() {
                return createLoginIntent();
            }

            @Override
            public Intent getHomeScreenIntent() {
                return createSearchIntent();
            }

            @Override
            public Intent getStartScreenIntent(boolean openForRegistration, SearchSettingsModel model) {
                return createSearchSettingsIntent(openForRegistration, model);
            }

            @Override
            public Intent createSearchIntent(boolean openForRegistration, SearchSettingsModel model) {
                return createSearchSettingsIntent(openForRegistration, model);
            }

            @Override
            public Intent getScreenIntent(String screenName, Object... parameters) {
                return openScreen(screenName, parameters);
            }

            @Override
            public Intent getChatIntent(String contactId, ChatActivitySource chatActivitySource) {
                return createChatIntent(contactId, chatActivitySource);
            }

            @Override
            public Intent openChat(String contactId, ChatActivitySource chatActivitySource) {
                return createChatIntent(contactId, chatActivitySource);
            }

            @Override
            public Intent getVacancyIntent(String vacancyId, String vacancyUrl, VacancyStat channelSource) {
                return createVacancyIntent(vacancyId, vacancyUrl, channelSource);
            }

            @Override
            public Intent getRecruiterVacancyIntent(String jobId, VacancyStat channelSource) {
                return createVacancyStatIntent(jobId, channelSource);
            }

            @Override
            public Intent getCandidateProfileIntent(String conversationId, CandidateForRecruiter item, String responseId, ApplicationForRecruiter lastApplication, boolean responseOrInvite, boolean expired, String clusterId, String notificationType) {
                return createCandidateIntent(conversationId, item, responseId, lastApplication, responseOrInvite, expired, clusterId, notificationType);
            }

            @Override
            public Intent getCandidateRegistrationIntent(String authType, String openFrom) {
                return createApplicationIntent(authType, openFrom);
            }

            @Override
            public Intent getRecruiterRegistrationIntent(String authType, String openFrom) {
                return createVacancyEditIntent(authType, openFrom);
            }

            @Override
            public Intent createChangeCompanyIntent(String openFrom) {
                return createProfileIntent(openFrom);
            }

            /** The server refused because the offer is not accepted: the user signs in again. */
            @Override
            public void openOfferAcceptance(BaseActivity activity) {
                // COMMON context, no chat, needLogout true, and no receiver or first event: the
                // controller runs a plain sign-in that starts with a logout.
                openResultScreen(activity, VacancyActionContext.COMMON, false, true, null, null);
            }

            @Override
            public int nextRequestCode() {
                // Atomic increment, so concurrent callers never get the same code. Codes start at
                // 1, then 2, 3 and so on. After Integer.MAX_VALUE the counter wraps to
                // Integer.MIN_VALUE, so later codes are negative.
                return requestCodes.incrementAndGet();
            }

            // This and the seven overrides after it are the same route under different names. Each
            // passes its arguments straight to openResultScreen.
            @Override
            public void openStartScreen(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void startAuth(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void openLogin(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void openAuthorization(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void openAuth(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void openTorvaVia(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void startRegistration(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }

            @Override
            public void startResumeCreation(BaseActivity activity, VacancyActionContext vacancyActionContext, boolean openChat, boolean needLogout, ResultReceiver cb, String firstEventOnSuccessAuth) {
                openResultScreen(activity, vacancyActionContext, openChat, needLogout, cb, firstEventOnSuccessAuth);
            }
        });

        // Only getActionsDelegate and getPhotoChooserDelegate read the map. The other four forward
        // to them, so they share the same null behavior for unregistered activities.
        setActionsProvider(new ActionsProvider() {
            @Override
            public ActionsDelegate getActionsDelegate(BaseActivity activity) {
                // Same lookup as openResultScreen: an activity that is not registered gives null,
                // and the getActions call then throws.
                final LoginController component = componentsByActivity.get(activity);
                return component.getActions();
            }

            @Override
            public AuthFlowEntry getPhotoChooserDelegate(BaseActivity activity) {
                final LoginController component = componentsByActivity.get(activity);
                return component.getAuthHelper();
            }

            @Override
            public ActionsDelegate forActivity(BaseActivity activity) {
                return getActionsDelegate(activity);
            }

            @Override
            public ActionsDelegate getProfileActions(BaseActivity activity) {
                return getActionsDelegate(activity);
            }

            @Override
            public AuthFlowEntry getVacancyActions(BaseActivity activity) {
                return getPhotoChooserDelegate(activity);
            }

            @Override
            public AuthFlowEntry getConnectActions(BaseActivity activity) {
                return getPhotoChooserDelegate(activity);
            }
        });

        // All three methods return the same object, the social-auth part of the activity's
        // LoginController, through componentFor.
        setDelegatesProvider(new DelegatesProvider() {
            @Override
            public StringCallbacks getDelegate(BaseActivity activity) {
                return componentFor(activity);
            }

            @Override
            public StringCallbacks forActivity(BaseActivity activity) {
                return componentFor(activity);
            }

            @Override
            public StringCallbacks socialLogin(BaseActivity activity) {
                return componentFor(activity);
            }
        });

        // Only onAllDestroyed does any work. It enqueues the after-close registration reminder
        // with false each time the detector reports that every activity is gone.
        ForegroundDetector.getInstance().addListener(new ForegroundDetector.ForegroundListener() {
            @Override
            public void onForeground(Activity activity) {

            }

            @Override
            public void onBackground() {

            }

            @Override
            public void onAllDestroyed() {
                NotificationAboutRegAfterAppCloseWorker.enqueue(false);
            }
        });

        // Registered on the Application, so these callbacks fire for every activity of the
        // process. Only BaseActivity instances get a controller.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof BaseActivity) {
                    // One controller per activity instance: a recreated activity, such as after a
                    // configuration change, gets a fresh controller under a new map key.
                    final LoginController loginController = new LoginController();
                    BaseActivity baseActivity = (BaseActivity) activity;
                    loginController.attach(baseActivity);
                    // Activity results reach the controller only through this listener. Every
                    // other lifecycle method of the listener is left empty.
                    baseActivity.activityResultListeners.add(new ActivityLifecycleListener() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            loginController.handleActivityResult(requestCode, resultCode, data);
                        }

                        @Override
                        public void onCreate(Bundle savedInstanceState) {
                        }

                        @Override
                        public void onDestroy() {
                        }

                        @Override
                        public void onLowMemory() {
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onResume() {
                        }

                        @Override
                        public void onSaveInstanceState(Bundle outState) {
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onStop() {
                        }

                        @Override
                        public void onRestart() {
                        }
                    });
                    // The platform runs this callback from the activity's super.onCreate, so the
                    // activity's own code after that call can already find its controller in the
                    // map.
                    VkRabotaApp.this.componentsByActivity.put(baseActivity, loginController);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the entry so the map stops holding the destroyed activity and its
                // controller. For activities that were never registered this is a no-op.
                VkRabotaApp.this.componentsByActivity.remove(activity);
            }
        });
    }

    /**
     * Shared by all DelegatesProvider methods. It throws a NullPointerException when the activity
     * has no registered controller, because the map lookup returns null.
     */
    private StringCallbacks componentFor(BaseActivity baseActivity) {
        return componentsByActivity.get(baseActivity).getSocialAuth();
    }
}
