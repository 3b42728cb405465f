/*
 * Drives a silent fast-login screen: it lists cached accounts, lets the user pick one and
 * authenticates it through JalsaVelFlow, pushing each SilentLoginState to the view. start must run
 * first: it registers the auth listener and the failure callback and shows the cached accounts.
 * stop removes the listener and cancels pending Rx work. The chosen account lives in selectedInfo
 * and the current state in state, both changed by callbacks, Rx subscribers and the public
 * methods. Success arrives through the listener's onAuthSuccess; failures arrive through
 * FastLoginErrorListener or the load error handler.
 */
package app.fastlogin;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import app.superapp.api.AuthEvent;

import app.auth2.AnalyticsKt;
import app.auth2.AuthLib;
import authflow.RefScreen;
import app.auth2.ServiceAuthListener;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.LoginSource;
import com.vk.auth.main.SignUpData;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.oauth.OAuthService;
import com.vk.auth.ui.AuthService;
import com.vk.auth.ui.fastlogin.JalsaVelFlow;
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.auth.validation.LogoutReason;
import com.vk.core.extensions.RxExtKt;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.superapp.api.exceptions.AuthExceptions;


import auth.oauth.OAuthResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import auth.funnel.AuthFunnel;
import auth.funnel.AuthFunnelSession;

import app.auth.router.PhoneCheckResult;

import repository.SilentAuthRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class FastLoginPresenter {
    private final FastLoginView view;
    /**
     * Holds every subscription started here, so stop can cancel in-flight loads and logins in one
     * call.
     */
    private final CompositeDisposable disposables;
    private final JalsaVelFlow loginHelper;
    private final ServiceAuthListener jalsaVelListener;
    private final RefScreen linkOpener;
    /**
     * Last state pushed to the view. selectAccount reads it, so each change goes through setState
     * or applyState to keep field and view in step.
     */
    private SilentLoginState state;
    /**
     * Account that authenticate logs in with. It is null when no accounts are cached or when a
     * position past the list was selected.
     */
    private VkJalsaVelUiInfo selectedInfo;
    /**
     * When true, authenticate reloads the infos and looks up the selected user instead of using
     * selectedInfo's cached info.
     */
    private boolean jalsaVelRequested;
    /**
     * Errors that the failure listener treats as a reason to refresh the account list rather than
     * to show ErrorState.
     */
    private final Set<Class<? extends Exception>> exceptionTypes;
    
    /**
     * Requires a context that is, or wraps, a FragmentActivity; otherwise checkNotNull throws. The
     * view starts in ErrorState until start shows the account list.
     */
    public FastLoginPresenter(Context context, FastLoginView view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.state = ErrorState.INSTANCE;
        // Unwrap the context until the hosting FragmentActivity is reached
        Context current = context;
        // The loop stops at the first FragmentActivity. A context that is not a ContextWrapper
        // ends it with no activity found.
        while (!(current instanceof FragmentActivity) && current instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) current).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "context.baseContext");
            current = baseContext;
        }
        Activity activity = current instanceof FragmentActivity ? (Activity) current : null;
        Intrinsics.checkNotNull(activity);
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        JalsaVelFlow.AuthCallbacks callbacks = createLoginCallbacks();
        this.loginHelper = new JalsaVelFlow(fragmentActivity, callbacks);
        // Links are opened with the original context, not the unwrapped activity.
        this.linkOpener = new RefScreen(context);
        // Only onAuthSuccess and onCancel add behaviour; every other event falls through to the
        // interface's default implementations.
        this.jalsaVelListener = new ServiceAuthListener() {
            @Override
            public void onLogout() {
                ServiceAuthListener.DefaultImpls.onLogout(this);
            }
            
            @Override
            public void onOAuthFlowStarted() {
                ServiceAuthListener.DefaultImpls.onOAuthFlowStarted(this);
            }
            
            @Override
            public void onLogoutRequested(AuthEvent event) {
                ServiceAuthListener.DefaultImpls.onLogoutRequested(this, event);
            }
            
            @Override
            public void onFlowStarted() {
                ServiceAuthListener.DefaultImpls.onFlowStarted(this);
            }
            
            @Override
            public void onFlowResumed() {
                ServiceAuthListener.DefaultImpls.onFlowResumed(this);
            }
            
            @Override
            public void onFlowPaused() {
                ServiceAuthListener.DefaultImpls.onFlowPaused(this);
            }
            
            @Override
            public void onSignUpDataUpdated(long userId, SignUpData data) {
                ServiceAuthListener.DefaultImpls.onSignUpDataUpdated(this, userId, data);
            }
            
            @Override
            public void onFlowFinished() {
                ServiceAuthListener.DefaultImpls.onFlowFinished(this);
            }
            
            @Override
            public void onFlowAborted() {
                ServiceAuthListener.DefaultImpls.onFlowAborted(this);
            }
            
            @Override
            public void onTokenReceived(String token) {
                ServiceAuthListener.DefaultImpls.onTokenReceived(this, token);
            }
            
            @Override
            public void onValidationResult(PhoneCheckResult result) {
                ServiceAuthListener.DefaultImpls.onValidationResult(this, result);
            }
            
            @Override
            public void onValidationFailed(LogoutReason reason) {
                ServiceAuthListener.DefaultImpls.onValidationFailed(this, reason);
            }
            
            @Override
            public void onSessionExpired() {
                ServiceAuthListener.DefaultImpls.onSessionExpired(this);
            }
            
            @Override
            public void onServiceSelected(OAuthService service) {
                ServiceAuthListener.DefaultImpls.onServiceSelected(this, service);
            }
            
            @Override
            public void onAuthSuccess(AuthResult authResult) {
                Intrinsics.checkNotNullParameter(authResult, "authResult");
                AuthFunnel.INSTANCE.reportFastJalsaVelSuccess();
                // Success is reported to the funnel first, then the view gets SuccessState, the
                // tracker is finished and a new funnel session starts.
                FastLoginPresenter.applyState(FastLoginPresenter.this, SuccessState.INSTANCE);
                AnalyticsKt.INSTANCE.getTracker().finish();
                AuthFunnelSession.INSTANCE.start();
            }
            
            @Override
            public void onCancel() {
                // Cancel only finishes the tracker; the view keeps whatever state it had.
                AnalyticsKt.INSTANCE.getTracker().finish();
            }
            
            @Override
            public void onResultReceived(OAuthResult result) {
                ServiceAuthListener.DefaultImpls.onResultReceived(this, result);
            }
            
            @Override
            public void onFlowStopped() {
                ServiceAuthListener.DefaultImpls.onFlowStopped(this);
            }
        };
        // Five exception classes, checked by FastLoginErrorListener.
        this.exceptionTypes = SetsKt.setOf(new Class[] { AuthExceptions.PhoneValidationRequiredException.class, AuthExceptions.NeedSignUpException.class, AuthExceptions.DeactivatedUserException.class, AuthExceptions.BannedUserException.class, AuthExceptions.PartialTokenException.class });
    }
    
    /**
     * showLoading switches to IdleState. hideLoading sets jalsaVelRequested, which nothing in
     * this class clears, so every later authenticate reloads the infos.
     */
    private JalsaVelFlow.AuthCallbacks createLoginCallbacks() {
        return new JalsaVelFlow.AuthCallbacks() {
            @Override
            public void showLoading() {
                AuthFunnel.INSTANCE.downloadFastJalsaVel();
                FastLoginPresenter.applyState(FastLoginPresenter.this, IdleState.INSTANCE);
            }
            
            @Override
            public void hideLoading() {
                FastLoginPresenter.setJalsaVelRequested(FastLoginPresenter.this, true);
            }
        };
    }
    
    /**
     * Loads the infos on the calling thread (authenticate runs it on io) and returns the first
     * whose user id equals the selected account's. If selectedInfo is null or no id matches, it
     * throws NoSuchElementException, which reaches onLoadError and sets ErrorState. Example:
     * selected id 42 among loaded ids 7 and 42 returns the second info.
     */
    private static final JalsaVelInfo loadSelectedInfo(FastLoginPresenter presenter) throws InterruptedException {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        for (JalsaVelInfo info : AnalyticsKt.INSTANCE.getTracker().loadJalsaVelInfos()) {
            VkJalsaVelUiInfo selected = presenter.selectedInfo;
            JalsaVelInfo selectedAuthInfo;
            if (selected != null && (selectedAuthInfo = selected.getJalsaVelInfo()) != null && selectedAuthInfo.getUserId() == info.getUserId()) {
                return info;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
    
    /**
     * Runs on the main thread after observeOn, with the SILENT_LOGIN source. The authentication's
     * disposable joins disposables so stop cancels it.
     */
    private static final void loginWith(FastLoginPresenter presenter, JalsaVelInfo info) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JalsaVelFlow jalsaVelFlow = presenter.loginHelper;
        Intrinsics.checkNotNullExpressionValue(info, "it");
        RxExtKt.addTo(jalsaVelFlow.authenticate(info, new VkAuthMetaInfo(LoginSource.SILENT_LOGIN)), presenter.disposables);
    }
    
    /**
     * Any load failure ends in ErrorState, including the NullPointerException that authenticate
     * emits when nothing is selected; the error itself is not inspected.
     */
    private static final void onLoadError(FastLoginPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.setState(ErrorState.INSTANCE);
    }
    
    /**
     * Fires on subscribe, before any loading, so the view shows IdleState while the info is
     * fetched.
     */
    private static final void onLoadStarted(FastLoginPresenter presenter, Disposable disposable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.setState(IdleState.INSTANCE);
    }
    
    /**
     * Rebuilds the list from cached infos only. Each info becomes a UI info whose border colour
     * comes from its AuthService, or 0 when none matches. The first entry becomes selected, and
     * the view gets a user-list state at position 0. Example: cached infos A and B give users [A,
     * B], selectedInfo A and position 0.
     */
    private final void refreshJalsaVelInfos() {
        Iterable infos = AnalyticsKt.INSTANCE.getTracker().getCachedJalsaVelInfos();
        // A null cache is treated as an empty list.
        if (infos == null) {
            infos = CollectionsKt.emptyList();
        }
        // Initial capacity is the collection's size, or 10 when the iterable is not a collection.
        ArrayList users = new ArrayList(CollectionsKt.collectionSizeOrDefault(infos, 10));
        Iterator iterator = infos.iterator();
        while (iterator.hasNext()) {
            JalsaVelInfo info = (JalsaVelInfo) iterator.next();
            AuthService authService = AuthService.Companion.fromJalsaVelInfo(info);
            users.add(new VkJalsaVelUiInfo(info, null, authService != null ? authService.getBorderColor() : 0, null));
        }
        this.selectedInfo = (VkJalsaVelUiInfo) CollectionsKt.firstOrNull(users);
        VkSilentLoginStateUserInfo userInfoState = new VkSilentLoginStateUserInfo(users, 0);
        this.state = userInfoState;
        this.view.setState(userInfoState);
        // With no accounts, the view still receives an empty list state, and AuthLib is asked to
        // run CancelAction, which calls onCancel on its callbacks.
        if (users.isEmpty()) {
            AuthLib.INSTANCE.forEachCallback(CancelAction.INSTANCE);
        }
    }
    
    /**
     * Instance twin of applyState; both update the field and the view together.
     */
    private final void setState(SilentLoginState nextState) {
        this.state = nextState;
        view.setState(nextState);
    }
    
    /**
     * These static accessors let FastLoginErrorListener and the anonymous callbacks reach private
     * members.
     */
    public static final Set getExceptionTypes(FastLoginPresenter presenter) {
        return presenter.exceptionTypes;
    }
    
    public static final void refresh(FastLoginPresenter presenter) {
        presenter.refreshJalsaVelInfos();
    }
    
    public static final void setJalsaVelRequested(FastLoginPresenter presenter, boolean value) {
        presenter.jalsaVelRequested = value;
    }
    
    public static final void applyState(FastLoginPresenter presenter, SilentLoginState nextState) {
        presenter.state = nextState;
        presenter.view.setState(nextState);
    }
    
    /**
     * Must run before authenticate. It starts the session, subscribes the listener for success and
     * cancel, shows the cached accounts and installs the failure handler, then reports the screen
     * to the funnel.
     */
    public void start() {
        AnalyticsKt authLib = AnalyticsKt.INSTANCE;
        authLib.startSession();
        authLib.addListener(this.jalsaVelListener);
        refreshJalsaVelInfos();
        this.loginHelper.setInternalCallback(new FastLoginErrorListener(this));
        AuthFunnel.INSTANCE.showFastJalsaVelExistingAccount();
    }
    
    /**
     * Picks where the account to log in comes from: a fresh reload once the flow has hidden its
     * loading, otherwise the cached info in selectedInfo. With no selection it builds an error
     * stream, so the subscriber's error path sets ErrorState instead of throwing here.
     */
    public void authenticate() {
        Observable<JalsaVelInfo> of = null;
        if (this.jalsaVelRequested) {
            // The selected account is looked up again among freshly loaded infos
            of = Observable.fromCallable(() -> loadSelectedInfo(this)).subscribeOn(Schedulers.io());
        } else {
            VkJalsaVelUiInfo selected = this.selectedInfo;
            JalsaVelInfo jalsaVelInfo;
            if (selected != null && (jalsaVelInfo = selected.getJalsaVelInfo()) != null) {
                of = Observable.just(jalsaVelInfo);
            }
            if (of == null) {
                of = Observable.error(new NullPointerException());
            }
        }
        Observable<JalsaVelInfo> userObservable = of;
        // observeOn moves loginWith and onLoadError onto the Android main thread, where the view
        // is updated. The load itself runs on io when reloading.
        Disposable disposable = userObservable.doOnSubscribe(subscription -> onLoadStarted(this, subscription)).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> loginWith(this, info), error -> onLoadError(this, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "userObservable\n         \u2026tateError }\n            )");
        // Kept so that stop can cancel a pending load.
        RxExtKt.addTo(disposable, this.disposables);
    }
    
    /**
     * clear disposes the current subscriptions but leaves the container usable, so start and
     * authenticate can run again after stop. The funnel session is cleared, then finished.
     */
    public void stop() {
        AnalyticsKt.INSTANCE.removeListener(this.jalsaVelListener);
        this.disposables.clear();
        AuthFunnelSession.INSTANCE.clear();
        AuthFunnelSession.INSTANCE.finish();
    }
    
    /**
     * Opens the link through RefScreen with the constructor's context.
     */
    public void onLegalInfoLinkClick(String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        linkOpener.open(link);
    }
    
    /**
     * Passes null to the view when no account is selected.
     */
    public void showSelectedInfo() {
        FastLoginView targetView = view;
        VkJalsaVelUiInfo selected = selectedInfo;
        JalsaVelInfo jalsaVelInfo = null;
        if (selected != null) {
            jalsaVelInfo = selected.getJalsaVelInfo();
        }
        targetView.showJalsaVelInfo(jalsaVelInfo);
    }
    
    /**
     * Ignored unless the current state is a user list. An index outside the list sets selectedInfo
     * to null while the state still records that index. For example, position 3 with two users
     * leaves nothing selected, and the next authenticate ends in ErrorState.
     */
    public void selectAccount(int position) {
        SilentLoginState currentState = state;
        if (currentState instanceof VkSilentLoginStateUserInfo) {
            VkSilentLoginStateUserInfo silentLoginStateUserInfo = (VkSilentLoginStateUserInfo) currentState;
            this.selectedInfo = (VkJalsaVelUiInfo) CollectionsKt.getOrNull(silentLoginStateUserInfo.getUsers(), position);
            setState(silentLoginStateUserInfo.copy(silentLoginStateUserInfo.getUsers(), position));
        }
    }
    
    /**
     * Authenticates again with the current selection; jalsaVelRequested decides whether the infos
     * are reloaded.
     */
    public void retry() {
        authenticate();
    }
}
