/*
 * Signs a user in with the torvaViaOauth request and reports the outcome through one of two
 * callbacks. authorize saves the user id and access token on the instance and sends them with the
 * auth provider hashid kept from earlier responses. An anonymous listener then reads the response.
 * A user_type_required error is reported as success when its field errors carry both a provider
 * token and user info; those values are first stored in the app settings.
 * authorizeWithStoredCredentials repeats the last authorize with the saved values, and clear
 * resets all three saved fields.
 */
package app.auth6;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.TorvaViaOauthRequest;
import com.bellalor.core.data.remote.model.response.ApiError;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import app.callback.ValueCallback2;
import app.resources3.StringRes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TorvaViaAuthenticator {

    /**
     * Hashid of the auth provider from the latest response that set it. It is sent with each
     * request, and while it is non-empty a 404 with no API error is reworded as user-not-found.
     */
    String authProvider;
    /**
     * Set by each authorize call and reused by authorizeWithStoredCredentials until clear sets it
     * to null.
     */
    String userId;
    String accessToken;

    /**
     * Scans the field_errors array of the error body for auth_provider entries and parses the
     * messages value of each into an AuthProvider, so the last match wins. A null body gives null.
     * On a JSONException (no field_errors, or an entry without field or messages) the trace is
     * printed and whatever was parsed so far, possibly null, is returned.
     */
    private AuthResponse.Meta.AuthProvider parseAuthProvider(RequestRunner.ErrorResult errorResult) {
        AuthResponse.Meta.AuthProvider authProvider = null;
        try {
            if (errorResult.errorBody != null) {
                JSONArray fieldErrorsArray = new JSONObject(errorResult.errorBody).getJSONArray("field_errors");
                for (int i = 0; i < fieldErrorsArray.length(); i++) {
                    JSONObject fieldErrorJson = fieldErrorsArray.getJSONObject(i);
                    String field = fieldErrorJson.getString("field");
                    if ("auth_provider".equals(field)) {
                        String messages = fieldErrorJson.getString("messages");
                        authProvider = JsonUtils.parseObject(messages, AuthResponse.Meta.AuthProvider.class);
                    }
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return authProvider;
    }

    /**
     * Same scan as parseAuthProvider, but for userinfo entries; it also returns null for a null
     * body or when a JSONException comes before any match.
     */
    private AuthResponse.Userinfo parseUserinfo(RequestRunner.ErrorResult errorResult) {
        AuthResponse.Userinfo userinfo = null;
        try {
            if (errorResult.errorBody != null) {
                JSONArray fieldErrorsArray = new JSONObject(errorResult.errorBody).getJSONArray("field_errors");
                for (int i = 0; i < fieldErrorsArray.length(); i++) {
                    JSONObject fieldErrorJson = fieldErrorsArray.getJSONObject(i);
                    String field = fieldErrorJson.getString("field");
                    if ("userinfo".equals(field)) {
                        String messages = fieldErrorJson.getString("messages");
                        userinfo = JsonUtils.parseObject(messages, AuthResponse.Userinfo.class);
                    }
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return userinfo;
    }

    /**
     * Saves userId and accessToken for later reuse, then builds the request from them, isStudent
     * and the current authProvider. Each branch of the listener below calls exactly one of the two
     * callbacks.
     */
    public void authorize(final BaseActivity activity, final boolean isStudent, final String userId, final String accessToken, final ValueCallback2<AuthSuccess> successCallback, final ValueCallback2<AuthFailure> failureCallback) {
        this.userId = userId;
        this.accessToken = accessToken;

        final Call<AuthResponse> request = ApiServiceProvider.getService().torvaViaOauth(TorvaViaOauthRequest.create(isStudent, userId, accessToken, authProvider));
        final RequestRunner.ResponseListener<AuthResponse> onResponse = new RequestRunner.ResponseListener<AuthResponse>() {
            @Override
            public void showProgress(final Object requestTag, final boolean block) {

                RequestCallbacks.showProgressDefault(this, requestTag, block);
            }

            @Override
            public void hideProgress(final Object requestTag, final boolean block) {

                RequestCallbacks.hideProgressDefault(this, requestTag, block);
            }

            @Override
            public void onFailure(final RequestRunner.ErrorResult errorResult, final Call<AuthResponse> response) {
                // Branches on how much of a structured API error came back; only the
                // user_type_required branch can end in success.
                final ApiError apiError = errorResult.getApiError();
                if (apiError != null) {
                    if (apiError.commonError != null) {
                        if ("user_type_required".equals(apiError.commonError.type)) {
                            // Marked not reportable before any inner branch runs, so it stays
                            // unreported whether this path ends in success or failure.
                            errorResult.reportable = false;
                            if (apiError.fieldErrors != null) {
                                // Both values are parsed from the same field_errors array, and the
                                // token used for success is taken from the parsed provider.
                                final AuthResponse.Userinfo userinfo = userinfoFrom(TorvaViaAuthenticator.this, errorResult);
                                final AuthResponse.Meta.AuthProvider authProviderFromError = authProviderFrom(TorvaViaAuthenticator.this, errorResult);
                                final String accessTokenFromError = authProviderFromError == null ? null : authProviderFromError.accessToken;
                                if (accessTokenFromError != null && userinfo != null) {
                                    // Marked not cacheable only on this path, where the error is
                                    // turned into a success.
                                    errorResult.cacheable = false;
                                    // The social user id and the whole user info, as JSON, go into
                                    // settings before successCallback runs, so the callback can
                                    // already read them there.
                                    App.getSettings().putString("VK_CONNECT_USER_ID", userinfo.socialUserId);
                                    App.getSettings().putString("VK_USER_INFO", JsonUtils.toJson(userinfo));
                                    // The AuthSuccess user id is the int that parseFirstInt takes
                                    // from the socialUserId string.
                                    successCallback.accept(new AuthSuccess(accessTokenFromError, TextHelper.parseFirstInt(userinfo.socialUserId)));
                                } else {
                                    // Only whether a token was present is logged, never the token itself
                                    final Exception ex = new Exception("access_token=" + (accessTokenFromError == null ? null : "<hidden>") + ", userInfo=" + userinfo);
                                    Logger2.logException(ex);
                                    failureCallback.accept(new AuthFailure(ex, errorResult.errorType));
                                }
                                // Runs after either callback above and sets the saved hashid to
                                // the error's provider hashid, or to null when none was parsed. A
                                // callback that re-authorizes synchronously therefore still sends
                                // the previous value.
                                authProvider = authProviderFromError == null ? null : authProviderFromError.hashid;
                            } else {
                                // A user_type_required error without field errors leaves
                                // authProvider unchanged.
                                final Exception ex = new Exception("user_type_required without field errors");
                                Logger2.logException(ex);
                                failureCallback.accept(new AuthFailure(ex, errorResult.errorType));
                            }

                        } else {
                            // For any other common error type a new exception is logged, but the
                            // failure carries the request's own throwable and a message made of
                            // errorType, a space and the type.
                            final Exception ex = new Exception("apiError.commonError.type=" + apiError.commonError.type + " " + errorResult.errorType);
                            Logger2.logException(ex);
                            failureCallback.accept(new AuthFailure(errorResult.throwable, errorResult.errorType + " " + apiError.commonError.type));
                        }
                    } else {
                        // With no common error, the raw error body is logged and appended after a
                        // comma to the failure message.
                        final Exception ex = new Exception("apiError.commonError==null, errorBody=" + errorResult.errorBody);
                        Logger2.logException(ex);
                        failureCallback.accept(new AuthFailure(errorResult.throwable, errorResult.errorType + ", " + errorResult.errorBody));
                    }
                } else {
                    // With no parseable API error, a 404 is reworded only while a provider hashid
                    // is saved. In every other case errorType is passed through unchanged.
                    if (errorResult.httpCode == 404) {
                        if (!TextHelper.isEmpty2(authProvider)) {
                            errorResult.errorType = App.getInstance().getString(StringRes.userNotFound);
                        }
                    }
                    failureCallback.accept(new AuthFailure(errorResult.throwable, errorResult.errorType));
                }
            }

            @Override
            public void onSuccess(final RequestRunner.Response2<AuthResponse> response) {
                // The session is saved before the provider is checked, so it stays saved even when
                // this response ends in failureCallback.
                response.body.saveSession();
                if (response.body.meta.authProvider != null) {
                    // The uid is stored even when the token checked next turns out to be empty.
                    App.getSettings().putString("VK_CONNECT_USER_ID", response.body.meta.authProvider.uid);
                    if (!TextHelper.isEmpty2(response.body.meta.authProvider.accessToken)) {
                        successCallback.accept(new AuthSuccess(response.body.meta.authProvider.accessToken, TextHelper.parseFirstInt(response.body.meta.authProvider.uid)));
                        // Only a success with a non-empty token updates the saved hashid; both
                        // failure branches below leave it unchanged.
                        authProvider = response.body.meta.authProvider.hashid;
                    } else {
                        final Exception ex = new Exception("accessToken null");
                        Logger2.logException(ex);
                        failureCallback.accept(new AuthFailure(ex, ex.getMessage()));
                    }
                } else {
                    final Exception ex = new Exception("authProvider null");
                    Logger2.logException(ex);
                    failureCallback.accept(new AuthFailure(ex, ex.getMessage()));
                }
            }

            @Override
            public boolean isCanceled() {

                return RequestCallbacks.shouldIgnore(this);
            }
        };

        // Without an activity the request is queued on a new RequestRunner; with one it goes
        // through the activity's executeWithProgress. Both use the same listener.
        if (activity == null) {
            new RequestRunner().enqueue(0L, null, request, true, onResponse);
        } else {
            activity.executeWithProgress(request, onResponse);
        }
    }

    /**
     * Repeats authorize with the userId and accessToken saved by the previous call, and sends the
     * current authProvider too. Before any authorize, or after clear, both values are null.
     */
    public void authorizeWithStoredCredentials(final BaseActivity activity, final boolean isStudent, final ValueCallback2<AuthSuccess> successCallback, final ValueCallback2<AuthFailure> failureCallback) {
        authorize(activity, isStudent, userId, accessToken, successCallback, failureCallback);
    }

    /**
     * After clear the next request carries no provider hashid, and a 404 with no API error keeps
     * its own errorType.
     */
    public void clear() {
        accessToken = null;
        userId = null;
        authProvider = null;
    }

    /**
     * Passed to successCallback: the provider access token and the int user id parsed from the
     * social or provider uid.
     */
    public static class AuthSuccess {
        public int userId;
        public String accessToken;

        public AuthSuccess(String accessToken, int userId) {
            this.accessToken = accessToken;
            this.userId = userId;
        }
    }

    /**
     * Passed to failureCallback. Depending on the branch, cause is the request's throwable or an
     * exception created here, and message is errorType, a combined text or that exception's
     * message.
     */
    public static class AuthFailure {
        public Throwable cause;
        public String message;

        public AuthFailure(Throwable cause, String message) {
            this.cause = cause;
            this.message = message;
        }
    }

    /**
     * Static helpers that run the private parsers on the given authenticator; the anonymous
     * listener calls them with its enclosing instance.
     */
    static AuthResponse.Meta.AuthProvider authProviderFrom(TorvaViaAuthenticator authenticator, RequestRunner.ErrorResult errorResult) {
        return authenticator.parseAuthProvider(errorResult);
    }

    static AuthResponse.Userinfo userinfoFrom(TorvaViaAuthenticator authenticator, RequestRunner.ErrorResult errorResult) {
        return authenticator.parseUserinfo(errorResult);
    }
}
