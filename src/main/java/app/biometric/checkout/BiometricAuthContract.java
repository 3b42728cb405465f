/*
 * Declares a presenter contract for biometric sign-in that is generic in the result type T, plus a
 * nested holder of static forwarding methods. Its three own methods take a Fragment with an auth
 * callback, a reason string with a fallback function, and a CryptoObject result provider that is
 * turned into a Single of String. Each HostDelegates method passes the contract straight to one
 * Presenter or LifecycleListener default, so an implementing class can route its lifecycle hooks
 * there.
 */
package app.biometric.checkout;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import biometric.auth.BiometricAuthenticator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import ui.lifecycle.LifecycleListener;
import ui.lifecycle.Presenter;

import io.reactivex.rxjava3.core.Single;

public interface BiometricAuthContract<T> extends Presenter {
  void authenticate(Fragment fragment, BiometricAuthenticator.AuthCallback<T, ? super BiometricAuthenticator.ResultProvider<T>> callback);

  void authenticateOrElse(String reason, Function0<Unit> orElse);

  Single<String> observeResult(BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject> resultProvider);

  static final class HostDelegates {
    public static <T> void onCreate(BiometricAuthContract<T> biometricAuthContract) {
      Presenter.PresenterDefaults.onCreateDefault(biometricAuthContract);
    }

    public static <T> void onStart(BiometricAuthContract<T> biometricAuthContract) {
      Presenter.PresenterDefaults.onStartDefault(biometricAuthContract);
    }

    public static <T> void onResume(BiometricAuthContract<T> biometricAuthContract) {
      Presenter.PresenterDefaults.onResumeDefault(biometricAuthContract);
    }

    public static <T> void onPause(BiometricAuthContract<T> biometricAuthContract) {
      Presenter.PresenterDefaults.onPauseDefault(biometricAuthContract);
    }

    public static <T> void onStop(BiometricAuthContract<T> biometricAuthContract) {
      Presenter.PresenterDefaults.onStopDefault(biometricAuthContract);
    }

    /**
     * onDestroy goes to the LifecycleListener default, not to a Presenter one as the other hooks
     * here do.
     */
    public static <T> void onDestroy(BiometricAuthContract<T> biometricAuthContract) {
      LifecycleListener.LifecycleListenerDefaults.onDestroyDefault(biometricAuthContract);
    }

    public static <T> void onDestroyView(BiometricAuthContract<T> biometricAuthContract) {
      Presenter.PresenterDefaults.onDestroyViewDefault(biometricAuthContract);
    }

    /**
     * Returns whatever the Presenter back-press default returns; no biometric check happens here.
     */
    public static <T> boolean canAuthenticate(BiometricAuthContract<T> biometricAuthContract) {
      return Presenter.PresenterDefaults.handleBackDefault(biometricAuthContract);
    }
  }
}
