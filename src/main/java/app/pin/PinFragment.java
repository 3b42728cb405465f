/*
 * Shows a PIN entry screen with a title, a hint, a row of dots and a custom keyboard. Key presses
 * go to the presenter, and the presenter's PinView callbacks update the dots and texts. onCreate
 * installs a CreateWalletPresenter and, on non-tablets, locks the activity to portrait.
 * onCreateView reapplies that lock and binds the views, and onDestroyView drops rootView and
 * releases the orientation. The dots, title and hint fields are set only in onCreateView, so a
 * callback that reaches them earlier throws Kotlin's uninitialized-property exception.
 */
package app.pin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionSet;

import app.layout.ViewHeightAdjuster;
import app.loading.BaseLoadingFragment;
import app.pin2.PinKeyListener;
import app.state.AvailabilityState;
import app.util3.TransitionsKt;

import auth.base.LayoutRes;
import auth.base.RefScreen;
import auth.base.StringRes;

import com.vk.core.util.DensityUtils;
import com.vk.pin.views.dots.PinDotsView;
import com.vk.pin.views.keyboard.WelraVioView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinFragment extends BaseLoadingFragment<PinCallbacks> implements PinView, AvailabilityState {

    private TextView hintView;
    private ViewGroup rootView;
    private TextView titleView;
    private PinDotsView dotsView;
    /**
     * Decides whether onCreateView relocks and onDestroyView resets the orientation; nothing in
     * this class sets it back to false.
     */
    private boolean orientationLocked;

    /**
     * Key events that arrive while no presenter is set are dropped.
     */
    private final WelraVioView.OnKeysListener keyListener = new WelraVioView.OnKeysListener() {
        @Override
        public void onDelete(boolean deleteAll) {
            PinKeyListener listener = getPresenter();
            if (listener != null) {
                listener.onDelete(deleteAll);
            }
        }

        @Override
        public void onDigit(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            PinKeyListener listener = getPresenter();
            if (listener != null) {
                listener.onDigit(key);
            }
        }
    };

    @Override
    public void onDigitsCleared() {
        PinDotsView ds;
        PinDotsView dots = this.dotsView;
        if (dots == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
        }

        ds = dots;
        ds.reset();
        TextView hint = this.hintView;
        if (hint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinHintView");
        }

        hint.setText((CharSequence) "");
    }

    @Override
    public void onDigitAdded() {
        PinDotsView dots = this.dotsView;
        if (dots == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
        }

        dots.next();
    }

    @Override
    public void onDigitRemoved() {
        PinDotsView dots = this.dotsView;

        if (dots == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
        }

        dots.previous();
    }

    @Override
    public void resetPinView() {
        PinDotsView dots = this.dotsView;
        if (dots == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
        }
        dots.showError();
        ViewGroup root = this.rootView;
        if (root == null) {
            return;
        }
        // The end callback is attached before beginDelayedTransition starts the transition, and
        // the title and hint changes made afterwards are what it animates for 300 ms. The error
        // dots therefore stay visible until it finishes.
        TransitionSet transition = new AutoTransition();
        transition.setDuration(300L);
        // Clears the dots once the error transition has finished
        final class ResetDots extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // dotsView is read when the transition ends, not when the callback is scheduled.
                PinDotsView view = PinFragment.this.dotsView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pinDotsView");
                }
                view.reset();
                return Unit.INSTANCE;
            }

            ResetDots() {
                super(0);
            }
        }
        TransitionsKt.runOnTransitionEnd(transition, new ResetDots());
        androidx.transition.TransitionManager.beginDelayedTransition(root, transition);
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinTitleView");
        }
        title.setText(StringRes.pin_error_title);
        TextView hint = this.hintView;
        if (hint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinHintView");
        }
        hint.setText(StringRes.pin_error_hint);
    }

    @Override
    public boolean isAvailable() {
        PinCallbacks callbacks = getPresenter();
        boolean result = callbacks != null ? callbacks.handleBackPressed() : true;
        // Once set, the flag stays set; a later true result does not clear it.
        orientationLocked = orientationLocked || !result;
        return result;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this.getContext(), (CharSequence) message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPinPrompt() {
        ViewGroup root = this.rootView;

        if (root == null) {
            return;
        }

        androidx.transition.TransitionManager.beginDelayedTransition(root);
        TextView title = this.titleView;

        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinTitleView");
        }

        title.setText(StringRes.pin_prompt_title);
    }

    @Override
    public void hidePinTitle() {
        ViewGroup root = this.rootView;

        if (root == null) {
            return;
        }

        androidx.transition.TransitionManager.beginDelayedTransition(root);
        TextView title = this.titleView;

        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinTitleView");
        }

        title.setText(StringRes.pin_default_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is set before any view is bound, so key events can reach it as soon as the
        // keyboard exists.
        setPresenter(new CreateWalletPresenter(this, 4));
        // Phones are locked to portrait; a tablet keeps its orientation unless isAvailable later
        // sets the flag.
        if (!DensityUtils.isTablet(this.requireContext())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.orientationLocked = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // The lock is reapplied because onDestroyView released it when the previous view was torn
        // down, and the fragment may be given a new view.
        if (this.orientationLocked) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        View view = inflater.inflate(LayoutRes.pin_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        this.rootView = (ViewGroup) view.findViewById(RefScreen.pin_root);
        ViewHeightAdjuster.INSTANCE.fitToAvailableHeight(rootView, false);
        View pinDots = view.findViewById(RefScreen.pin_dots);
        Intrinsics.checkNotNullExpressionValue(pinDots, "view.findViewById(R.id.vk_pay_checkout_pin_dots)");
        this.dotsView = (PinDotsView) pinDots;
        View pinHint = view.findViewById(RefScreen.pin_hint);
        Intrinsics.checkNotNullExpressionValue(pinHint, "view.findViewById(R.id.vk_pay_checkout_pin_hint)");
        this.hintView = (TextView) pinHint;
        View pinTitle = view.findViewById(RefScreen.pin_title);
        Intrinsics.checkNotNullExpressionValue(pinTitle, "view.findViewById(R.id.vk_pay_checkout_pin_title)");
        this.titleView = (TextView) pinTitle;
        View keyboard = view.findViewById(RefScreen.pin_keyboard);
        ((WelraVioView) keyboard).setOnKeysListener(this.keyListener);
        Intrinsics.checkNotNullExpressionValue(keyboard, "view.findViewById<PinKey\u2026yboardListener)\n        }");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only rootView is cleared. dotsView, titleView and hintView keep the old views, so
        // resetPinView can still update the dots while the title methods return early.
        this.rootView = null;
        // The requested orientation is reset when onCreate locked it or isAvailable returned false.
        if (this.orientationLocked) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

    }
}
