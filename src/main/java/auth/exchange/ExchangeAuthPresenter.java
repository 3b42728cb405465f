/*
 * Drives a screen that lists saved accounts and lets the user continue as one of them with its
 * stored exchange token, start sign-up, or open a login-and-password flow. Attaching a view
 * reloads the list from the session's stored accounts, then requests fresh profile info for each
 * account and caches notification counts per user id so later reloads can show them. currentUserId
 * tracks the chosen account, and reloadUsers points it at an entry of users whenever that list is
 * non-empty. Sign-up and login both first read a feature flag, with a three-second timeout, that
 * decides whether the password step is skipped.
 */
package auth.exchange;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import android.content.Context;
import android.util.LongSparseArray;

import app.auth.errors.ViewUtils;
import app.auth2.AuthNavigator;
import app.auth2.UserAccountStore;
import app.auth5.AuthType;
import app.auth5.AuthTypeHolder;
import app.profile.config.FeatureFlags;
import app.auth.context.AuthSdk;
import app.superapp.api.AppServices;
import auth.funnel.AuthFunnel;
import authhelper.AuthHelper;

import com.vk.auth.base.LifecycleHelper;
import com.vk.auth.main.AuthFlow;
import com.vk.auth.main.AuthStats;
import com.vk.auth.main.LoginSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.core.extensions.UriExtKt;
import com.vk.dto.common.id.UserId;

import signup.AuthAnswer;

import ui.links.TermsListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExchangeAuthPresenter extends LifecycleHelper<ExchangeAuthView> implements TermsListener {

    /**
     * Notification counts keyed by the user id's long value. fetchExchangeToken fills it and
     * reloadUsers reads it; a key that is not present reads as -1.
     */
    private final LongSparseArray<Integer> notificationsCountCache;

    /**
     * Accounts shown on screen, rebuilt by reloadUsers from the session's account store.
     */
    private List<ExchangeUser> users;
    /**
     * Selected account. It is set by the constructor, reloadUsers and selectUser, and may be null
     * until one of them assigns a value.
     */
    private UserId currentUserId;

    public ExchangeAuthPresenter(UserId currentUserId) {
        this.currentUserId = currentUserId;
        this.users = new ArrayList<>();
        this.notificationsCountCache = new LongSparseArray<>();
    }

    /**
     * Logs in with the exchange token of the entry matching currentUserId. If no entry matches,
     * for example because the account was removed, the list is reloaded instead, which also
     * realigns currentUserId, and no login starts.
     */
    private void loginWithCurrentUser(AuthStats.Element trackingButton) {
        ExchangeUser currentUser = null;
        for (ExchangeUser user : users) {
            if (Intrinsics.areEqual(user.getUserId(), this.currentUserId)) {
                currentUser = user;
                break;
            }
        }
        if (currentUser == null) {
            reloadUsers();
            return;
        }
        VkAuthMetaInfo info = new VkAuthMetaInfo(LoginSource.FAST_LOGIN);
        AuthHelper authHelper = AuthHelper.INSTANCE;
        Context context = getAppContext();
        String exchangeToken = currentUser.getExchangeToken();
        UserId userId = this.currentUserId;
        // Reaching this line needs a match, and the ExchangeUser constructor rejects a null id, so
        // a null currentUserId can never match and this check does not fail here.
        Intrinsics.checkNotNull(userId);
        startAuth(authHelper.loginByExchangeToken(context, exchangeToken, userId, info), new ActivityCallbacks(), info);
        // The login is logged after the auth request is handed to startAuth, tagged with the
        // button that triggered it.
        getStatSender().logEvent(getAuthFlow(), AuthStats.Status.DEFAULT, trackingButton);
    }

    /**
     * Requests profile info for one stored token. On success it writes the name, avatar and token
     * back to the session store, caches the notification count and passes a fresh ExchangeUser to
     * the view's addUser.
     */
    private void fetchExchangeToken(UserId userId, String exchangeToken) {
        Disposable disposable = AppServices.getSuperappApi().getAuth().getExchangeTokenInfo(exchangeToken).subscribe(info -> {
            AuthSdk.instance.getSession().updateAccount(getAppContext(), userId, info.getProfile().getName(), info.getProfile().getAvatarUrl(), exchangeToken);
            notificationsCountCache.put(userId.getValue(), info.getNotificationsCount());
            ExchangeAuthView view = (ExchangeAuthView) getView();
            if (view != null) {
                view.addUser(new ExchangeUser(userId, exchangeToken, info.getProfile().getName(), info.getProfile().getAvatarUrl(), info.getNotificationsCount()));
            }
        }, error -> {
            // Failures are ignored: the stored account data stays as it is.
        });
        // Handed to addDisposable, the base class's store of subscriptions.
        addDisposable(disposable);
    }

    /**
     * Called from doFinally, so the feature loading state is hidden after success, error or
     * timeout alike.
     */
    private static void onFeatureCheckFinished(ExchangeAuthPresenter exchangeAuthPresenter) {
        Intrinsics.checkNotNullParameter(exchangeAuthPresenter, "this$0");
        ExchangeAuthView view = (ExchangeAuthView) exchangeAuthPresenter.getView();
        if (view != null) {
            view.hideFeatureLoading();
        }
    }

    /**
     * Rebuilds users from the session store and keeps the selection by position. Example: with
     * three users and the current one at index 2, removing an account leaves two, so index 2 is
     * clamped to 1 and that user becomes current. If currentUserId is null or not in the old list,
     * index 0 is used.
     */
    private void reloadUsers() {
        int lastIndex = 0;
        UserId userId = currentUserId;
        if (userId != null) {
            IndexedValue<ExchangeUser> indexedValue = null;
            for (IndexedValue<ExchangeUser> candidate : CollectionsKt.withIndex(users)) {
                if (Intrinsics.areEqual(candidate.getValue().getUserId(), userId)) {
                    indexedValue = candidate;
                    break;
                }
            }
            if (indexedValue != null) {
                lastIndex = indexedValue.getIndex();
            }
        }
        this.users.clear();
        Iterable<UserAccountStore.UserEntry> accounts = AuthSdk.instance.getSession().getAccounts(getAppContext());
        // collectionSizeOrDefault uses the real size when accounts is a Collection and 10
        // otherwise; the value only sets the initial capacity.
        Collection<ExchangeUser> loadedUsers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));
        for (UserAccountStore.UserEntry account : accounts) {
            // -1 marks a count not fetched yet; the adapter's bind shows the icon only for counts
            // above zero.
            int notificationsCount = notificationsCountCache.get(account.getUserId().getValue(), -1);
            loadedUsers.add(new ExchangeUser(account.getUserId(), account.getExchangeToken(), account.getName(),
                    account.getAvatar(), notificationsCount));
        }
        this.users.addAll(loadedUsers);
        if (!this.users.isEmpty()) {
            // The previously selected account may be gone, so keep the index inside the list.
            if (lastIndex >= this.users.size()) {
                lastIndex = CollectionsKt.getLastIndex(this.users);
            }
            // After a non-empty reload, currentUserId names the user at the kept index, so it
            // always matches a listed entry.
            currentUserId = users.get(lastIndex).getUserId();
            ExchangeAuthView view = (ExchangeAuthView) getView();
            if (view != null) {
                view.showUsers(this.users, lastIndex);
            }
        } else {
            // With no stored accounts, the view gets no list; instead the navigator's continue
            // action is enabled after a 10 ms delay on the main thread.
            ViewUtils.instance.runOnMainThreadDelayed(new Runnable() {
                @Override
                public final void run() {
                    onNoUsersLoaded(ExchangeAuthPresenter.this);
                }
            }, 10L);
        }
    }

    private static final void onNoUsersLoaded(ExchangeAuthPresenter exchangeAuthPresenter) {
        Intrinsics.checkNotNullParameter(exchangeAuthPresenter, "this$0");
        exchangeAuthPresenter.getAuthNavigator().setContinueEnabled(true);
    }

    /**
     * Continue uses whichever account is currently selected.
     */
    public final void onContinueClick() {
        loginWithCurrentUser(AuthStats.Element.CONTINUE_BUTTON);
    }

    @Override
    public void attachView(ExchangeAuthView exchangeAuthView) {
        Intrinsics.checkNotNullParameter(exchangeAuthView, "view");
        super.attachView(exchangeAuthView);
        // The reload comes first so users holds the stored accounts; each one then gets a profile
        // refresh whose results arrive asynchronously.
        reloadUsers();
        for (ExchangeUser exchangeUser : users) {
            fetchExchangeToken(exchangeUser.getUserId(), exchangeUser.getExchangeToken());
        }
    }

    public final UserId getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Shows the loading state, refreshes feature flags, then takes the first value of the
     * no-password flag. True runs isEnabled. False, an error, or no value within 3 seconds runs
     * isNotEnabled. Both run on the main thread.
     */
    protected final void checkPasswordFeature(Function0<Unit> isEnabled, Function0<Unit> isNotEnabled) {
        Intrinsics.checkNotNullParameter(isEnabled, "isEnabled");
        Intrinsics.checkNotNullParameter(isNotEnabled, "isNotEnabled");
        ExchangeAuthView view = (ExchangeAuthView) getView();
        if (view != null) {
            view.showFeatureLoading();
        }
        FeatureFlags.Companion.getManagerSak().refresh();

        final ExchangeAuthPresenter exchangeAuthPresenter = this;
        Disposable disposable = FeatureFlags.Feature2.FEATURE_NO_PASSWORD_SCREEN.getEnabledFlow()
            .firstOrError()
            .timeout(3L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> onFeatureCheckFinished(exchangeAuthPresenter))
            .subscribe(enabled -> {
                if (enabled) {
                    isEnabled.invoke();
                } else {
                    isNotEnabled.invoke();
                }
            }, error -> isNotEnabled.invoke());
        Intrinsics.checkNotNullExpressionValue(disposable, "feature.observeFeatureEn\u2026d.invoke()\n            })");
        addDisposable(disposable);
    }

    @Override
    public AuthFlow.AuthMethod getAuthFlow() {
        return AuthFlow.AuthMethod.EXCHANGE_LOGIN;
    }

    /**
     * Removes the account from the session store and reloads. The old list still holds the removed
     * user, so its index is kept and clamped, and the neighbour at that position, or the last one,
     * becomes current.
     */
    public final void removeUser(ExchangeUser exchangeUser) {
        Intrinsics.checkNotNullParameter(exchangeUser, "user");
        AuthSdk.instance.getSession().removeAccount(getAppContext(), exchangeUser.getUserId());
        reloadUsers();
    }

    /**
     * Logs the sign-up click, then picks the sign-up mode from the feature flag. With the flag on,
     * the auth type is set to the no-password kind and the password step is skipped. Otherwise the
     * old type is used and the password step stays. Both paths track the registration start and
     * launch sign-up.
     */
    public final void onSignUpClick() {
        getStatSender().logEvent(getAuthFlow(), AuthStats.Status.DEFAULT, AuthStats.Element.SIGN_UP_BUTTON);

        final ExchangeAuthPresenter exchangeAuthPresenter = this;
        checkPasswordFeature(
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AuthFunnel.INSTANCE.trackRegistrationStart();
                    AuthTypeHolder.INSTANCE.setAuthType(AuthType.AUTH_WITHOUT_PASSWORD);
                    exchangeAuthPresenter.getSignUpDataHolder().setSkipPassword(true);
                    exchangeAuthPresenter.getSignUpRouter().startSignUp();
                    return Unit.INSTANCE;
                }
            },
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AuthFunnel.INSTANCE.trackRegistrationStart();
                    AuthTypeHolder.INSTANCE.setAuthType(AuthType.AUTH_OLD);
                    exchangeAuthPresenter.getSignUpDataHolder().setSkipPassword(false);
                    exchangeAuthPresenter.getSignUpRouter().startSignUp();
                    return Unit.INSTANCE;
                }
            }
        );
    }

    /**
     * Opens the terms URL; onSecondary opens the privacy URL the same way.
     */
    @Override
    public void onPrimary() {
        String msg = AuthSdk.instance.getTermsUrl();
        AppServices.getLinksBridge().openUrl(getAppContext(), UriExtKt.toUri(msg));
    }

    /**
     * Logs the login click. With the no-password flag on, it only sets the auth type and hides the
     * navigator's progress indicator. Otherwise it sets the old type and opens the
     * login-and-password screen.
     */
    public void onLoginClick() {
        getStatSender().logEvent(getAuthFlow(), AuthStats.Status.DEFAULT, AuthStats.Element.LOGIN_BUTTON);

        final ExchangeAuthPresenter exchangeAuthPresenter = this;
        checkPasswordFeature(
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AuthTypeHolder.INSTANCE.setAuthType(AuthType.AUTH_WITHOUT_PASSWORD);
                    exchangeAuthPresenter.getAuthNavigator().setProgressVisible(false);
                    return Unit.INSTANCE;
                }
            },
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AuthTypeHolder.INSTANCE.setAuthType(AuthType.AUTH_OLD);
                    AuthNavigator.DefaultImpls.openEnterLoginPassword(
                        exchangeAuthPresenter.getAuthNavigator(), true, null, 2, null);
                    return Unit.INSTANCE;
                }
            }
        );
    }

    /**
     * Tapping the user that is already selected logs in with it. Tapping another user only makes
     * it current, so a second tap is needed to log in.
     */
    public final void selectUser(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (Intrinsics.areEqual(userId, currentUserId)) {
            loginWithCurrentUser(AuthStats.Element.AVATAR_BUTTON);
        }
        currentUserId = userId;
    }

    /**
     * After the base class handles each auth answer, the list is reloaded so it matches the
     * store's accounts.
     */
    @Override
    protected void onAuthAnswer(AuthAnswer authAnswer) {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        super.onAuthAnswer(authAnswer);
        reloadUsers();
    }

    @Override
    public void onSecondary() {
        String msg = AuthSdk.instance.getPrivacyUrl();
        AppServices.getLinksBridge().openUrl(getAppContext(), UriExtKt.toUri(msg));
    }
}
