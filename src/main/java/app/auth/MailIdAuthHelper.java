/*
 * Drives login through the mail accounts found on the device. startMailIdLogin reads those
 * accounts, keeps the ones whose phone starts with "+7", and shows a dialog listing them. Picking
 * an account authorizes it through MailAppAuth and sends the resulting code and verifier to the
 * server in requestMailIdLogin, whose reply AuthResponseCallback handles. The helper keeps
 * per-flow state that the callbacks read back: the chosen address, the analytics source, the open
 * dialog and whether a user type is required. When the SDK's own login screen is used, its result
 * has to be passed in through handleActivityResult.
 */
package app.auth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;
import analytics.EventTracker;
import app.callback.Consumer;
import app.dialogs.ContentDialog;
import app.experiments.ExperimentManager;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.request.MailIdOauthRequest;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.LinearPagerSnapHelper;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.ViewUtils;

import ru.pelraro.auth.sdk.AuthError;
import ru.pelraro.auth.sdk.AuthResult;
import ru.pelraro.auth.sdk.MailAppAuth;
import ru.pelraro.auth.sdk.MailRuAuthSdk;
import ru.pelraro.auth.sdk.ResultListener;
import ru.pelraro.mailapp.service.oauth.OAuthAccountInfo;
import ru.pelraro.mailapp.service.oauth.OAuthResultCode;

import java.util.ArrayList;
import java.util.List;

public class MailIdAuthHelper {

    /**
     * Set when an account is picked and read again in handleActivityResult; it stays null until
     * the user picks an account.
     */
    private String mailId;
    /**
     * Becomes true once the server answers user_type_required, and is sent with each later login
     * request built by this helper.
     */
    private boolean userTypeRequired;
    /**
     * Holds the latest account dialog. AuthResponseCallback dismisses it on success and anchors
     * error snackbars to it.
     */
    private ContentDialog dialog;
    private String source;


    /**
     * A logged-in user goes straight to the main screen and nothing else runs, and with the
     * experiment off only onLoginFailed runs. showError decides two outcomes. For an empty
     * filtered list, it opens the SDK login when set, or else only calls onLoginFailed. On an
     * account-read error, onLoginFailed always runs, and with showError a fatal code then opens
     * the SDK login while others show an "E2" toast.
     */
    public void startMailIdLogin(final BaseActivity activity, final boolean showError, Runnable onLoginFailed, String source) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(App.getInstance().getNavigator().getMainIntent());
            return;
        }
        // Stored before the asynchronous account read, so the later analytics and profile saving
        // use this source.
        this.source = source;
        final String eventArea = "mail_id";
        if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_MAIL_ID)) {
            MailAppAuth.getInstance().getAccounts(new ResultListener<List<OAuthAccountInfo>, OAuthResultCode>() {
                @Override
                public void onResult(List<OAuthAccountInfo> result) {
                    // Accounts without a phone, or with any other prefix, are dropped before a
                    // branch is chosen.
                    result = filterRussianPhoneAccounts(result);
                    if (result.isEmpty() && !showError) {
                        if (onLoginFailed != null) {
                            onLoginFailed.run();
                        }
                    } else if (!result.isEmpty()) {
                        // The role argument is null when no role is set yet; otherwise it is true
                        // for non-recruiters.
                        EventTracker.trackAuthIntent(!UserRole.hasRole() ? null : !UserRole.isRecruiter(), eventArea, "mail_id", source);
                        // The first runnable is onReturn, which is wired to the Later button, and
                        // the second is onClose, which is wired to the close button.
                        showDialogAfterTasks(activity, result, new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginActivity.trackAuthTypeSelect(eventArea, "later", source);
                                        if (onLoginFailed != null) {
                                            onLoginFailed.run();
                                        }
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginActivity.trackAuthTypeSelect(eventArea, "close", source);
                                        if (onLoginFailed != null) {
                                            onLoginFailed.run();
                                        }
                                    }
                                },
                                new Consumer<OAuthAccountInfo>() {
                                    @Override
                                    public void accept(OAuthAccountInfo account) {
                                        // Saved in the field, where handleActivityResult reads it
                                        // later.
                                        mailId = account.getEmail();
                                        LoginActivity.trackAuthTypeSelect(eventArea, "continue", source);
                                        MailAppAuth.getInstance().authorize(mailId, new ResultListener<AuthResult, OAuthResultCode>() {
                                            @Override
                                            public void onResult(AuthResult mailAuthData) {
                                                doMailIdAuth(activity, mailId, mailAuthData);
                                            }

                                            @Override
                                            public void onError(OAuthResultCode error) {
                                                Logger2.logException(new Exception("onError: " + error));
                                                // Fatal codes fall back to browser authorization
                                                // with the same address; other codes only show an
                                                // "E1" toast.
                                                if (isFatalError(error)) {
                                                    MailAppAuth.getInstance().authorizeInBrowser(activity, mailId);
                                                } else {
                                                    ViewUtils.showToast(activity, "E1 " + error.name() + ": " + error.getCode());
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        // Reached only when showError is set and no account matched.
                        MailRuAuthSdk.getInstance().startLogin(activity);
                    }
                }

                @Override
                public void onError(OAuthResultCode error) {
                    Logger2.logException(new Exception("onError: " + error));
                    if (onLoginFailed != null) {
                        onLoginFailed.run();
                    }
                    if (showError) {
                        if (isFatalError(error)) {
                            MailRuAuthSdk.getInstance().startLogin(activity);
                        } else {
                            ViewUtils.showToast(activity, "E2 " + error.name() + ": " + error.getCode());
                        }
                    }
                }

            });
        } else if (onLoginFailed != null) {
            onLoginFailed.run();
        }
    }

    private void showDialogAfterTasks(BaseActivity activity, List<OAuthAccountInfo> accounts, Runnable onReturn, Runnable onClose, Consumer<OAuthAccountInfo> accountConsumer) {
        // Without a progress runner the dialog is never shown and no callback runs; the null is
        // only logged.
        if (activity.getProgressRunner() == null) {
            Logger2.logException(new NullPointerException("TasksRecord == null"));
        } else {
            // Deferred until the activity is attached, because the account list arrives
            // asynchronously.
            activity.getProgressRunner().executeWhenAttached(new Runnable() {
                @Override
                public void run() {
                    showAccountDialog(activity, onClose, onReturn, accountConsumer, accounts);
                }
            });
        }
    }

    private void showAccountDialog(BaseActivity activity, Runnable xClick, Runnable exitClick, Consumer<OAuthAccountInfo> accountCb, List<OAuthAccountInfo> accounts) {
        // Each call creates a new dialog and overwrites the field, which the button handlers and
        // AuthResponseCallback use.
        dialog = new ContentDialog(activity, LayoutIds.dialogMailIdAccounts);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        View v = dialog.getContentView();
        NestedScrollView scrollView = v.findViewById(ResourceIds.scrollView);
        // Posted so the scroll runs after layout, once the content height is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollContentDown(scrollView);
            }
        });
        v.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(xClick, v);
            }
        });
        TextView laterButton = v.findViewById(ResourceIds.laterButton);
        // The Later button is hidden when no exit action is given.
        laterButton.setVisibility(exitClick == null ? View.GONE : View.VISIBLE);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLaterClick(exitClick, v);
            }
        });
        RecyclerView rv = v.findViewById(ResourceIds.accountsList);
        TextView description = v.findViewById(ResourceIds.descriptionText);
        description.setText(TextFormatter.format(activity.getString(StringRes.mailIdDescription)));
        // A link in the HTML description opens in an external browser, or in the in-app web view
        // when no browser handles it. The click is reported as consumed either way.
        BetterLinkMovementMethod.linkifyHtml(description).setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
            @Override
            public boolean onClick(TextView tv, String url) {
                return openLinkIfNotHandled(activity, tv, url);
            }
        });
        // If attaching the snap helper fails, the error is logged and the list is shown without
        // snapping.
        try {
            new LinearPagerSnapHelper().attachToRecyclerView(rv);
        } catch (Throwable t) {
            Logger2.logException(t);
        }
        AccountAdapter adapter = new AccountAdapter();
        // Set before setAdapter, because each view holder copies this listener when it is created.
        adapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccountItemClick(accountCb, v);
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(adapter);
        adapter.appendItems(accounts);
    }

    private static void onAccountItemClick(Consumer<OAuthAccountInfo> accountCb, View openProfile) {
        // The tag holds the account that AccountViewHolder.bind placed on the clicked container.
        accountCb.accept((OAuthAccountInfo) openProfile.getTag());
    }

    private static boolean openLinkIfNotHandled(BaseActivity activity, TextView tv, String url) {
        if (!IntentUtils.openInBrowser(activity, url)) {
            // The web view title falls back to an empty string when the text view has no text.
            WebViewActivity.start(activity, url, tv.getText() == null ? "" : tv.getText().toString());
        }

        return true;
    }

    private static void scrollContentDown(NestedScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Both button handlers dismiss the current dialog first and then run their optional action.
     */
    private void onCloseClick(Runnable xClick, View v) {
        dialog.dismiss();
        if (xClick != null) {
            xClick.run();
        }
    }

    private void onLaterClick(Runnable exitClick, View v) {
        dialog.dismiss();
        if (exitClick != null) {
            exitClick.run();
        }
    }

    /**
     * Builds a new list in input order. For example, a phone "+71234" is kept, while a null phone
     * or "+44123" is dropped.
     */
    private List<OAuthAccountInfo> filterRussianPhoneAccounts(List<OAuthAccountInfo> accounts) {
        List<OAuthAccountInfo> result = new ArrayList<>();
        for (OAuthAccountInfo i : accounts) {
            if (i.getPhone() != null && i.getPhone().startsWith("+7")) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * The callers answer these codes with a fallback login path (browser authorization or the SDK
     * login screen), and any other code only gets a toast.
     */
    boolean isFatalError(OAuthResultCode error) {
        return error == OAuthResultCode.NO_ACCOUNTS
                || error == OAuthResultCode.MAIL_APP_ABSENT
                || error == OAuthResultCode.UNSUPPORTED_MAIL_APP
                || error == OAuthResultCode.ACCESS_DENIED
                || error == OAuthResultCode.REMOTE_ERROR;
    }


    void doMailIdAuth(BaseActivity activity, String mailId, AuthResult mailAuthData) {
        requestMailIdLogin(activity, mailId, mailAuthData);
    }

    private void requestMailIdLogin(BaseActivity activity, String mailId, AuthResult mailAuthData) {
        // userTypeRequired is read when the request is built, so a retry after the role prompt
        // sends the updated flag. Each request gets a new AuthResponseCallback bound to this
        // helper and address.
        activity.executeWithProgress(ApiServiceProvider.getService().mailIdOauth(MailIdOauthRequest.createOauthRequest(userTypeRequired, mailAuthData.getAuthCode(), mailAuthData.getCodeVerifier())),
                new AuthResponseCallback(this, activity, mailId));
    }

    String getSource() {
        return source;
    }

    ContentDialog getDialog() {
        return dialog;
    }

    void setUserTypeRequired(boolean userTypeRequired) {
        this.userTypeRequired = userTypeRequired;
    }

    /**
     * Returns whether the SDK consumed this activity result. A success continues the login with
     * the stored mailId; an error is logged and shown as a toast on the application context.
     */
    public boolean handleActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        return MailRuAuthSdk.getInstance().handleActivityResult(requestCode, resultCode, data, new ResultListener<AuthResult, AuthError>() {
            @Override
            public void onResult(AuthResult mailAuthData) {
                doMailIdAuth(activity, mailId, mailAuthData);
            }

            @Override
            public void onError(AuthError error) {
                Logger2.logException(new Exception("MailRu onError " + error.getMessage()));
                ViewUtils.showToast(App.getInstance(), error.getMessage());
            }
        });
    }

    /**
     * Adapter for the horizontal account list. clickListener must be set before view holders are
     * created, because each holder takes it at construction.
     */
    static class AccountAdapter extends BaseListAdapter<OAuthAccountInfo, AccountAdapter.AccountViewHolder> {
        View.OnClickListener clickListener;

        @Override
        public AccountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View v = ViewUtils.inflate(parent, LayoutIds.itemMailIdAccount);
            return new AccountViewHolder(v, clickListener);
        }

        public static class AccountViewHolder extends BaseViewHolder<OAuthAccountInfo> {
            FrameLayout container;
            MyImageView avatarView;
            TextView nameView;
            TextView subtitleView;


            AccountViewHolder(View v, View.OnClickListener clickListener) {
                super(v);
                avatarView = v.findViewById(ResourceIds.avatarImage);
                nameView = v.findViewById(ResourceIds.nameText);
                subtitleView = v.findViewById(ResourceIds.phoneText);
                container = v.findViewById(ResourceIds.itemContainer);
                container.setOnClickListener(new DebouncedClickListener(clickListener));
            }

            @Override
            public void bind(OAuthAccountInfo item, int position) {
                // The tag carries the account to onAccountItemClick.
                container.setTag(item);
                ImageLoader.loadUrl(avatarView, item.getAvatarUrl());
                // An empty name or surname is left out. For example, "Ann" and "Lee" give "Ann
                // Lee", and an empty name with "Lee" gives "Lee".
                nameView.setText(String.format("%s%s",
                        !TextUtils.isEmpty(item.getName()) ? item.getName() + " " : "",
                        !TextUtils.isEmpty(item.getSurname()) ? item.getSurname() : ""));
                subtitleView.setText(item.getPhone());
            }
        }
    }
}
