/*
 * Adds subscription handling on top of Presenter. The default addDisposable and onDestroy hand off
 * to the static SheetDelegates, which store each Disposable in the CompositeDisposable from
 * getDisposables and dispose that container when the sheet is destroyed. The remaining
 * SheetDelegates methods each forward one lifecycle hook to a Presenter default.
 */
package app.biometric.checkout;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.disposables.Disposable;

import ui.lifecycle.LifecycleListener;
import ui.lifecycle.Presenter;

import app.pin2.PinKeyListener;

/**
 * Presenter of the wallet pay screen: it receives the PIN keys, the restore-access tap and the
 * request to pay by biometrics.
 */
public interface SheetView extends Presenter, PinKeyListener {
  void startBiometricAuth(Fragment fragment);

  void onRestoreAccessClick();

  /**
   * Must return the same container on every call: addDisposable and onDestroy each fetch it anew,
   * so a fresh container per call would leave added disposables undisposed.
   */
  CompositeDisposable getDisposables();

  default Disposable addDisposable(Disposable disposable) {
    return SheetDelegates.addDisposable(this, disposable);
  }

  @Override
  default void onDestroy() {
    SheetDelegates.onDestroy(this);
  }

  static final class SheetDelegates {
    // Ties the disposable to the sheet so it is disposed in onDestroy.
    public static Disposable addDisposable(SheetView sheet, Disposable disposable) {
      sheet.getDisposables().add(disposable);
      return disposable;
    }

    public static void onCreate(SheetView sheetView) {
      Presenter.PresenterDefaults.onCreateDefault(sheetView);
    }

    public static void onStart(SheetView sheetView) {
      Presenter.PresenterDefaults.onStartDefault(sheetView);
    }

    public static void onResume(SheetView sheetView) {
      Presenter.PresenterDefaults.onResumeDefault(sheetView);
    }

    public static void onPause(SheetView sheetView) {
      Presenter.PresenterDefaults.onPauseDefault(sheetView);
    }

    public static void onStop(SheetView sheetView) {
      Presenter.PresenterDefaults.onStopDefault(sheetView);
    }

    public static void onDestroy(SheetView sheetView) {
      LifecycleListener.LifecycleListenerDefaults.onDestroyDefault(sheetView);
      // This runs after the LifecycleListener default. Once a CompositeDisposable is disposed, it
      // disposes anything added later at once, so addDisposable calls made after destroy cancel
      // their subscription immediately.
      sheetView.getDisposables().dispose();
    }

    /**
     * Returns the result of the Presenter back-press default.
     */
    public static boolean canAuthenticate(SheetView sheetView) {
      return Presenter.PresenterDefaults.handleBackDefault(sheetView);
    }
  }
}
