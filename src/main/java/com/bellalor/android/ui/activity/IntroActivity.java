/*
 * Shows the first-run intro: a three-page pager of counts plus buttons for job seekers, recruiters
 * and sign-in. On creation it asks the sessions repository for onboarding stats, and
 * applyOnboardingStats pushes them into the pager adapter. Each button first checks login. For a
 * logged-in user it sends a notification-settings request instead of its own action, and
 * dispatchStartApp then opens the navigator's start screen. Otherwise the chosen role is stored:
 * candidates register their push token before the main screen opens, while recruiters go to
 * authentication.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bellalor.android.R;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AuthDelegate;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RegDeviceRequest;
import com.bellalor.core.data.remote.model.response.OnboardingStatResponse;
import com.bellalor.core.data.remote.model.response.UnregisteredDeviceResponse;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import analytics.EventTracker;

import ki.OnboardingStatsListener;
import ki.StartAppListener;

import app.remote.cache.Repositories;

import retrofit2.Call;

import app.ui.binding2.HomeScreenBinding;

public class IntroActivity extends BaseActivity {
    /**
     * Assigned in onCreate before bindButtons, which reads the buttons from it, and read again in
     * onDestroy.
     */
    HomeScreenBinding binding;
    /**
     * Created before the stats request is sent in onCreate, so that request's response finds it
     * set.
     */
    IntroPagerAdapter pagerAdapter;

    @Override
    protected boolean shouldShowMetroTab() {
        return false;
    }

    /**
     * Runs action only when nobody is logged in. For a logged-in user the action is dropped and a
     * notification-settings request goes out with a StartAppListener for this activity. As a
     * result, all three intro buttons behave the same for a signed-in user.
     */
    private void checkLoginThen(Runnable action) {
        if (AuthDelegate.isLoggedIn()) {
            executeRequest(null, new StartAppListener(this), Repositories.getInstance().notificationSettings, true, true, null, true, true, null);
        } else {
            action.run();
        }
    }

    /**
     * Depends on the role stored just before the call. Recruiters skip device registration and
     * open authentication from the onboarding source. Candidates need a push token, and the main
     * screen opens whether the token is missing, the request fails or it succeeds.
     */
    private void registerDeviceAndContinue() {
        if (UserRole.isRecruiter()) {
            App.getInstance().getNavigator().startAuth(this, VacancyActionContext.COMMON, false, false, null, "onboarding");
            return;
        }
        // Shared by the three candidate exits below, so the main screen is opened the same way
        // each time.
        final Runnable openMain = new Runnable() {
            @Override
            public final void run() {
                IntroActivity.this.openMainActivity();
            }
        };
        String pushToken = PushManager.getInstance().getPushToken();
        // Without a token there is nothing to register; the main screen opens anyway and the
        // missing token is logged as an exception.
        if (TextHelper.isEmpty2(pushToken)) {
            openMain.run();
            Logger2.logException(new Exception("pushToken is null"));
            return;
        }
        // Registers the token through the tokens repository. Both onSuccess and onFailure end in
        // openMain, so a failed registration still moves the user on.
        executeRequest(RegDeviceRequest.create(pushToken), new RequestRunner.ResponseListener<UnregisteredDeviceResponse>() {
            @Override
            public void showProgress(Object type, boolean def) {
                RequestCallbacks.showProgressDefault(this, type, def);
            }

            @Override
            public void hideProgress(Object type, boolean def) {
                RequestCallbacks.hideProgressDefault(this, type, def);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<UnregisteredDeviceResponse> call) {
                // The error goes through the shared handler first, then navigation continues as if
                // the request had succeeded.
                RequestCallbacks.onError(this, errorResult, call);
                openMain.run();
            }

            @Override
            public void onSuccess(RequestRunner.Response2<UnregisteredDeviceResponse> response2) {
                openMain.run();
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, Repositories.getInstance().tokens, true, true, null, false, true, null);
    }

    /**
     * Each button gets a wrapped click listener. The clicked View is passed on, but none of the
     * handlers reads it.
     */
    private void bindButtons() {
        ViewUtils.setWrappedClickListeners(new View.OnClickListener() {
            public final void onClick(View view) {
                IntroActivity.this.onCandidateButtonClicked(view);
            }
        }, this.binding.searchJobButton);
        ViewUtils.setWrappedClickListeners(new View.OnClickListener() {
            public final void onClick(View view) {
                IntroActivity.this.onRecruiterButtonClicked(view);
            }
        }, this.binding.postVacancyButton);
        ViewUtils.setWrappedClickListeners(new View.OnClickListener() {
            public final void onClick(View view) {
                IntroActivity.this.onLoginButtonClicked(view);
            }
        }, this.binding.signInButton);
    }

    /**
     * The response is not read; its arrival alone triggers the start intent supplied by the
     * navigator.
     */
    private void startAppFromResponse(RequestRunner.Response2 response) {
        startActivity(App.getInstance().getNavigator().getStartIntent());
    }

    private void openMainActivity() {
        startActivity(new Intent(App.getInstance(), MainActivity.class));
    }

    /**
     * The role must be stored before registerDeviceAndContinue, because that method branches on
     * UserRole.isRecruiter(). Storing false sends this path through device registration to the
     * main screen.
     */
    private void selectCandidateAndContinue() {
        UserRole.setRecruiter(Boolean.FALSE);
        EventTracker.trackFindJobClick("onboarding");
        registerDeviceAndContinue();
    }

    private void onCandidateButtonClicked(View v) {
        checkLoginThen(new Runnable() {
            @Override
            public final void run() {
                IntroActivity.this.selectCandidateAndContinue();
            }
        });
    }

    /**
     * Storing true first makes registerDeviceAndContinue take its recruiter branch, so no push
     * token is registered and authentication opens instead.
     */
    private void selectRecruiterAndContinue() {
        UserRole.setRecruiter(Boolean.TRUE);
        EventTracker.trackCreateJobClick("onboarding");
        registerDeviceAndContinue();
    }

    private void onRecruiterButtonClicked(View v) {
        checkLoginThen(new Runnable() {
            @Override
            public final void run() {
                IntroActivity.this.selectRecruiterAndContinue();
            }
        });
    }

    /**
     * Clears the stored role so neither side is assumed, then opens authentication with its third
     * argument true, where the recruiter path passes false.
     */
    private void openLoginScreen() {
        UserRole.setRecruiter(null);
        App.getInstance().getNavigator().startAuth(this, VacancyActionContext.COMMON, true, false, null, "onboarding");
    }

    private void onLoginButtonClicked(View v) {
        checkLoginThen(new Runnable() {
            @Override
            public final void run() {
                IntroActivity.this.openLoginScreen();
            }
        });
    }

    /**
     * The body must be an OnboardingStatResponse, because the cast is unchecked. Its three counts
     * fill the first, second and third pages in that order.
     */
    private void applyOnboardingStats(RequestRunner.Response2 response) {
        IntroPagerAdapter introPagerAdapter = this.pagerAdapter;
        OnboardingStatResponse stats = (OnboardingStatResponse) response.body;
        introPagerAdapter.setCounts(stats.jobsFound, stats.jobsPublished, stats.jobsApplied);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lightStatusBar = false;
        HomeScreenBinding inflate = HomeScreenBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        super.setContentView(inflate.getRoot());
        // Must follow the binding assignment above, since it reads the three buttons from it.
        bindButtons();
        this.pagerAdapter = new IntroPagerAdapter();
        // A limit of 3 with only 3 pages keeps every page alive once created. Swiping does not
        // rebuild pages; only setCounts, through notifyDataSetChanged, does.
        this.binding.viewPager.setOffscreenPageLimit(3);
        this.binding.viewPager.setAdapter(this.pagerAdapter);
        HomeScreenBinding homeScreenBinding = this.binding;
        homeScreenBinding.indicator.setViewPager(homeScreenBinding.viewPager);
        // The same indicator observer is passed to unregisterDataSetObserver in onDestroy; keep these two calls paired.
        this.pagerAdapter.registerDataSetObserver(this.binding.indicator.getDataSetObserver());
        // Until a response reaches applyOnboardingStats, the adapter shows its built-in default
        // counts.
        executeRequest(null, new OnboardingStatsListener(this), Repositories.getInstance().sessions, false, false, null, false, false, null);
    }

    @Override
    protected void onDestroy() {
        // Undoes the observer registration made in onCreate, so the adapter stops notifying the
        // indicator once the activity is gone.
        this.pagerAdapter.unregisterDataSetObserver(this.binding.indicator.getDataSetObserver());
        this.binding.indicator.unregisterPageListener();
        super.onDestroy();
    }

    /**
     * Public static entry points that let code outside this class reach the private handlers. Each
     * one only forwards the activity and the response.
     */
    public static void dispatchOnboardingStats(IntroActivity activity, RequestRunner.Response2 response) {
        activity.applyOnboardingStats(response);
    }

    public static void dispatchStartApp(IntroActivity activity, RequestRunner.Response2 response) {
        activity.startAppFromResponse(response);
    }

    /**
     * Serves exactly three intro pages. Each is a freshly inflated page_intro layout showing one
     * count as a number and again inside a plural description.
     */
    private static final class IntroPagerAdapter extends PagerAdapter {
        int firstCount;
        int secondCount;
        int thirdCount;

        /**
         * Builds a new formatter on every call, using default-locale symbols but a space as the
         * grouping separator, in groups of three. For example, 23526 becomes 23 526 and 2526
         * becomes 2 526.
         */
        private String formatCount(int count) {
            DecimalFormat formatter = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(' ');
            formatter.setGroupingSize(3);
            formatter.setGroupingUsed(true);
            formatter.setDecimalFormatSymbols(symbols);
            return formatter.format((long) count);
        }

        /**
         * Fixed at 3, matching positions 0 to 2, which instantiateItem fills.
         */
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * instantiateItem returns the page's root view as its key, so a page matches only that
         * same view.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * These values are shown until setCounts replaces them.
         */
        private IntroPagerAdapter() {
            this.firstCount = 2526;
            this.secondCount = 5246;
            this.thirdCount = 23526;
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the pager discards every
         * page and calls instantiateItem again, which is how new counts reach pages already on
         * screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        /**
         * Positions 0, 1 and 2 each pick their own count and plural resource; any other position
         * leaves both texts as the layout defines them. The view is added to container before it
         * is returned.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View root = ViewUtils.inflate(container, R.layout.page_intro);
            TextView countTextView = (TextView) root.findViewById(R.id.count_text);
            TextView descriptionTextView = (TextView) root.findViewById(R.id.description_text);
            if (position == 0) {
                countTextView.setText(formatCount(this.firstCount));
                Resources resources = container.getResources();
                int count = this.firstCount;
                // The count both picks the plural form and, grouped by TextHelper, fills the
                // string's placeholder; TextFormatter then processes the result.
                descriptionTextView.setText(TextFormatter.format(resources.getQuantityString(R.plurals.intro_first_peoples_count_plurals_for_onbording, count, TextHelper.formatGrouped(count))));
            }
            if (position == 1) {
                countTextView.setText(formatCount(this.secondCount));
                Resources resources = container.getResources();
                int count = this.secondCount;
                descriptionTextView.setText(TextFormatter.format(resources.getQuantityString(R.plurals.intro_second_jobs_count_plurals_for_onbording, count, TextHelper.formatGrouped(count))));
            }
            if (position == 2) {
                countTextView.setText(formatCount(this.thirdCount));
                Resources resources = container.getResources();
                int count = this.thirdCount;
                descriptionTextView.setText(TextFormatter.format(resources.getQuantityString(R.plurals.intro_third_responses_count_plurals_for_onbording, count, TextHelper.formatGrouped(count))));
            }
            container.addView(root);
            return root;
        }

        /**
         * Removes the view that instantiateItem added; the key object is that same view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The fields change before notifyDataSetChanged(), so it runs with the new counts already in place.
         */
        void setCounts(int first, int second, int third) {
            this.firstCount = first;
            this.secondCount = second;
            this.thirdCount = third;
            notifyDataSetChanged();
        }
    }
}
