/*
 * Watches activity creation across the whole app and reports, once, when the first sign-in related
 * screen is about to be created. registerCallback attaches a fresh AuthActivityCallbacks to the
 * Application. Its pre-create hook asks the singleton's isAuthActivity whether the activity
 * matches one of six known screen types. On the first match it notifies the AuthCallback and
 * unregisters itself. Every other lifecycle hook only checks its arguments for null and does
 * nothing else.
 */
package auth.lifecycle;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import com.vk.api.sdk.ui.VKCaptchaActivity;
import com.vk.api.sdk.ui.VKConfirmationActivity;
import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.avatarpicker.AuthAvatarPickerActivity;
import com.vk.auth.main.VkCustomAuthActivity;
import com.vk.superapp.core.ui.VkDelegatingActivity;


public final class AuthActivityTracker {
   public static final AuthActivityTracker instance = new AuthActivityTracker();

   /**
    * True when the activity is an instance of any of the six listed classes, subclasses included
    * since instanceof is used; e.g. a VKCaptchaActivity gives true, an unrelated screen gives
    * false.
    */
   private final boolean isAuthActivity(Activity activity) {
      boolean result;
      if (!(activity instanceof VkDelegatingActivity) && !(activity instanceof DefaultAuthActivity) && !(activity instanceof AuthAvatarPickerActivity) && !(activity instanceof VKCaptchaActivity) && !(activity instanceof VKConfirmationActivity) && !(activity instanceof VkCustomAuthActivity)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public final void registerCallback(Application app, AuthCallback callback) {
      Intrinsics.checkNotNullParameter(app, "app");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // Each call adds another independent tracker, so registering twice makes one matching
      // activity fire the callback twice.
      app.registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks)(new AuthActivityTracker.AuthActivityCallbacks(callback, app)));
   }

   private AuthActivityTracker() {
   }

   public static final class AuthActivityCallbacks implements ActivityLifecycleCallbacks {
      /**
       * Both fields are set once in the constructor; app is kept only so the tracker can remove
       * itself.
       */
      final AuthCallback callback;
      final Application app;

      AuthActivityCallbacks(AuthCallback callback, Application app) {
         this.callback = callback;
         this.app = app;
      }

      @Override
      public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
         if (AuthActivityTracker.instance.isAuthActivity(activity)) {
            this.callback.onAuthActivityDetected();
            // Unregistering right after notifying means detection fires at most once per
            // registration, and later sign-in screens are ignored.
            this.app.unregisterActivityLifecycleCallbacks((ActivityLifecycleCallbacks)this);
         }

      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityStarted(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityStopped(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityPaused(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivityResumed(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(outState, "outState");
      }
   }
}
