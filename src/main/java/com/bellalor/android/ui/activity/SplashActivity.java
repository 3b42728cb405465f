/*
 * Decides where a launch goes after a short splash. Navigation waits for two things: one-time
 * settings setup on a background thread, and a timer that starts 500 ms after onCreate and fires
 * 1000 ms later. Whichever finishes second calls navigateOnce on the main thread, and the
 * navigated flag stops the other from repeating it. Navigation first tries to act on an incoming
 * link. If none is handled, it opens the screen chosen by login state and role and finishes.
 */
package com.bellalor.android.ui.activity;

import analytics.EventTracker;
import analytics.MyTrackerWrapper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AuthDelegate;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.ui.activity.FixedActivity;
import com.bellalor.core.ui.activity.RateActivity;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;

import deeplink.DeepLinksHandler;

import ui.splash.SplashBinding;

public class SplashActivity extends FixedActivity {
    /**
     * Static, so both flags last for the whole process: setup runs once per process. A later
     * splash finds delayElapsed already true and navigates as soon as its background init runs,
     * without waiting for its own timer.
     */
    private static volatile boolean prefsInitialized;
    private static volatile boolean delayElapsed;
    /**
     * Null until the first navigation attempt. After that it records whether handleIncomingIntent
     * took the launch, so the intent is acted on at most once.
     */
    private Boolean handledDeeplink;
    private boolean navigated;
    private SplashBinding binding;
    private Handler handler;

    /**
     * A user who is not logged in, or logged in without a stored role, goes to IntroActivity. A
     * logged-in user with a role goes to the recruiter or candidate main activity.
     */
    public static Intent createLaunchIntent() {
        return AuthDelegate.isLoggedIn() ? !UserRole.hasRole() ? new Intent(App.getInstance(), IntroActivity.class) : new Intent(App.getInstance(), UserRole.isRecruiter() ? RecruiterMainActivity.class : MainActivity.class) : new Intent(App.getInstance(), IntroActivity.class);
    }

    /**
     * Returns true when a link took over the launch. A push payload's deeplink_payload is tried
     * first as a VIEW intent limited to this app's package, falling back to a browser when nothing
     * in the app resolves it; errors there are logged and fall through. Otherwise only VIEW
     * intents count, and the tracker's deeplink is used when the intent has no data.
     */
    private boolean handleIncomingIntent() {
        String action = getIntent().getAction();
        Uri data = getIntent().getData();
        Logger2.info(getIntent().getAction(), data);
        Bundle payload = getIntent().getBundleExtra("payload");
        if (payload != null) {
            try {
                String link = payload.getString("deeplink_payload");
                if (!TextUtils.isEmpty(link)) {
                    Intent launchIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    launchIntent.setPackage(getPackageName());
                    if (launchIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(launchIntent);
                        return true;
                    }
                    return IntentUtils.openInBrowser(this, link);
                }
            } catch (Throwable t) {
                Logger2.logException(t);
            }
        }
        if (action == null || !"android.intent.action.VIEW".equals(action)) {
            return false;
        }
        if (data == null) {
            String deeplink = MyTrackerWrapper.getDeeplink(getIntent());
            if (deeplink != null) {
                data = Uri.parse(deeplink);
            }
        }
        return DeepLinksHandler.handleDeepLink(this, data, false);
    }

    /**
     * Each run increments LAUNCH_COUNT_FOR_REVIEW, and LAUNCH_COUNT_REG_FOR_REVIEW only for
     * logged-in users. It loads candidate-search settings for a logged-in recruiter, and
     * job-search settings for a stored candidate role even when logged out.
     */
    private void initAppOnFirstLaunch() {
        if (!prefsInitialized) {
            ApiServiceProvider.getService();
            App.getSettings().putInt("PREV_VERSION_CODE", 686);
            App.getSettings().putInt("LAUNCH_COUNT_FOR_REVIEW", App.getSettings().getInt("LAUNCH_COUNT_FOR_REVIEW", 0) + 1);
            if (AuthDelegate.isLoggedIn()) {
                App.getSettings().putInt("LAUNCH_COUNT_REG_FOR_REVIEW", App.getSettings().getInt("LAUNCH_COUNT_REG_FOR_REVIEW", 0) + 1);
                if (UserRole.isRecruiter()) {
                    LocalCache.candidatesSearchSettings = CandidatesSearchSettingsModel.loadSaved();
                }
            }
            if (UserRole.hasRole() && !UserRole.isRecruiter()) {
                LocalCache.searchSettings = SearchSettingsModel.loadSaved();
            }
            // Set last, so a true value seen on the main thread means every step above is done.
            prefsInitialized = true;
        }
    }

    /**
     * If background init has already finished, this navigates now; otherwise initInBackground sees
     * delayElapsed and navigates when it ends.
     */
    private void onSplashDelayElapsed() {
        delayElapsed = true;
        if (prefsInitialized && !this.navigated) {
            navigateOnce();
        }
    }

    private void startSplashTimer() {
        this.binding.root.transitionToEnd();
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.this.onSplashDelayElapsed();
            }
        }, 1000);
    }

    private void navigateOnce() {
        navigateToNextScreen();
        // Set after navigating, so a later onResume goes straight to navigateToNextScreen instead
        // of starting init again.
        this.navigated = true;
    }

    private void initInBackground() {
        EventTracker.trackSession(getIntent().getDataString());
        initAppOnFirstLaunch();
        if (delayElapsed) {
            // Navigation must run on the main thread, so it is posted to the handler. navigated is
            // checked again there because the timer may have navigated in the meantime.
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (!SplashActivity.this.navigated) {
                        SplashActivity.this.navigateOnce();
                    }
                }
            });
        }
    }

    private void navigateToNextScreen() {
        // Example: if a link is handled on the first call, nothing else happens and the splash
        // stays. On the next call, from onResume, previously is true, so the normal start screen
        // opens and the splash finishes.
        boolean previously = this.handledDeeplink != null;
        if (this.handledDeeplink == null) {
            this.handledDeeplink = Boolean.valueOf(handleIncomingIntent());
        }
        // A deeplink handled on the first attempt replaces the normal start screen
        if (!this.handledDeeplink.booleanValue() || previously) {
            Intent intent = createLaunchIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            RateActivity.shouldShowRateDialog(this);
            finish();
        }
    }

    /**
     * Every resume lands here. Before navigation it starts background init; after it, it calls
     * navigateToNextScreen again, which is how the splash leaves after a handled link.
     */
    private void runInitOrNavigate() {
        if (!this.navigated) {
            App.getBackgroundExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    SplashActivity.this.initInBackground();
                }
            });
        } else {
            navigateToNextScreen();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call and finish() both pass zero animations, so the splash appears and leaves
        // without a transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        DeepLinksHandler.handleSavedDeepLink(this);
        this.handler = new Handler(getMainLooper());
        SplashBinding inflate = SplashBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // For the first splash in a process, the 500 ms here plus 1000 ms in startSplashTimer put
        // the earliest navigation about 1.5 seconds after onCreate.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.this.startSplashTimer();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, so neither the timer nor a posted navigateOnce runs after
        // destruction.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        runInitOrNavigate();
    }
}
