package location2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.a_2;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import g8.d_2;
import g8.e_2;

import app.callback.Consumer;
import app.callback.ValueCallback2;

/**
 * Google Play services location helpers. HuaweiLocationHelper mirrors the settings check with the
 * same failure rules.
 */
public class LocationHelper {

   // Requests a single location update; the callback removes itself after the first result.
   @SuppressLint({"MissingPermission"})
   public static void requestLocationUpdates(final Activity activity, final ValueCallback2<Location> callback, Runnable failureRunnable) {
      LocationRequest request = new LocationRequest();
      request.d1(104);
      request.K0(1);
      request.l0(1000L);
      request.b0(1000L);
      final a_2 client = d_2.a(activity);
      client.y(request, new g8.b_2() {
         @Override
         public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Logger2.info("GoogleLocation", "requestLocationUpdates: " + locationAvailability);
            // This path runs failureRunnable but leaves the callback registered, unlike
            // onLocationResult.
            if (!locationAvailability.y()) {
               failureRunnable.run();
            }

         }

         @Override
         public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Logger2.info("GoogleLocation", "requestLocationUpdates: " + locationResult);
            if (locationResult.y() != null) {
               callback.accept(locationResult.y());
            } else {
               failureRunnable.run();
            }

            // Reached after both branches, so a null result also hands this callback back to the
            // client.
            client.x(this);
         }
      }, null);
   }

   private static void logSettingsSuccess(e_2 response) {
      Logger2.info("checkLocationSettings", "onSuccess: " + response);
   }

   /**
    * e must be an ApiException, and one with status 6 must also be a ResolvableApiException. Any
    * other type makes the cast throw.
    */
   private static void handleSettingsFailure(Consumer<IntentSender> startResolution, Runnable failureRunnable, Exception e) {
      // status 6: the settings can be fixed by showing a resolution dialog
      if (((ApiException)e).k() == 6) {
         // With status 6, failureRunnable never runs, even if starting the resolution throws. That
         // error is only logged.
         try {
            startResolution.accept(((ResolvableApiException)e).o().getIntentSender());
         } catch (Exception ex) {
            Logger2.logException(ex);
         }
      } else {
         Logger2.error("checkLocationSettings", "Fail: " + e);
         failureRunnable.run();
      }
   }

   /**
    * This request only feeds the settings check; no location is fetched here.
    */
   public void checkLocationSettings(BaseActivity baseActivity, Consumer<IntentSender> startResolutionForResultRunnable, Runnable onFailureRunnable) {
      LocationRequest request = LocationRequest.y();
      request.d1(100);
      request.K0(1);
      request.l0(10000L);
      request.b0(5000L);
      LocationSettingsRequest.a_2 builder = new LocationSettingsRequest.a_2();
      builder.a(request);
      LocationSettingsRequest settingsRequest = builder.b();
      com.google.android.gms.tasks.d_2 task = d_2.c(baseActivity).w(settingsRequest);
      task.i((p8.e_2<e_2>) settings -> logSettingsSuccess(settings));
      task.e(baseActivity, e -> handleSettingsFailure(startResolutionForResultRunnable, onFailureRunnable, e));
   }
}
