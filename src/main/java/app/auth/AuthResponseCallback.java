/*
 * Handles the server reply to the mail-ID OAuth login request that MailIdAuthHelper builds. On
 * success it saves the session, closes the account dialog and saves the user profile, first
 * fetching candidate and recruiter data when the reply lacks user info. When the server demands a
 * user type, it asks the user to pick a role and flags the helper so the next request carries that
 * requirement. It then restarts mail authorization, which comes back here through
 * MailAuthCallback. Other errors appear as a snackbar over the account dialog while it is still
 * open.
 */
package app.auth;

import analytics.EventTracker;

import android.text.TextUtils;
import android.view.View;

import app.dialogs.DialogHelper;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApiError;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.LifecycleTaskQueue;

import retrofit2.Call;

import ru.pelraro.auth.sdk.MailAppAuth;
import ru.pelraro.auth.sdk.MailRuAuthSdk;

class AuthResponseCallback implements RequestRunner.ResponseListener<AuthResponse> {
    final BaseActivity activity;
    final String mailId;
    final MailIdAuthHelper helper;

    AuthResponseCallback(MailIdAuthHelper helper, BaseActivity activity, String mailId) {
        this.helper = helper;
        this.activity = activity;
        this.mailId = mailId;
    }

    @Override
    public void showProgress(Object who, boolean overlay) {
        RequestCallbacks.showProgressDefault(this, who, overlay);
    }

    @Override
    public void hideProgress(Object who, boolean overlay) {
        RequestCallbacks.hideProgressDefault(this, who, overlay);
    }

    /**
     * With a known address, that account is authorized directly and the result goes through
     * MailAuthCallback. Without one, the SDK's own login screen starts, and its result arrives
     * through MailIdAuthHelper.handleActivityResult.
     */
    private void startMailAuth(String mailId, BaseActivity activity) {
        if (mailId != null) {
            MailAppAuth.getInstance().authorize(mailId, new MailAuthCallback(this, activity, mailId));
        } else {
            MailRuAuthSdk.getInstance().startLogin(activity);
        }
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult err, Call<AuthResponse> call) {
        // A 403 (Forbidden) reply is marked non-retryable before any other handling, whichever
        // branch follows.
        if (err.httpCode == 403) {
            err.retryable = false;
        }
        ApiError error = err.getApiError();
        if (error != null && error.commonError != null) {
            if ("user_type_required".equals(error.commonError.type)) {
                // The role prompt replaces the generic error handling, so this error is neither
                // reported nor cached, and the method returns before the snackbar step.
                err.reportable = false;
                err.cacheable = false;
                Runnable retryMailAuth = new Runnable() {
                    @Override
                    public void run() {
                        startMailAuth(mailId, activity);
                    }
                };
                // This is set before the dialog opens, so the retried request is built with
                // userTypeRequired true.
                helper.setUserTypeRequired(true);
                DialogHelper.showSearchOrPostDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRoleClientClick(retryMailAuth, v);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRoleRecruiterClick(retryMailAuth, v);
                    }
                });
                return;
            }
        }
        // This runs only while the account dialog is still open and the error has text. The
        // snackbar is anchored to the dialog's content view, and the error is then kept out of the
        // cache.
        if (helper.getDialog() != null && helper.getDialog().isShowing() && !TextUtils.isEmpty(err.errorType)) {
            activity.showSnackbarWithAction(helper.getDialog().getContentView(), err.errorType, null, false, null);
            err.cacheable = false;
        }
    }


    private void onRoleClientClick(Runnable retryMailAuth, View v) {
        // Stores the chosen role before retrying; the two role handlers differ only in this value.
        UserRole.setRecruiter(Boolean.FALSE);
        EventTracker.trackRegistration(null, "Role_select", "mail_id", null, null, helper.getSource(), null);
        retryMailAuth.run();
    }

    private void onRoleRecruiterClick(Runnable retryMailAuth, View v) {
        UserRole.setRecruiter(Boolean.TRUE);
        EventTracker.trackRegistration(null, "Role_select", "mail_id", null, null, helper.getSource(), null);
        retryMailAuth.run();
    }

    @Override
    public void onSuccess(RequestRunner.Response2<AuthResponse> response) {
        final AuthResponse responseBody = response.body;
        responseBody.saveSession();

        if (helper.getDialog() != null && helper.getDialog().isShowing()) {
            helper.getDialog().dismiss();
        }
        final AuthResponse.Userinfo userinfo = responseBody.userinfo;
        // The cached avatar is cleared to null when the reply carries no user info.
        LocalCache.avatarUrl = userinfo == null ? null : userinfo.avatar;
        final Runnable successAction = new Runnable() {
            @Override
            public void run() {
                saveUserProfile(activity, userinfo, response);
            }
        };
        // Without user info, candidate and recruiter data are fetched first, and
        // ActivityAuthCallback then stores them and runs successAction. saveUserProfile is
        // therefore reached on both paths.
        if (userinfo == null) {
            Call<MyCandidateOrRecruiterResponse> req = ApiServiceProvider.getService().getMyCandidateOrRecruiter(LocalCache.getUserId());
            activity.executeWithProgress(req, new ActivityAuthCallback(activity, successAction));
        } else {
            successAction.run();
        }
    }

    private void saveUserProfile(BaseActivity activity, AuthResponse.Userinfo userinfo, RequestRunner.Response2<AuthResponse> response) {
        // Phone and provider id fall back to null when user info is absent. Candidate and
        // recruiter are read from LocalCache at call time.
        App.getInstance().getActionsProvider().forActivity(activity).saveProfile(activity, VacancyActionContext.COMMON, userinfo == null ? null : userinfo.phone, response.body.jwt, userinfo == null ? null : userinfo.authProviderId, LocalCache.getCandidate(), LocalCache.getRecruiter(), "mail_id", helper.getSource(), true);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }

    /**
     * Runs on the background executor. A null body ends here without running onSuccess; otherwise
     * candidate and recruiter are saved and onSuccess is queued until the activity is attached.
     */
    private static void storeProfileAndRun(RequestRunner.Response2 response, LifecycleTaskQueue r, Runnable onSuccess) {
        if (response.body == null) {
            return;
        }
        UserSession.saveUserSession(null, ((MyCandidateOrRecruiterResponse) response.body).candidate, ((MyCandidateOrRecruiterResponse) response.body).recruiter);
        r.executeWhenAttached(onSuccess);
    }


    private static void storeProfileInBackground(BaseActivity activity, Runnable onSuccess, RequestRunner.Response2 response) {
        // The runner is read on the calling thread before the work moves to the background
        // executor.
        LifecycleTaskQueue r = activity.getProgressRunner();
        App.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                storeProfileAndRun(response, r, onSuccess);
            }
        });
    }

    public static void onProfileLoaded(BaseActivity activity, final Runnable onSuccess, final RequestRunner.Response2 response) {
        AuthResponseCallback.storeProfileInBackground(activity, onSuccess, response);
    }
}
