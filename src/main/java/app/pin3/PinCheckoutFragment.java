/*
 * Drives a checkout screen that switches between three panels: a code-request panel with a
 * countdown and resend link, a code text field, and PIN entry with dots and a keypad. A presenter
 * created in onCreate receives the user's actions: keypad digits and deletes, each edit of the
 * code field, request and resend taps, and back presses. It answers through the PinCheckoutView
 * methods below, which only show, hide or relabel views. All view fields are filled by bindViews
 * during onCreateView, and any of those methods called before that throws through Intrinsics.
 */
package app.pin3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.loading.BaseLoadingFragment;

import app.layout.ViewHeightAdjuster;

import app.pin2.PinKeyListener;

import app.state.AvailabilityState;

import app.util3.TransitionsKt;

import app.provider.ProviderHolder;

import auth.base.CheckoutSdk;
import auth.base.LayoutRes;
import auth.base.RefScreen;
import auth.base.StringRes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.vk.core.extensions.TextWatcherAdapter;
import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.core.util.DensityUtils;
import com.vk.pin.views.dots.PinDotsView;
import com.vk.pin.views.keyboard.WelraVioView;
import com.vk.superapp.ui.VkTextFieldView;

import ui.format2.PhoneMasker;

import app.util.KeyboardUtils;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class PinCheckoutFragment extends BaseLoadingFragment<PinCheckoutListener> implements PinCheckoutView, AvailabilityState {
    /**
     * The panels llCodeRequest, llCodeInput and llPinView are switched as a set: showCodeInput,
     * showCodeInputMode and showCodeEntry each show one of them and hide the other two. These and
     * the other view fields stay null until bindViews runs.
     */
    private ViewGroup llCodeRequest;
    /**
     * timerView and resendCode take turns: setTimerText shows the timer and hides the resend link,
     * and showResendAvailable does the reverse.
     */
    private TextView timerView;
    private TextView resendCode;
    private ViewGroup llCodeInput;
    private VkTextFieldView codeInput;
    private ViewGroup llPinView;
    private TextView pinTitle;
    private PinDotsView pinDotsView;
    private TextView hint;

    /**
     * Scene root handed to TransitionManager, so that title and hint changes made right after
     * beginDelayedTransition are animated.
     */
    private ViewGroup fragmentRoot;

    /**
     * Forwards keypad events to the presenter, which is reached through its PinKeyListener side.
     * While no presenter is set, the key press is dropped.
     */
    private final WelraVioView.OnKeysListener keyboardListener = new WelraVioView.OnKeysListener() {
        @Override
        public void onDelete(boolean deleteAll) {
            PinKeyListener listener = PinCheckoutFragment.this.getPresenter();
            if (listener != null) {
                listener.onDelete(deleteAll);
            }
        }

        @Override
        public void onDigit(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            PinKeyListener listener = PinCheckoutFragment.this.getPresenter();
            if (listener != null) {
                listener.onDigit(key);
            }
        }
    };

    public PinCheckoutFragment() {
        // This watcher is created but never attached; the code field reports changes through its own listener
        new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                PinCheckoutListener listener = PinCheckoutFragment.this.getPresenter();
                if (listener != null) {
                    listener.onCodeEntered(s.toString());
                }
            }
        };
    }

    /**
     * Looks up and caches every view of the inflated layout, wires the code field, buttons and
     * keypad to the presenter, and fills the code-sent text. Each checked lookup throws at once if
     * the layout lacks that id, instead of failing later in a show method.
     */
    private final void bindViews(View view) {
        ViewHeightAdjuster.INSTANCE.fitToAvailableHeight(getRoot(), false);
        View codeRequestLayout = view.findViewById(RefScreen.vk_pay_checkout_ll_code_request);
        Intrinsics.checkNotNullExpressionValue(codeRequestLayout, "view.findViewById(R.id.v…checkout_ll_code_request)");
        this.llCodeRequest = (ViewGroup) codeRequestLayout;
        View codeInputLayout = view.findViewById(RefScreen.vk_pay_checkout_ll_code_input);
        Intrinsics.checkNotNullExpressionValue(codeInputLayout, "view.findViewById(R.id.v…y_checkout_ll_code_input)");
        this.llCodeInput = (ViewGroup) codeInputLayout;
        View pinLayout = view.findViewById(RefScreen.vk_pay_checkout_ll_pin);
        Intrinsics.checkNotNullExpressionValue(pinLayout, "view.findViewById(R.id.vk_pay_checkout_ll_pin)");
        this.llPinView = (ViewGroup) pinLayout;
        View rootView = view.findViewById(RefScreen.root);
        Intrinsics.checkNotNullExpressionValue(rootView, "view.findViewById(R.id.root)");
        this.fragmentRoot = (ViewGroup) rootView;
        View codeInputView = view.findViewById(RefScreen.vk_pay_checkout_code_input);
        VkTextFieldView vkTextFieldView = (VkTextFieldView) codeInputView;
        // Every edit is forwarded with the whole current text, so typing 1234 reports 1, 12, 123
        // and 1234 in turn.
        vkTextFieldView.addTextChangeListener(new Function1<CharSequence, Unit>() {
            @Override
            public Unit invoke(CharSequence charSequence) {
                CharSequence it = charSequence;
                Intrinsics.checkNotNullParameter(it, "it");
                PinCheckoutListener listener = PinCheckoutFragment.this.getPresenter();
                if (listener != null) {
                    listener.onCodeEntered(it.toString());
                }
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkNotNullExpressionValue(codeInputView, "view.findViewById<VkText…t.toString()) }\n        }");
        this.codeInput = vkTextFieldView;
        View timerTextView = view.findViewById(RefScreen.vk_pay_checkout_timer);
        Intrinsics.checkNotNullExpressionValue(timerTextView, "view.findViewById(R.id.vk_pay_checkout_timer)");
        this.timerView = (TextView) timerTextView;
        View resendCodeView = view.findViewById(RefScreen.vk_pay_checkout_resend_code);
        TextView textView = (TextView) resendCodeView;
        // The resend link here and the request button further down both call onResendRequested, so
        // the presenter handles a first request and a repeat through the same entry.
        textView.setOnClickListener(view2 -> onResendCodeClick(this, view2));
        Intrinsics.checkNotNullExpressionValue(resendCodeView, "view.findViewById<TextVi…)\n            }\n        }");
        this.resendCode = textView;
        View pinTitleView = view.findViewById(RefScreen.vk_pay_checkout_new_pin_title);
        Intrinsics.checkNotNullExpressionValue(pinTitleView, "view.findViewById(R.id.v…y_checkout_new_pin_title)");
        this.pinTitle = (TextView) pinTitleView;
        View pinDots = view.findViewById(RefScreen.vk_pay_checkout_pin_dots);
        Intrinsics.checkNotNullExpressionValue(pinDots, "view.findViewById(R.id.vk_pay_checkout_pin_dots)");
        this.pinDotsView = (PinDotsView) pinDots;
        View hintView = view.findViewById(RefScreen.vk_pay_checkout_restore_hint);
        Intrinsics.checkNotNullExpressionValue(hintView, "view.findViewById(R.id.v…ay_checkout_restore_hint)");
        this.hint = (TextView) hintView;
        // Keypad presses go to keyboardListener. The keypad view itself is not kept in a field.
        View keyboardView = view.findViewById(RefScreen.vk_pay_checkout_pin_keyboard);
        ((WelraVioView) keyboardView).setOnKeysListener(this.keyboardListener);
        Intrinsics.checkNotNullExpressionValue(keyboardView, "view.findViewById<PinKey\u2026yboardListener)\n        }");
        TextView codeSentText = (TextView) view.findViewById(RefScreen.vk_pay_checkout_code_sent_text);
        Context context = view.getContext();
        int formatRes = StringRes.code_sent_to_phone;
        PhoneMasker phoneMasker = PhoneMasker.instance;
        // A null phone number becomes an empty string so that maskPhoneNumber gets a non-null
        // argument. The masked result fills the code_sent_to_phone format.
        String phone = CheckoutSdk.instance.getUserInfo().getPhoneNumber();
        if (phone == null) {
            phone = "";
        }
        codeSentText.setText(context.getString(formatRes, phoneMasker.maskPhoneNumber(phone)));
        ((Button) view.findViewById(RefScreen.vk_pay_checkout_request_code)).setOnClickListener(view2 -> onRequestCodeClick(this, view2));
    }

    /**
     * Click targets for the resend link and the request button. With no presenter, the tap does
     * nothing.
     */
    private static final void onResendCodeClick(PinCheckoutFragment pinCheckoutFragment, View view) {
        Intrinsics.checkNotNullParameter(pinCheckoutFragment, "this$0");
        PinCheckoutListener listener = pinCheckoutFragment.getPresenter();
        if (listener != null) {
            listener.onResendRequested();
        }
    }

    private static final void onRequestCodeClick(PinCheckoutFragment pinCheckoutFragment, View view) {
        Intrinsics.checkNotNullParameter(pinCheckoutFragment, "this$0");
        PinCheckoutListener listener = pinCheckoutFragment.getPresenter();
        if (listener != null) {
            listener.onResendRequested();
        }
    }

    /**
     * Advances the dots by one. onDigitRemoved steps back one and onDigitsCleared resets them, so
     * the dot count follows the presenter's digit callbacks.
     */
    @Override
    public void onDigitAdded() {
        PinDotsView pinDotsView = this.pinDotsView;
        if (pinDotsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
            pinDotsView = null;
        }
        pinDotsView.next();
    }

    /**
     * Calling setTimerText first makes the timer visible and the resend link hidden before the
     * request panel appears. The code field and PIN panels are then hidden.
     */
    @Override
    public void showCodeInput(String timeout) {
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        setTimerText(timeout);
        ViewGroup viewGroup = this.llCodeRequest;
        ViewGroup viewGroup2 = null;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llCodeRequest");
            viewGroup = null;
        }
        ViewExtensionsKt.show(viewGroup);
        ViewGroup viewGroup3 = this.llCodeInput;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llCodeInput");
            viewGroup3 = null;
        }
        ViewExtensionsKt.hide(viewGroup3);
        ViewGroup viewGroup4 = this.llPinView;
        if (viewGroup4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llPinView");
        } else {
            viewGroup2 = viewGroup4;
        }
        ViewExtensionsKt.hide(viewGroup2);
    }

    @Override
    public void showResendAvailable() {
        TextView textView = this.timerView;
        TextView textView2 = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerView");
            textView = null;
        }
        ViewExtensionsKt.hide(textView);
        TextView textView3 = this.resendCode;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resendCode");
        } else {
            textView2 = textView3;
        }
        ViewExtensionsKt.show(textView2);
    }

    /**
     * Does nothing when the fragment has no context, such as after it is detached, since the
     * string lookup needs one. Otherwise it hides the resend link, shows the timer and fills
     * resend_code_timer with the given time text, which is used as already formatted.
     */
    @Override
    public void setTimerText(String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        Context context = getContext();
        if (context == null) {
            return;
        }
        TextView textView = this.resendCode;
        TextView textView2 = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resendCode");
            textView = null;
        }
        ViewExtensionsKt.hide(textView);
        TextView textView3 = this.timerView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerView");
            textView3 = null;
        }
        ViewExtensionsKt.show(textView3);
        TextView textView4 = this.timerView;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerView");
        } else {
            textView2 = textView4;
        }
        textView2.setText(context.getString(StringRes.resend_code_timer, time));
    }

    /**
     * Puts the dots into their error state, animates the root for 300 ms and sets the retry title.
     * The end callback is attached to the transition set before beginDelayedTransition starts it,
     * so the dots are reset only after the animation finishes. The title is set after the
     * transition begins, so its change is part of the animation.
     */
    @Override
    public void showPinCreated() {
        PinDotsView pinDotsView = this.pinDotsView;
        TextView textView = null;
        if (pinDotsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
            pinDotsView = null;
        }
        pinDotsView.showError();
        ViewGroup viewGroup = this.fragmentRoot;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRoot");
            viewGroup = null;
        }
        TransitionSet transitionSet = new AutoTransition();
        transitionSet.setDuration(300L);
        // Clear the dots once the error transition has finished
        TransitionsKt.runOnTransitionEnd(transitionSet, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The anonymous class reads the private field through the static getPinDots
                // accessor. A null result means the views were never bound.
                PinDotsView dotsView = PinCheckoutFragment.getPinDots(PinCheckoutFragment.this);
                if (dotsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
                    dotsView = null;
                }
                dotsView.reset();
                return Unit.INSTANCE;
            }
        });
        TransitionManager.beginDelayedTransition(viewGroup, transitionSet);
        TextView textView2 = this.pinTitle;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinTitle");
        } else {
            textView = textView2;
        }
        textView.setText(StringRes.pin_retry_title);
    }

    /**
     * Shows the PIN panel and hides the other two. It also makes the hint invisible and hides the
     * soft keyboard that the code field may have opened, since PIN digits come from the keypad.
     */
    @Override
    public void showCodeEntry() {
        ViewGroup viewGroup = this.llPinView;
        VkTextFieldView vkTextFieldView = null;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llPinView");
            viewGroup = null;
        }
        ViewExtensionsKt.show(viewGroup);
        ViewGroup viewGroup2 = this.llCodeInput;
        if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llCodeInput");
            viewGroup2 = null;
        }
        ViewExtensionsKt.hide(viewGroup2);
        ViewGroup viewGroup3 = this.llCodeRequest;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llCodeRequest");
            viewGroup3 = null;
        }
        ViewExtensionsKt.hide(viewGroup3);
        TextView textView2 = this.hint;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
            textView2 = null;
        }
        ViewExtensionsKt.setInvisible(textView2);
        VkTextFieldView vkTextFieldView2 = this.codeInput;
        if (vkTextFieldView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeInput");
        } else {
            vkTextFieldView = vkTextFieldView2;
        }
        KeyboardUtils.hideSoftInput(vkTextFieldView);
    }

    /**
     * Defers to the presenter's handleBackPressed when a presenter exists, and returns true
     * otherwise.
     */
    @Override
    public boolean isAvailable() {
        PinCheckoutListener listener = getPresenter();
        return listener == null ? true : listener.handleBackPressed();
    }

    /**
     * Runs a default delayed transition on the root so that the title switch to pin_setup_title is
     * animated.
     */
    @Override
    public void showPinSetup() {
        ViewGroup viewGroup = this.fragmentRoot;
        TextView textView = null;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRoot");
            viewGroup = null;
        }
        TransitionManager.beginDelayedTransition(viewGroup);
        TextView textView2 = this.pinTitle;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinTitle");
        } else {
            textView = textView2;
        }
        textView.setText(StringRes.pin_setup_title);
    }

    /**
     * Shows the code field panel, hides the other two and opens the soft keyboard on the field.
     * This is the counterpart of showCodeEntry, which hides the keyboard.
     */
    @Override
    public void showCodeInputMode() {
        ViewGroup viewGroup = this.llCodeInput;
        VkTextFieldView vkTextFieldView = null;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llCodeInput");
            viewGroup = null;
        }
        ViewExtensionsKt.show(viewGroup);
        ViewGroup viewGroup2 = this.llCodeRequest;
        if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llCodeRequest");
            viewGroup2 = null;
        }
        ViewExtensionsKt.hide(viewGroup2);
        ViewGroup viewGroup3 = this.llPinView;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llPinView");
            viewGroup3 = null;
        }
        ViewExtensionsKt.hide(viewGroup3);
        VkTextFieldView vkTextFieldView2 = this.codeInput;
        if (vkTextFieldView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeInput");
        } else {
            vkTextFieldView = vkTextFieldView2;
        }
        KeyboardUtils.showSoftInput(vkTextFieldView);
    }

    /**
     * Makes the hint visible and sets its text from a string resource. showCodeEntry, showPinError
     * and onDigitsCleared make it invisible again.
     */
    @Override
    public void showHint(int textRes) {
        TextView textView = this.hint;
        TextView textView2 = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
            textView = null;
        }
        ViewExtensionsKt.show(textView);
        TextView textView3 = this.hint;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
        } else {
            textView2 = textView3;
        }
        textView2.setText(textRes);
    }

    /**
     * Both toast methods skip the toast when the fragment has no context, so a presenter call
     * arriving after detaching is ignored.
     */
    @Override
    public void showGenericError() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, StringRes.generic_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int textRes) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Animates the root while making the hint invisible and switching the title to
     * pin_error_title. Unlike showPinCreated, it leaves the dots untouched.
     */
    @Override
    public void showPinError() {
        ViewGroup viewGroup = this.fragmentRoot;
        TextView textView = null;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRoot");
            viewGroup = null;
        }
        TransitionManager.beginDelayedTransition(viewGroup);
        TextView textView2 = this.hint;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
            textView2 = null;
        }
        ViewExtensionsKt.setInvisible(textView2);
        TextView textView3 = this.pinTitle;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinTitle");
        } else {
            textView = textView3;
        }
        textView.setText(StringRes.pin_error_title);
    }

    @Override
    public void onDigitRemoved() {
        PinDotsView pinDotsView = this.pinDotsView;
        if (pinDotsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
            pinDotsView = null;
        }
        pinDotsView.previous();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is set here, before onCreateView, so the listeners bound in bindViews find
        // it on the first user action. It gets this fragment as its view, along with the provider
        // and the SDK config, router and analytics.
        setPresenter(new PinCodePresenter(this, 4, ProviderHolder.getProvider(), CheckoutSdk.instance.getConfig(), CheckoutSdk.instance.getRouter(), CheckoutSdk.instance.getAnalytics()));
        // Phones are locked to portrait while this screen is shown
        if (!DensityUtils.isTablet(requireContext())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Calls the base implementation, inflates the PIN layout without attaching it to the
     * container, and binds all views before returning the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, viewGroup, bundle);
        View viewInflate = inflater.inflate(LayoutRes.vk_pay_checkout_pin, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        bindViews(viewInflate);
        return viewInflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation back to the system and
        // undoes the portrait lock from onCreate. It runs on tablets too, where no lock was set.
        activity.setRequestedOrientation(-1);
    }

    /**
     * Resets all dots and makes the hint invisible.
     */
    @Override
    public void onDigitsCleared() {
        PinDotsView pinDotsView = this.pinDotsView;
        TextView textView = null;
        if (pinDotsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
            pinDotsView = null;
        }
        pinDotsView.reset();
        TextView textView2 = this.hint;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hint");
        } else {
            textView = textView2;
        }
        ViewExtensionsKt.setInvisible(textView);
    }

    /**
     * Static accessor for the transition-end callback in showPinCreated. It returns null until
     * bindViews has run.
     */
    public static final PinDotsView getPinDots(PinCheckoutFragment pinCheckoutFragment) {
        return pinCheckoutFragment.pinDotsView;
    }
}
