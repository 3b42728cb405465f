/*
 * Uses the Google Play services location APIs to get a one-shot current location and to check
 * whether device settings can meet a high-accuracy single-update request. Both operations are
 * asynchronous and report back only through the caller's callbacks. requestLocationUpdates
 * registers an anonymous LocationCallback that unregisters itself once it has reported.
 * checkLocationSettings turns a resolvable settings failure into an intent sender for the caller
 * to launch.
 */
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;

import app.callback.Consumer;
import app.callback.ValueCallback2;

public class LocationHelper {

   // Requests a single location update; the callback removes itself after the first result.
   @SuppressLint({"MissingPermission"})
   public static void requestLocationUpdates(final Activity activity, final ValueCallback2<Location> callback, Runnable failureRunnable) {
      LocationRequest request = new LocationRequest();
      // Low-power priority with 1000 ms intervals, limited to one update by setNumUpdates.
      request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
      request.setNumUpdates(1);
      request.setInterval(1000L);
      request.setFastestInterval(1000L);
      final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
      client.requestLocationUpdates(request, new LocationCallback() {
         @Override
         public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Logger2.info("GoogleLocation", "requestLocationUpdates: " + locationAvailability);
            // This path runs failureRunnable and, like onLocationResult, hands this callback back
            // to the client.
            if (!locationAvailability.isLocationAvailable()) {
               failureRunnable.run();
               client.removeLocationUpdates(this);
            }

         }

         @Override
         public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Logger2.info("GoogleLocation", "requestLocationUpdates: " + locationResult);
            // A result without a last location is treated as a failure, so callback only ever
            // receives a non-null Location.
            if (locationResult.getLastLocation() != null) {
               callback.accept(locationResult.getLastLocation());
            } else {
               failureRunnable.run();
            }

            // Removal runs after either branch, so the client keeps no registration for this
            // callback once a result has been handled.
            client.removeLocationUpdates(this);
         }
      }, null);
   }

   private static void logSettingsSuccess(LocationSettingsResponse response) {
      Logger2.info("checkLocationSettings", "onSuccess: " + response);
   }

   /**
    * Runs when the settings check fails. The casts require e to be an ApiException, and for status
    * 6 a ResolvableApiException whose resolution intent sender goes to startResolution. An
    * exception on that path is only logged, so failureRunnable is not run.
    */
   private static void handleSettingsFailure(Consumer<IntentSender> startResolution, Runnable failureRunnable, Exception e) {
      // status 6: the settings can be fixed by showing a resolution dialog
      if (((ApiException)e).getStatusCode() == 6) {
         try {
            startResolution.accept(((ResolvableApiException)e).getResolution().getIntentSender());
         } catch (Exception ex) {
            Logger2.logException(ex);
         }
      } else {
         Logger2.error("checkLocationSettings", "Fail: " + e);
         failureRunnable.run();
      }
   }

   /**
    * Builds a one-update, high-accuracy request with a 10 s interval and a 5 s fastest interval,
    * and asks the settings client whether it can be met. Success is only logged. Failures go to
    * handleSettingsFailure through a listener registered against baseActivity.
    */
   public void checkLocationSettings(BaseActivity baseActivity, Consumer<IntentSender> startResolutionForResultRunnable, Runnable onFailureRunnable) {
      LocationRequest request = LocationRequest.create();
      request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      request.setNumUpdates(1);
      request.setInterval(10000L);
      request.setFastestInterval(5000L);
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      builder.addLocationRequest(request);
      LocationSettingsRequest settingsRequest = builder.build();
      com.google.android.gms.tasks.Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(baseActivity).checkLocationSettings(settingsRequest);
      task.addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<LocationSettingsResponse>) settings -> logSettingsSuccess(settings));
      task.addOnFailureListener(baseActivity, e -> handleSettingsFailure(startResolutionForResultRunnable, onFailureRunnable, e));
   }
}
