/*
 * Tracks the device location and handles the location permission and location-settings prompts
 * needed to get it. startTracking first takes a cached fix from the platform LocationManager. Only
 * when no fix exists does it ask the Google or Huawei location helpers, or, with neither, register
 * platform listeners. Each path ends in updateGpsCoordinates, which stores the coordinates in app
 * settings and notifies the GpsStateListener. The three result launchers are registered in the
 * constructor, and AndroidX requires that registration to happen before the activity is started.
 * Static helpers read the stored position back and measure distances from it.
 */
package com.bellalor.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.location.LocationManagerCompat;

import app.callback.Consumer;
import app.resources3.StringRes;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.ui.activity.BaseActivity;
import location2.HuaweiLocationHelper;
import location2.LocationHelper;

import java.util.ArrayList;

import maps.wrapper.LatLng;

public class GpsLocationTracker {

    /**
     * Receives onProgressChanged only when the progress flag actually flips, and onLocationUpdated
     * after every coordinate update, including one that carries no fix.
     */
    public interface GpsStateListener {

        void onProgressChanged(boolean progressing);

        void onLocationUpdated();

    }


    private LocationManager locationManager;
    /**
     * True from the moment startTracking finds location enabled until a fix is handled or a
     * settings or dialog result ends the wait.
     */
    private boolean progressing;
    private GpsStateListener callback;
    /**
     * Set true only after the permission and system location checks pass; cleared when the system
     * location is off or a helper reports failure. Exposed through isLocating.
     */
    private boolean locationEnabled;
    private Location lastLocation;
    /**
     * Holds the listeners that requestUpdates registered, so stopUpdates can unregister each one.
     */
    private final ArrayList<LocationListener> locationListeners = new ArrayList<>();
    /**
     * Wall-clock milliseconds of the last updateGpsCoordinates call. It is set even when no
     * location is known.
     */
    private long lastUpdateTime;

    private class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
            Logger2.debug("GpsTracker", "onLocationChanged= "+loc);
            if (loc == null) {
                return;
            }
            // The nanosecond difference is divided as a long, so it is cut to whole seconds before
            // it becomes a double. For example, a fix 300.9 s old gives 300 and is kept, while one
            // 301 s old is dropped.
            double timeAgoSec = (SystemClock.elapsedRealtimeNanos() - loc.getElapsedRealtimeNanos()) / 1000000000;
            if (timeAgoSec > 300) { // если координаты были определены больше 5 минут назад, то игнорируем такие координаты
                return;
            }
            lastLocation = loc;
            updateGpsCoordinates();
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * There is one listener per platform provider, and all of them write the same lastLocation.
     */
    private final GpsLocationListener gpsListener;
    private final GpsLocationListener networkListener;
    private final GpsLocationListener passiveListener;

    private final ActivityResultLauncher<String> permissionLauncher;
    private final ActivityResultLauncher<Intent> settingsLauncher;
    private final ActivityResultLauncher<IntentSenderRequest> sourceLauncher;
    /**
     * Holds the same consumer that receives results from the settings screen, so Cancel in the
     * dialog reports back the way returning from settings does.
     */
    private final Consumer<ActivityResult> locationChooserLauncher;

    public GpsLocationTracker(BaseActivity activity,
                              Consumer<Boolean> permissionActionRunnable,
                              final Consumer<ActivityResult> internalLocationChooserActionRunnable,
                              final Consumer<ActivityResult> locationChooserFromDeviceServicesActionRunnable) {
        this.gpsListener = new GpsLocationListener();
        this.networkListener = new GpsLocationListener();
        this.passiveListener = new GpsLocationListener();
        locationChooserLauncher = internalLocationChooserActionRunnable;
        permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(permissionActionRunnable, activity, granted));
        settingsLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onLocationChooserResult(internalLocationChooserActionRunnable, result));
        sourceLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onDeviceServicesResult(locationChooserFromDeviceServicesActionRunnable, result));
    }

    /**
     * Ignores the granted flag and reports a fresh permission check on the activity instead.
     */
    private static void onPermissionResult(Consumer<Boolean> actionRunnable, BaseActivity activity, Boolean isGranted) {
        actionRunnable.accept(DeviceUtils2.hasLocationPermission(activity));
    }

    /**
     * Clears the progress flag before handing the settings-screen result to the caller.
     */
    private void onLocationChooserResult(Consumer<ActivityResult> actionRunnable, ActivityResult result) {
        setProgressing(false);
        actionRunnable.accept(result);
    }

    /**
     * Clears the progress flag before handing the resolution result from Google or Huawei services
     * to the caller.
     */
    private void onDeviceServicesResult(Consumer<ActivityResult> actionRunnable, ActivityResult result) {
        setProgressing(false);
        actionRunnable.accept(result);
    }

    /**
     * Both resolution launchers wrap the sender the same way, so their results arrive in
     * onDeviceServicesResult.
     */
    private void launchGmsResolution(IntentSender intentSender) {
        sourceLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
    }

    private void launchHmsResolution(IntentSender intentSender) {
        sourceLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
    }

    private void onSettingsClicked(DialogInterface dialog, int which) {
        openLocationSettings();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        // Sends a result code of 0, the value of Activity.RESULT_CANCELED, with no data.
        locationChooserLauncher.accept(new ActivityResult(0 /* cancel */, null));
    }

    /**
     * Opening settings goes through settingsLauncher, so the user's return comes back through
     * onLocationChooserResult. If showing the dialog throws, the error is only printed.
     */
    private void showLocationDialog(BaseActivity activity, String chooserTitle) {
        setProgressing(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(StringRes.gps_on)
                .setMessage(chooserTitle);
        builder.setPositiveButton(StringRes.open, this::onSettingsClicked);
        builder.setNegativeButton(StringRes.cancel, this::onCancelClicked);
        try {
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Hands the dialog to the Google or Huawei helper along with a resolution launcher. When
     * neither service is available, it logs the Play services status code and shows the dialog
     * directly. Any throwable also falls back to the dialog.
     */
    public void checkLocationServices(BaseActivity activity, String chooserTitle) {
        Runnable destinationAction = () -> showLocationDialog(activity, chooserTitle);
        try {
            if (DeviceUtils2.isGmsAvailable()) {
                new LocationHelper().checkLocationSettings(activity, this::launchGmsResolution, destinationAction);
            } else if (DeviceUtils2.isHmsAvailable()) {
                new HuaweiLocationHelper().checkLocationSettings(activity, this::launchHmsResolution, destinationAction);
            } else {
                Logger2.logException(new Exception("GMS and HMS is missing. " + com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getInstance())));
                destinationAction.run();
            }
        } catch (Throwable error) {
            Logger2.logException(error);
            destinationAction.run();
        }
    }

    /**
     * Unregisters platform listeners only when a context is given and location permission is held.
     */
    public void stopIfPermitted(Context context) {
        if (context == null) {
            return;
        }
        if (!DeviceUtils2.hasLocationPermission(context)) {
            return;
        }
        stopUpdates();
    }

    /**
     * After this, requestUpdates and stopUpdates touch no manager until startTracking fetches one
     * again, and no callback is notified.
     */
    public void release(Context context) {
        stopIfPermitted(context);
        locationManager = null;
        callback = null;
    }

    public void setCallback(GpsStateListener callback) {
        this.callback = callback;
    }

    /**
     * A null location keeps the previous fix, but the update still runs so that progress ends and
     * listeners hear back.
     */
    private void onGpsLocation(Location location) {
        Logger2.debug("GpsTracker", "getLastLocation="+location);
        if (location != null) {
            lastLocation = location;
        }
        updateGpsCoordinates();
    }

    /**
     * Marks location as unavailable and still notifies, so the progress indicator stops.
     */
    private void onGpsFailed() {
        locationEnabled = false;
        updateGpsCoordinates();
    }

    /**
     * Behaves the same as onGpsLocation, for the Huawei helper.
     */
    private void onHmsLocation(Location location) {
        Logger2.debug("GpsTracker", "getLastLocation="+location);
        if (location != null) {
            lastLocation = location;
        }
        updateGpsCoordinates();
    }

    private void onHmsFailed() {
        locationEnabled = false;
        updateGpsCoordinates();
    }

    /**
     * Skips the notification when the value is unchanged, so repeated calls stay silent.
     */
    private void setProgressing(boolean progressing) {
        if (this.progressing == progressing) {
            return;
        }
        this.progressing = progressing;
        if ( callback != null ) {
            callback.onProgressChanged(progressing);
        }
    }

    /**
     * Removal errors are caught and printed. The list is cleared in every case, so the next run
     * starts empty.
     */
    private void stopUpdates() {
        if (locationManager != null) {
            try {
                for (LocationListener listener : locationListeners) {
                    locationManager.removeUpdates(listener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        locationListeners.clear();
    }

    /**
     * The listener is recorded only after the request returns without throwing. Nothing happens
     * without a manager.
     */
    @SuppressLint("MissingPermission")
    private void requestUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
        if (locationManager != null) {
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
            locationListeners.add(listener);
        }
    }

    /**
     * The manager is fetched first because isLocationEnabled reads it. Without permission, the
     * method launches the request and returns; the answer goes to the constructor's permission
     * consumer.
     */
    @SuppressLint("MissingPermission")
    public void startTracking(Activity activity) {
        Logger2.debug("GpsTracker", "updateLocation");
        if (activity == null) {
            return;
        }
        try {
            // Проверьте, включен ли у пользователя GPS
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean isLocationEnabled = isLocationEnabled();
            Logger2.debug("GpsTracker", "isLocationEnabled="+isLocationEnabled);
            if (DeviceUtils2.lacksLocationPermission(activity)) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                Logger2.error("GpsTracker", "!PERMISSION_GRANTED");
                return;
            }

            // With system location off, nothing is requested and progress stays unchanged.
            if (!isLocationEnabled) {
                locationEnabled = false;
                return;
            }
            locationEnabled = true;
            setProgressing(true);
            if (locationManager != null) {
                // Providers are read in the order GPS, network, passive, and each non-null fix
                // overwrites the last. For example, with both GPS and network cached, the network
                // fix is kept.
                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (gpsLocation != null) {
                    lastLocation = gpsLocation;
                    Logger2.debug("GpsTracker", "GPS_PROVIDER location=" + lastLocation);
                }
                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (networkLocation != null) {
                    lastLocation = networkLocation;
                    Logger2.debug("GpsTracker", "NETWORK_PROVIDER location=" + lastLocation);
                }
                Location passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (passiveLocation != null) {
                    lastLocation = passiveLocation;
                    Logger2.debug("GpsTracker", "PASSIVE_PROVIDER location=" + lastLocation);
                }
            }
            // A fix kept from an earlier run also counts here. A fresh request is made only when
            // no fix exists at all. The platform listeners use a 1 ms minimum interval and a 0 m
            // minimum distance.
            if (lastLocation == null) {
                if (DeviceUtils2.isGmsAvailable()) {
                    LocationHelper.requestLocationUpdates(activity, this::onGpsLocation, this::onGpsFailed);
                } else if (DeviceUtils2.isHmsAvailable()) {
                    HuaweiLocationHelper.requestLastLocation(activity, this::onHmsLocation, this::onHmsFailed);
                } else {
                    requestUpdates(LocationManager.GPS_PROVIDER, 1, 0, gpsListener);
                    requestUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, networkListener);
                    requestUpdates(LocationManager.PASSIVE_PROVIDER, 1, 0, passiveListener);
                }
            } else {
                updateGpsCoordinates();
            }
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
    }

    /**
     * LocationManagerCompat answers this check on older API levels as well.
     */
    private boolean isLocationEnabled() {
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public boolean isLocating() {
        return locationEnabled;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Each coordinate is stored as the raw bit pattern of its double under the keys that
     * getDeviceLatitude and getDeviceLongitude read.
     */
    private void updateGpsCoordinates() {
        lastUpdateTime = System.currentTimeMillis();
        Logger2.debug("GpsTracker", "updateGPSCoordinates="+lastLocation);
        if (lastLocation != null) {
            App.getSettings().edit()
                    .putLong("deviceLatitude", Double.doubleToRawLongBits(lastLocation.getLatitude()))
                    .putLong("deviceLongitude", Double.doubleToRawLongBits(lastLocation.getLongitude()))
                    .apply();
        }
        setProgressing(false);
        if (callback != null) {
            callback.onLocationUpdated();
        }
    }

    /**
     * Rejects null values, a zero in either coordinate, and -1 in either coordinate. For example,
     * (0.0, 37.6) and (55.7, -1.0) are both invalid.
     */
    public static boolean isValidCoordinate(Double lat, Double lng) {
        return lat != null && lng != null
                && !(lat == 0.0d && lng == 0.0d)
                && !(lat == 0.0d || lng == 0.0d)
                && lat != -1d && lng != -1d;
    }

    public static boolean isValidLatLng(LatLng latLng) {
        if (latLng == null) {
            return false;
        }
        return isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    /**
     * The origin is the cached filter location when one is set, otherwise the stored device
     * position. It returns -1 when either point is invalid. Below 1000 m the kilometre fraction is
     * returned as is (850 m gives 0.85); longer distances in kilometres go through
     * TextHelper.roundHalfAway.
     */
    public static float distanceFromDevice(double latitude, double longitude) {
        double myLatitude = getDeviceLatitude();
        double myLongitude = getDeviceLongitude();
        LatLng currentPickUpCoordinates = LocalCache.getFilterLocation();
        if (currentPickUpCoordinates != null) {
            myLatitude = currentPickUpCoordinates.latitude;
            myLongitude = currentPickUpCoordinates.longitude;
        }

        if (!isValidCoordinate(myLatitude, myLongitude)
                || !isValidCoordinate(latitude, longitude)) {
            return -1;
        }

        float[] results = new float[1];
        Location.distanceBetween(myLatitude, myLongitude, latitude, longitude, results);

        return (results[0] < 1000f) ? (results[0] / 1000f) : TextHelper.roundHalfAway(results[0] / 1000f); // in kilometers

    }

    /**
     * Reads the value that updateGpsCoordinates wrote under "deviceLatitude".
     */
    public static double getDeviceLatitude() {
        // Из настроек

        return App.getSettings().getDouble("deviceLatitude");
    }

    /**
     * Reads the value that updateGpsCoordinates wrote under "deviceLongitude".
     */
    public static double getDeviceLongitude() {
        // Из настроек

        return App.getSettings().getDouble("deviceLongitude");
    }

    /**
     * The user's return from the system location screen arrives in onLocationChooserResult.
     */
    public void openLocationSettings() {
        settingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }


}
