/*
 * Shows the password step for a known account: it binds the avatar, the name and a continue label
 * from the screen data, and forwards each password edit and each forgot-password tap to the shared
 * ExistingProfilePresenter. The presenter in turn pushes back the prefilled password, the submit
 * state and the incorrect-login notice. setupViews wires the views, adds a text watcher on the
 * password field and registers a keyboard listener with the global ImeHeightTracker.
 * detachListeners removes both of them, so it relies on setupViews having run first and assigned
 * passEditText and keyboardObserver.
 */
package app.auth.existing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import app.auth.resources.LayoutIds;
import app.auth.resources.StringIds;
import app.auth.resources.ViewIds;
import app.auth.errors.ImeHeightTracker;
import app.auth.errors.KeyboardActionRunner;
import app.auth.errors.StyleHelper;
import app.auth.errors.ViewUtils;


import com.vk.auth.ui.VkAuthIncorrectLoginView;
import com.vk.auth.ui.VkAuthPasswordView;
import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.stat.sak.scheme.StatScreen;


import view.Banner;

public class ExistingPasswordFragment extends BaseExistingProfileFragment {
    private int layoutId = LayoutIds.existing_profile_password;
    private EditText passEditText;
    private VkAuthIncorrectLoginView incorrectLoginView;
    /**
     * Kept so that detachListeners can remove this exact listener instance from the tracker;
     * removing a newly built runner would leave this one registered.
     */
    private ImeHeightTracker.KeyboardListener keyboardObserver;

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void setupViews(View v, Bundle bundle) {
        Intrinsics.checkNotNullParameter(v, "view");
        // Stored in the base class, where getScrollView and the KeyboardActionRunner below read it
        // back.
        setScrollContainer((NestedScrollView) v.findViewById(ViewIds.scroll_view));

        View passwordContainer = v.findViewById(ViewIds.password_container);
        Intrinsics.checkNotNullExpressionValue(passwordContainer, "view.findViewById(R.id.password_container)");
        VkAuthPasswordView passwordView = (VkAuthPasswordView) passwordContainer;


        View forgetPasswordView = v.findViewById(ViewIds.forget_password);
        Intrinsics.checkNotNullExpressionValue(forgetPasswordView, "view.findViewById(R.id.e\u2026fragment_forget_password)");
        View forgetPassword = forgetPasswordView;

        // The forgot-password link and the reset action of the incorrect-login view both call
        // onForgotPassword, so either one opens the restore flow with the same login.
        final class ForgetPasswordClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The tapped view is only checked for null and otherwise ignored.
                Intrinsics.checkNotNullParameter((View) o, "it");
                getPresenter(ExistingPasswordFragment.this).onForgotPassword();
                return Unit.INSTANCE;
            }

            ForgetPasswordClickAction() {
                super(1);
            }
        }

        ViewExtensionsKt.setSafeClickAction(forgetPassword, new ForgetPasswordClickAction());

        View passwordInput = v.findViewById(ViewIds.vk_password);
        Intrinsics.checkNotNullExpressionValue(passwordInput, "view.findViewById(R.id.vk_password)");
        passEditText = (EditText) passwordInput;
        // Each edit reaches the presenter through afterTextChanged; detachListeners removes this
        // same watcher instance.
        passEditText.addTextChangedListener(passwordWatcher);

        View loginViewElement = v.findViewById(ViewIds.incorrect_login_view);
        Intrinsics.checkNotNullExpressionValue(loginViewElement, "view.findViewById(R.id.incorrect_login_view)");
        incorrectLoginView = (VkAuthIncorrectLoginView) loginViewElement;

        final class ResetClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                getPresenter(ExistingPasswordFragment.this).onForgotPassword();
                return Unit.INSTANCE;
            }

            ResetClickAction() {
                super(0);
            }
        }

        incorrectLoginView.setResetClickListener(new ResetClickAction());

        // Scrolls the continue button into view when the keyboard appears
        final class ScrollToBottomAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                NestedScrollView sv = getScrollView(ExistingPasswordFragment.this);
                if (sv != null) {
                    sv.scrollTo(
                            0,
                            getContinueButton().getBottom()
                    );
                    return Unit.INSTANCE;
                }
                return null;
            }

            ScrollToBottomAction() {
                super(0);
            }
        }

        ScrollToBottomAction scrollToBottomAction = new ScrollToBottomAction();

        // ImeHeightTracker.instance is a single shared tracker, so this listener stays registered
        // past this view unless detachListeners removes it.
        ImeHeightTracker.KeyboardListener keyboardListener = new KeyboardActionRunner(getScrollContainer(), scrollToBottomAction);
        keyboardObserver = keyboardListener;
        ImeHeightTracker.instance.addObserver(keyboardListener);


        // Posting defers the focus request until the view has been attached and queued on the main
        // thread, rather than running it during setup.
        v.post(() -> showKeyboardForPassword(ExistingPasswordFragment.this));
    }

    /**
     * Takes the fragment explicitly so that the posted lambda can call it; ViewUtils then focuses
     * the password field once its window is ready.
     */
    private static final void showKeyboardForPassword(ExistingPasswordFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewUtils.instance.requestFocusWhenWindowReady(fragment.passEditText);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks just check that the text is
     * non-null.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "s");
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
        }

        public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Sends the whole current text rather than a change, so the presenter's stored
            // password always matches the field.
            getPresenter(ExistingPasswordFragment.this).onPasswordChanged(s.toString());
        }
    };

    /**
     * Static accessors that let the local classes in setupViews reach the presenter and the scroll
     * container through the fragment reference.
     */
    public static final ExistingProfilePresenter getPresenter(ExistingPasswordFragment fragment) {
        return fragment.getAuthPresenter();
    }

    public static final NestedScrollView getScrollView(ExistingPasswordFragment fragment) {
        return fragment.getScrollContainer();
    }

    @Override
    public void showLoginHint(String login, String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Unit result;
        if (password != null) {
            passEditText.setText(password);
            passEditText.setSelection(password.length());
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        if (result == null) {
            passEditText.setText((CharSequence) "");
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        getContinueButton().setEnabled(!enabled);
    }

    @Override
    public void showIncorrectLogin() {
        ViewExtensionsKt.show(incorrectLoginView);
    }

    @Override
    public StatScreen getStatEventType() {
        return StatScreen.REGISTRATION_EXISTENT_ACCOUNT;
    }

    @Override
    protected void detachListeners() {
        ImeHeightTracker tracker = ImeHeightTracker.instance;
        ImeHeightTracker.KeyboardListener observer = this.keyboardObserver;
        if (observer == null) {
            // Throws if setupViews never ran, because both fields are first assigned there.
            Intrinsics.throwUninitializedPropertyAccessException("keyboardObserver");
        }

        tracker.removeObserver(observer);
        EditText editText = this.passEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passEditText");
        }

        editText.removeTextChangedListener(passwordWatcher);

    }

    @Override
    protected void bindScreenData() {
        StyleHelper styleHelper = StyleHelper.instance;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Builds the banner style from the context, with the second argument left at its default.
        Banner.Style defaultStyle = StyleHelper.createStyle$default(styleHelper, requireContext, 0, 2, null);
        getAvatarView().load(getScreenData().getProfileInfo().getAvatarUrl(), defaultStyle);
        getNameView().setText(getScreenData().getProfileInfo().getName());
        // The continue label is a format string filled with the profile's name.
        getContinueButton().setText(getString(StringIds.existing_profile_password_continue, getScreenData().getProfileInfo().getName()));
    }
}
