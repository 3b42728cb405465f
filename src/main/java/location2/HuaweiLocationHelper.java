/*
 * Wraps the Huawei mobile services location APIs in two asynchronous operations: fetching the last
 * known location, and checking device location settings against a single-update request. Each
 * public method starts a task and returns at once. Results reach the caller only through the
 * supplied callbacks, which the private static handlers run after logging. Failures that the
 * service reports as resolvable start a resolution flow instead of the plain failure callback.
 */
package location2;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.util.Log;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.callback.Consumer;
import app.callback.ValueCallback2;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

public class HuaweiLocationHelper {

   /**
    * An exception thrown while getting the client or starting the task is logged and mapped to
    * failureRunnable. Callers therefore get the same failure signal as they would for an
    * asynchronous failure.
    */
   public static void requestLastLocation(final Activity activity, final ValueCallback2<Location> successRunnable, final Runnable failureRunnable) {
      try {
         LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
               .addOnSuccessListener(location -> onLastLocationSuccess(successRunnable, location))
               .addOnFailureListener(ex -> onLastLocationFailure(activity, failureRunnable, ex));
      } catch (Exception exception) {
         Logger2.error("HuaweiLocation", "getLastLocation exception:" + exception.getMessage());
         failureRunnable.run();
      }
   }

   /**
    * A resolvable failure opens the resolution screen on the activity and does not run
    * failureRunnable. Any other exception logs its message and runs failureRunnable. If the
    * resolution cannot be launched, only a stack trace is printed.
    */
   private static void onLastLocationFailure(final Activity activity, final Runnable failureRunnable, Exception e) {
      if (e instanceof ResolvableApiException) {
         final ResolvableApiException resolvable = (ResolvableApiException)e;
         Logger2.error("HuaweiLocation", "getLastLocation onFailure:" + resolvable.getStatusCode());

         try {
            // 2009: request code under which the resolution result is delivered
            resolvable.startResolutionForResult(activity, 2009);
         } catch (IntentSender.SendIntentException sendException) {
            sendException.printStackTrace();
         }
      } else {
         Logger2.error("HuaweiLocation", "getLastLocation onFailure:" + e.getMessage());
         failureRunnable.run();
      }

   }

   private static void onLastLocationSuccess(ValueCallback2<Location> callback, Location location) {
      Logger2.info("HuaweiLocation", "getLastLocation onSuccess location is " + location);
      callback.accept(location);
   }

   private static void logSettingsSuccess(LocationSettingsResponse response) {
      Log.i("checkLocationSettings", "onSuccess: " + response);
   }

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
    * Builds one location request for a single update, with a 10 s interval and a 5 s fastest
    * interval, and asks the settings client whether it can be met. Success is only logged.
    * Failures go to handleSettingsFailure through a listener registered against baseActivity.
    */
   public void checkLocationSettings(BaseActivity baseActivity, Consumer<IntentSender> startResolutionForResultRunnable, Runnable onFailureRunnable) {
      LocationRequest request = LocationRequest.create();
      request.setPriority(100);
      request.setNumUpdates(1);
      request.setInterval(10000L);
      request.setFastestInterval(5000L);
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      builder.addLocationRequest(request);
      LocationSettingsRequest settingsRequest = builder.build();
      Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(baseActivity).checkLocationSettings(settingsRequest);
      task.addOnSuccessListener((OnSuccessListener<LocationSettingsResponse>) response -> logSettingsSuccess(response));
      task.addOnFailureListener(baseActivity, e -> handleSettingsFailure(startResolutionForResultRunnable, onFailureRunnable, e));
   }
}
