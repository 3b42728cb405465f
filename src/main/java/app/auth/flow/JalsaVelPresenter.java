/*
 * Decides how auth ends for a shown account. start compares the SAT's user with the current
 * session, tries to find a JalsaVelInfo by user hash and run the a1_2 flow with it, and otherwise
 * falls back to checkUserExists. That check loads data from the model and then either asks for a
 * password or validates the phone. Every outcome reaches the caller's AuthCallback through
 * DelegateCallbackAdapter: an error becomes onCancelled and an auth result becomes onSuccess. Each
 * subscription's Disposable is handed to j_2.a together with the caller's CompositeDisposable.
 */
package app.auth.flow;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import account.signing.SlotStateUtils;

import app.auth2.AnalyticsKt;

import app.auth.errors.ErrorMessageMapper;
import app.auth.flow2.PhoneRouterListener;
import app.auth.flow2.PhoneValidationDelegate;
import app.auth.password.AskPasswordDelegate;
import app.auth.password.AskPasswordRouter;
import app.auth.validation.ValidationCallback;
import app.logging.AppLogger;
import app.superapp.api.AppServices;
import app.superapp.api.SessionProvider;

import app.util.Optional;

import auth2.ValidateSuperappTokenResponse;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.LoginSource;
import com.vk.auth.passport.c1_2;
import com.vk.auth.passport.s0_2;
import com.vk.auth.passport.v0_2;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.ui.fastlogin.a1_2;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;
import com.vk.auth.ui.password.askpassword.VkAskPasswordSATLoginData;
import com.vk.jalsavel.JalsaVelInfo;

import executors.AppExecutors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import silent.SilentAuthInfoProvider;



import java.util.List;
import java.util.Objects;

public final class JalsaVelPresenter {

    private final AuthView view;
    private final AuthRouter router;
    /**
     * Only checkUserExists calls it.
     */
    private final c1_2 model;
    /**
     * May be null; it is invoked only when the model returns profile data other than the instance
     * requested.
     */
    private final Function1<s0_2, Unit> onShownDataCallback;
    private final AskPasswordDelegate passwordInteractor;

    /**
     * Both interactors are built once in the constructor and reused by every start call.
     */
    private final PhoneValidationDelegate signUpInteractor;

    public JalsaVelPresenter(
            AuthView view,
            AuthRouter router,
            c1_2 model,
            Function1<? super s0_2, Unit> onShownDataCallback
    ) {
        this.view = view;
        this.router = router;
        this.model = model;
        // The cast is sound because a function that accepts any supertype of s0_2 also accepts an
        // s0_2.
        this.onShownDataCallback = (Function1<s0_2, Unit>) onShownDataCallback;

        // Adapts the presenter's view to the flow2 AuthView: setLoading toggles the progress
        // dialog, showMessage opens the error dialog, showError shows a toast, and both handle
        // methods use that interface's defaults.
        final app.auth.flow2.AuthView signUpView = new app.auth.flow2.AuthView() {

            @Override
            public void setLoading(boolean loading) {
                view.setProgressVisible(loading);
            }

            @Override
            public void showMessage(String message) {
                view.showErrorDialog(message);
            }

            @Override
            public void showError(String message) {
                view.showToast(message);
            }

            @Override
            public void handleError(ErrorMessageMapper.VkErrorMessage errorMessage) {
                app.auth.flow2.AuthView.DefaultImpls.handleError(this, errorMessage);
            }

            @Override
            public void handleCommonError(ErrorMessageMapper.VkErrorMessage errorMessage) {
                app.auth.flow2.AuthView.DefaultImpls.handleCommonError(this, errorMessage);
            }
        };

        // The phone validation and password delegates get only router callbacks, so any screen
        // they open goes through the AuthRouter passed in here.
        PhoneValidationDelegate signUpDelegate = new PhoneValidationDelegate(
                signUpView, new PhoneRouterListener() {
                    @Override
                    public void onRouterInfo(VkValidatePhoneRouterInfo data) {
                        router.routeToValidatePhone(data);
                    }
                }
        );
        this.signUpInteractor = signUpDelegate;

        this.passwordInteractor = new AskPasswordDelegate(new AskPasswordRouter() {
            @Override
            public void openAskPassword(VkAskPasswordData data) {
                router.routeToAskPassword(data);
            }
        });
    }

    /**
     * Returns at once; the outcome arrives later through callback. No request is made when there
     * is no SAT or when the SAT's user matches the session.
     */
    public final void start(s0_2 shownData, AuthCallback callback, CompositeDisposable disposables) {
        // One adapter per start call; every later step reports through it.
        DelegateCallbackAdapter delegateCallback = new DelegateCallbackAdapter(callback);
        String superappToken = shownData.b();
        SlotStateUtils profile = shownData.a();
        String jalsaVelUserHash = profile.getUserHash();
        SlotStateUtils.SchemeStatEvent userEvent = profile.getSchemeStatEvent();
        // Silent auth is only tried when there is a SAT and it belongs to another user than the current session.
        if (superappToken != null) {
            SessionProvider sessionProvider = AppServices.getSessionProvider();
            // Objects.equals treats two nulls as equal, so a missing profile event together with a
            // null session user id ends in onSuccess. Example: session user 42 against event user
            // 42 skips the lookup; 42 against 7, or 42 against a missing event, continues below.
            if (!Objects.equals(SessionProvider.SessionProviderCompanion.getSession(sessionProvider, null, 1, null).getUserId(), userEvent != null ? userEvent.getUserId() : null)) {
                // A null or empty hash cannot match any JalsaVelInfo, so the profile check runs
                // instead.
                if (jalsaVelUserHash == null || jalsaVelUserHash.length() == 0) {
                    AppLogger.INSTANCE.warn("Wtf, there is no user hash?");
                    checkUserExists(shownData, delegateCallback, disposables);
                    return;
                }
                // Loading is deferred into the callable, so loadJalsaVelUsers runs only when the
                // chain does. An error goes to handleJalsaVelError.
                Single jalsaVelSingle = Single.fromCallable(() -> loadJalsaVelUsers());
                // The loaded list is searched by findJalsaVelUser, and the Optional it returns
                // goes to handleJalsaVelUser; F receives the background scheduler from
                // AppExecutors.
                Disposable disposable = view.wrapProgressSingle(jalsaVelSingle)
                        .F(AppExecutors.Companion.getBackgroundScheduler())
                        .w(users -> findJalsaVelUser(jalsaVelUserHash, (List) users))
                        .D(result -> handleJalsaVelUser(this, delegateCallback, disposables, shownData, (Optional) result),
                                error -> handleJalsaVelError(this, shownData, delegateCallback, disposables, (Throwable) error));
                // Like every other subscription in this class, the Disposable is passed to j_2.a
                // together with the caller's CompositeDisposable.
                com.vk.core.extensions.j_2.a(disposable, disposables);
                return;
            }
        }

        // Reached with no SAT, or with a SAT whose user matches the session; both paths log and
        // report success.
        if (superappToken == null) {
            AppLogger.INSTANCE.info("There is no SAT!");
        } else {
            AppLogger.INSTANCE.info("uid in SAT = uid un VKC");
        }

        callback.onSuccess();
    }

    /**
     * The first entry whose user hash equals the hash wins. An empty list or no match gives an empty
     * Optional.
     */
    private static Optional findJalsaVelUser(String userHash, List users) {
        JalsaVelInfo found = null;
        // Each element is cast to JalsaVelInfo, so an element of another type throws
        // ClassCastException inside the chain and takes the error path. Example: entry hashes [a,
        // b, b] searched for b return the entry at index 1.
        for (Object user : users) {
            if (Objects.equals(((JalsaVelInfo) user).getUserHash(), userHash)) {
                found = (JalsaVelInfo) user;
                break;
            }
        }
        return Optional.Companion.ofNullable(found);
    }

    /**
     * fromCallable turns an InterruptedException, or any other exception thrown here, into an
     * error of the Single, which start routes to the profile check.
     */
    private static List loadJalsaVelUsers() throws InterruptedException {
        return SilentAuthInfoProvider.DefaultImpls.getJalsaVelInfos(AnalyticsKt.Companion.getJalsaVelInfoProvider(), 0L, 1, null);
    }

    /**
     * Static helpers take the presenter explicitly and reach its view and interactors through it.
     */
    private static void handleJalsaVelUser(JalsaVelPresenter presenter, DelegateCallbackAdapter delegateCallback, CompositeDisposable disposables, s0_2 shownData, Optional it) {
        JalsaVelInfo foundInfo = (JalsaVelInfo) it.getValue();
        if (foundInfo != null) {
            JalsaVelInfo jalsaVelInfo = foundInfo;
            AppLogger.INSTANCE.info("User was found!");
            // A found user starts the a1_2 flow with a JalsaVelCallback, so its first auth result
            // reaches delegateCallback and then AuthCallback.onSuccess.
            JalsaVelCallback jalsaVelCallback = new JalsaVelCallback(presenter.view, delegateCallback);
            a1_2 jalsaVelFlow = new a1_2(presenter.view.getActivity(), jalsaVelCallback);
            VkAuthMetaInfo authMetaInfo = new VkAuthMetaInfo(null, null, null, LoginSource.INTERNAL, 7, null);
            com.vk.core.extensions.j_2.a(jalsaVelFlow.o(jalsaVelInfo, authMetaInfo), disposables);
        } else {
            AppLogger.INSTANCE.warn("User wasn't found! (no error)");
            // No match is not an error; it falls back to the same profile check as a missing hash
            // or a failed lookup.
            presenter.checkUserExists(shownData, delegateCallback, disposables);
        }
    }

    /**
     * Every lookup failure lands here, so the lookup never ends the flow on its own; the profile
     * check decides the result.
     */
    private static void handleJalsaVelError(JalsaVelPresenter presenter, s0_2 shownData, DelegateCallbackAdapter delegateCallback, CompositeDisposable disposables, Throwable it) {
        AppLogger.INSTANCE.error("User wasn't found!", it);
        presenter.checkUserExists(shownData, delegateCallback, disposables);
    }

    private void checkUserExists(s0_2 shownData, DelegateCallbackAdapter delegateCallback, CompositeDisposable disposables) {
        final CompositeDisposable compositeDisposable = disposables;
        // Built from the same two shownData values that start read; this exact instance is passed
        // on, so handleProfileLoaded can compare the model's answer with it.
        v0_2 profileData = new v0_2(shownData.a(), shownData.b());
        Single profile = model.g(profileData);
        // Results go to handleProfileLoaded and errors to handleProfileError; both get the same
        // delegateCallback.
        Disposable profileDisposable = view.wrapProgressSingle(profile).D(
                result -> JalsaVelPresenter.handleProfileLoaded(profileData, JalsaVelPresenter.this, shownData, delegateCallback, compositeDisposable, (Pair) result),
                error -> JalsaVelPresenter.handleProfileError(JalsaVelPresenter.this, delegateCallback, (Throwable) error));
        com.vk.core.extensions.j_2.a(profileDisposable, compositeDisposable);
    }

    private static void handleProfileLoaded(v0_2 profileData, JalsaVelPresenter presenter, s0_2 shownData, DelegateCallbackAdapter delegateCallback, CompositeDisposable disposables, Pair it) {
        // The Pair's first value is taken as the token response and its second as the returned
        // profile data; values of other types fail these casts with ClassCastException.
        ValidateSuperappTokenResponse superAppTokenResponse = (ValidateSuperappTokenResponse) it.getFirst();
        v0_2 loadedProfileData = (v0_2) it.getSecond();
        // Names and phone come from the requested profile data, not from the loaded one.
        SlotStateUtils binder = profileData.a();
        // The model answered with other profile data than was requested.
        if (loadedProfileData != profileData) {
            // The comparison is by reference, so an equal but separate object also triggers
            // onShownDataCallback.
            Function1<s0_2, Unit> shownDataCallback = presenter.onShownDataCallback;
            if (shownDataCallback != null) {
                shownDataCallback.invoke(shownData);
            }
        }

        boolean needPassword = superAppTokenResponse.getNeedPassword();
        // When a password is needed, the password delegate takes over and later reports to
        // delegateCallback; sid comes from the token response.
        if (needPassword) {
            String sid = superAppTokenResponse.getSid();
            String first_name = binder.getFirstName();
            String phone = binder.getPhone();
            String last_name = binder.getLastName();
            VkAskPasswordData.User user = new VkAskPasswordData.User(first_name, phone, last_name);
            VkAskPasswordSATLoginData loginData = new VkAskPasswordSATLoginData(sid, user);
            presenter.passwordInteractor.askPassword(loginData, delegateCallback);
        } else {
            String sid = superAppTokenResponse.getSid();
            String phone = binder.getPhone();
            String emptyName = "";
            // A null or empty phone cannot be validated, so the flow is cancelled through
            // delegateCallback.onError and AuthCallback.onCancelled. Example: needPassword false
            // with phone "" ends in onCancelled without opening any screen.
            if (phone != null && phone.length() != 0) {
                // Only phone and sid vary between calls; the name is always the empty string.
                SignUpValidationScreenData.Phone phoneData = new SignUpValidationScreenData.Phone(emptyName, phone, sid, false, 0, null, false, false, false, 504, null);
                VkAuthMetaInfo authMetaInfo = new VkAuthMetaInfo(null, null, null, LoginSource.INTERNAL, 7, null);
                PhoneValidationDelegate signUpInteractor = presenter.signUpInteractor;
                Disposable validation = signUpInteractor.validatePhone(phoneData, authMetaInfo, false, delegateCallback);
                com.vk.core.extensions.j_2.a(validation, disposables);
            } else {
                ValidationCallback.DefaultImpls.onError$default(delegateCallback, null, 1, null);
            }
        }
    }

    /**
     * Maps the throwable with the application context, not the activity, shows it as a toast or
     * dialog through the view, and only then cancels the flow.
     */
    private static void handleProfileError(JalsaVelPresenter presenter, DelegateCallbackAdapter delegate, Throwable it) {
        ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
        Context context = AnalyticsKt.Companion.getAppContext();
        ErrorMessageMapper.VkErrorMessage errorMessage = errorMessageMapper.toErrorMessage(context, it);
        presenter.view.showError(errorMessage);
        ValidationCallback.DefaultImpls.onError$default(delegate, null, 1, null);
    }

    /**
     * Turns ValidationCallback events into AuthCallback ones: the throwable is dropped and the
     * auth result is not passed on. It keeps no state, so every repeated call reaches the
     * AuthCallback again.
     */
    private static final class DelegateCallbackAdapter implements ValidationCallback {

        private final AuthCallback callback;

        public DelegateCallbackAdapter(AuthCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable error) {
            callback.onCancelled();
        }

        @Override
        public void onAuthResult(AuthResult authResult) {
            callback.onSuccess();
        }
    }

}
