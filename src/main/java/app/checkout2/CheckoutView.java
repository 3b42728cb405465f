/*
 * Presenter contract for checkout screens that own a CompositeDisposable and can check a
 * transaction. CheckoutViewDefaults holds the bodies that implementers forward to. Each takes the
 * implementing object as an explicit receiver, and most delegate to Presenter's defaults.
 */
package app.checkout2;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import ui.lifecycle.LifecycleListener;
import ui.lifecycle.Presenter;

public interface CheckoutView extends Presenter {
    CompositeDisposable getDisposables();

    void processTransaction(CheckoutTokenType method, String transactionId);

    public static final class CheckoutViewDefaults {
        public static void addDisposable(CheckoutView $this, Disposable receiver) {
            Intrinsics.checkNotNullParameter(receiver, "receiver");
            $this.getDisposables().add(receiver);
        }

        public static void onDestroyView(CheckoutView $this) {
            // Clearing disposes every pending subscription before the base teardown runs, and the
            // composite stays usable if the view is created again.
            $this.getDisposables().clear();
            Presenter.PresenterDefaults.onDestroyViewDefault($this);
        }

        public static void onStart(CheckoutView $this) {
            Presenter.PresenterDefaults.onStartDefault($this);
        }

        public static void onPause(CheckoutView $this) {
            Presenter.PresenterDefaults.onPauseDefault($this);
        }

        public static void onDestroy(CheckoutView $this) {
            // Skips Presenter's defaults and goes straight to LifecycleListener's.
            LifecycleListener.LifecycleListenerDefaults.onDestroyDefault($this);
        }

        public static void onStop(CheckoutView $this) {
            Presenter.PresenterDefaults.onStopDefault($this);
        }

        public static void onResume(CheckoutView $this) {
            Presenter.PresenterDefaults.onResumeDefault($this);
        }

        public static void onViewReady(CheckoutView $this) {
            Presenter.PresenterDefaults.onViewReadyDefault($this);
        }
    }
}
