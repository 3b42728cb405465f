/*
 * Finds the device position and its address for a location picker screen, and reports each change
 * to a MapCallbacks listener. Two sources feed positions. A LocationTracker is used below Android
 * 12 once the fine-location permission is held. A GpsLocationTracker is used on Android 12 and up,
 * and also when the first source fails or reports a distance above 50000. Each source's fix is
 * taken only when it is newer than the other source's last one. A taken position becomes
 * selectedLatLng and is reverse-geocoded into address, city and street. The map picker activity
 * returns a chosen position, an address and metro stations the same way. Every result launcher is
 * registered in the constructor, so an instance must be built before the activity reaches the
 * started state.
 */
package app.chooser;

import analytics.EventTracker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.bellalor.core.App;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.MapActivity;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.GeoCoder;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.locationtracker.Coord;
import com.bellalor.core.util.locationtracker.LocationCallback;
import com.bellalor.core.util.locationtracker.LocationTracker;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.util.ArrayList;
import java.util.List;

import app.callback.MapCallbacks;

import maps.wrapper.LatLng;

import app.resources3.StringRes;

public class LocationChooserDelegate {
    /**
     * Forwarded to GeoCoder.decodeCoordinates on each resolveAddress call, so a change takes
     * effect from the next resolve. Defaults to true.
     */
    private boolean addressWithStreetNumber = true;
    private final BaseActivity activity;
    private final MapCallbacks listener;

    /**
     * Launches MapActivity from openMapPicker. The picker's result is handled by
     * onChooseLocationResult.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher;
    private final ActivityResultLauncher<String> permissionLauncher;
    private LocationTracker locationTracker;
    private GpsLocationTracker locationFlow;

    /**
     * All three are written together by onAddressSelected. They are saved and restored along with
     * selectedLatLng.
     */
    private String addressStr, cityName, streetName;
    private LatLng selectedLatLng;

    /**
     * True while the listener has been told that permission is missing. onResume reads it to
     * resume tracking once permission is present again.
     */
    private boolean permissionDenied;
    /**
     * Screen name attached to the permission popup analytics event. It is cleared after one event,
     * so a later permission result is not attributed to the same request.
     */
    private String analyticsSource;

    /**
     * Shared by all instances. Holds the last device position that any delegate received,
     * including null when the GPS flow reported no location.
     */
    private static LatLng lastDeviceLatLng;

    public static LatLng getLastDeviceLocation() {
        return lastDeviceLatLng;
    }

    public LocationChooserDelegate(final BaseActivity activity, MapCallbacks listener) {
        this.activity = activity;
        this.listener = listener;

        // AndroidX requires launchers to be registered before the activity is started; registering
        // them later throws.
        permissionLauncher = activity.registerForActivityResult(new RequestPermission(), isGranted -> onLocationPermissionResult(activity, isGranted));

        settingsLauncher = activity.registerForActivityResult(new StartActivityForResult(), result -> onChooseLocationResult(listener, result));

        locationTracker = new LocationTracker(activity.getApplicationContext(), new LocationCallback() {
            private void handleLocation(double distance, Coord coord) {
                // A fix whose reported distance is above 50000 is not accepted. Instead, the GPS
                // flow is started and may prompt for location services.
                if (distance > 50000) {
                    checkLocationServices(true);
                } else if (locationFlow.getLastUpdateTime() < coord.getTimestamp()) {
                    // SharedPreferences has no double type, so each coordinate is stored as its
                    // raw 64-bit pattern. Double.longBitsToDouble turns it back into the same
                    // value.
                    App.getSettings().edit()
                            .putLong("deviceLatitude", Double.doubleToRawLongBits(coord.getLatitude()))
                            .putLong("deviceLongitude", Double.doubleToRawLongBits(coord.getLongitude()))
                            .apply();

                    onDeviceLocation(new LatLng(coord.getLatitude(), coord.getLongitude()));
                    // Resolves the new selectedLatLng without showing a progress indicator.
                    resolveAddress(false);
                }
            }

            private void handleFailure() {
                checkLocationServices(true);
            }

            @Override
            public void onError(Throwable e) {
                // Both handlers are posted to the UI thread because they reach the activity and
                // the listener.
                activity.runOnUiThread(() -> handleFailure());
            }

            @Override
            public void onLocation(final Coord coord, final double distance) {
                activity.runOnUiThread(() -> handleLocation(distance, coord));
            }
        });

        locationFlow = new GpsLocationTracker(activity, isGranted -> onPermissionResult(isGranted), result -> {
            onSettingsResult(result);
        }, result -> {
            onGpsResult(result);
        });

        locationFlow.setCallback(new GpsLocationTracker.GpsStateListener() {
            @Override
            public void onLocationUpdated() {
                Location deviceLocation = locationFlow.getLastLocation();
                // Mirror of the check in handleLocation: a GPS fix that is not newer than the
                // tracker's last fix is dropped.
                if (locationFlow.getLastUpdateTime() > locationTracker.getLastFixTime()) {
                    // A null location still clears the selection and notifies the listener, but it
                    // is not geocoded.
                    onDeviceLocation(deviceLocation == null  ? null : new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude()));
                    if (deviceLocation != null) {
                        resolveAddress(true);
                    }
                    // Asks the flow to stop updating once a fix has been accepted.
                    locationFlow.stopIfPermitted(App.getInstance());
                }
            }

            @Override
            public void onProgressChanged(final boolean locating) {
                if (locating) {
                    activity.showProgress();
                } else {
                    activity.hideProgress();
                }
            }
        });
    }

    /**
     * Marks permission as denied, shows the snackbar for the fine-location permission, and logs
     * the popup as closed against analyticsSource.
     */
    private void showPermissionRationale() {
        updatePermissionState(false);
        PermissionUtils.showPermissionSnackbar(activity, StringRes.location_permission_denied, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, false);

        EventTracker.trackSimplePopupAction("System_Allow_Location", "close", null, analyticsSource);
        analyticsSource = null;
    }

    /**
     * Only RESULT_OK is handled, and its data intent is read directly. A missing address yields
     * null address, city and street, and these still overwrite the stored values.
     */
    private void onChooseLocationResult(final MapCallbacks listener, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            GeoCoder.AddressData addressData = result.getData().getParcelableExtra("RESULT_ADDRESS");
            LatLng latLng = result.getData().getParcelableExtra("RESULT_LAT_LNG");
            onLocationSelected(latLng);
            onAddressSelected(addressData == null ? null : addressData.formattedAddress, addressData == null ? null : addressData.city, addressData == null ?null : addressData.street);

            ArrayList<MetroStation> metroStations = result.getData().getParcelableArrayListExtra("RESULT_METRO");
            if (metroStations != null) {
                listener.showMetroStations(metroStations);
            }
        }
    }

    /**
     * Keys must match restoreState. streetName is stored under streetStr.
     */
    public void saveState(Bundle outState) {
        outState.putParcelable("latLng", selectedLatLng);
        outState.putString("addressStr", addressStr);
        outState.putString("cityName", cityName);
        outState.putString("streetStr", streetName);
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setAddressWithStreetNumber(boolean addressWithStreetNumber) {
        this.addressWithStreetNumber = addressWithStreetNumber;
    }

    public void setSelectedLatLng(LatLng selectedLatLng) {
        this.selectedLatLng = selectedLatLng;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * When metro stations are preselected, the picker's address input is seeded with their first
     * city name instead of addressStr. A null or empty list falls back to addressStr. The list is
     * copied into an ArrayList because putParcelableArrayListExtra takes only that type.
     */
    public void openMapPicker(LatLng latLng, String addressStr, boolean showMetroTab, List<MetroStation> selectedMetroStations, String anlSrc) {
        Intent intent = new Intent(App.getInstance(), MapActivity.class)
                .putExtra("EXTRA_CHOOSE_LOCATION", true)
                .putExtra("EXTRA_SHOW_METRO_TAB", showMetroTab)
                .putExtra("EXTRA_ADDRESS_STR_INPUT", selectedMetroStations != null && !selectedMetroStations.isEmpty() ? MetroStation.findFirstCityName(selectedMetroStations) : addressStr)
                .putExtra("EXTRA_LOCATION", latLng)
                .putParcelableArrayListExtra("RESULT_METRO", selectedMetroStations == null ? null : new ArrayList<>(selectedMetroStations))
                .putExtra("EXTRA_ANL_SOURCE", anlSrc);
        settingsLauncher.launch(intent);
    }

    public void openMapWithCurrentLocation(boolean showMetroTab, List<MetroStation> selectedMetroStations, String anlSrc) {
        openMapPicker(selectedLatLng, addressStr, showMetroTab, selectedMetroStations, anlSrc);
    }

    /**
     * Tracking always starts first. The location-services prompt appears only when requestGps is
     * true and the flow is not already locating. Result callbacks pass false so that returning
     * from a prompt does not open it again.
     */
    public void checkLocationServices(boolean requestGps) {
        locationFlow.startTracking(activity);
        if (!locationFlow.isLocating() && requestGps) {
            locationFlow.checkLocationServices(activity, App.getInstance().getString(UserRole.isRecruiter() ? StringRes.location_services_message_recruiter : StringRes.location_services_message));
        }
    }

    /**
     * On Android 12 (S) and up, the request goes through the GPS flow. Below that, LocationTracker
     * starts directly when permission is held. Otherwise the system permission dialog opens, and
     * its result arrives in onLocationPermissionResult.
     */
    public void requestLocation(String analyticsSource) {
        this.analyticsSource = analyticsSource;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkLocationServices(true);
        } else if (DeviceUtils2.hasLocationPermission(activity)) {
            locationTracker.startTracking();
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            Logger2.error("LocationChooserDelegate", "!PERMISSION_GRANTED");
        }
    }

    /**
     * Geocoding is asynchronous, and its result reaches onAddressSelected later. For the default
     * location, both the address and the city become the default-location text, and the street is
     * null.
     */
    public void resolveAddress(boolean showProgress) {
        // the default location (compared to 4 decimal places) is not geocoded
        if (UserLocation.getDefaultLocation().equalsAtPrecision(selectedLatLng, 4)) {
            final String noAddrStr = App.getInstance().getString(StringRes.default_location_address);
            onAddressSelected(noAddrStr, noAddrStr, null);
        } else {
            GeoCoder geoCoder = new GeoCoder();
            geoCoder.decodeCoordinates(activity.baseDelegate, showProgress, selectedLatLng, addressWithStreetNumber, this::onAddressSelected);
        }
    }

    /**
     * Releases both sources. requestLocation or checkLocationServices starts them again.
     */
    public void stopLocationUpdates() {
        locationFlow.release(activity);
        locationTracker.stopTracking();
    }

    public String getAddressStr() {
        return addressStr;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLng getSelectedLatLng() {
        return selectedLatLng;
    }

    public String getStreetName() {
        return streetName;
    }

    /**
     * The first argument is stored as addressStr, the second as cityName and the third as
     * streetName. All three are then passed to the listener unchanged.
     */
    public void onAddressSelected(String streetName, String cityName, String streetNumber) {
        Logger2.info("LocationChooserDelegate", "onAddressStrSelected " + cityName + " " + streetName);
        this.addressStr = streetName;
        this.cityName = cityName;
        this.streetName = streetNumber;
        listener.showAddress(streetName, cityName, streetNumber);
    }

    /**
     * Updates both this instance's selection and the shared static last device position, then
     * reports the position as picked.
     */
    public void onDeviceLocation(LatLng latLng) {
        Logger2.info("LocationChooserDelegate", "onDeviceLocation " + latLng);
        this.selectedLatLng = latLng;
        lastDeviceLatLng = latLng;
        listener.onLocationPicked(latLng);
    }

    /**
     * GPS and settings results both restart tracking without a new prompt. A cancelled GPS request
     * always clears the selection. A cancelled settings screen clears it only when the flow is not
     * locating.
     */
    private void onGpsResult(ActivityResult result) {
        checkLocationServices(false);
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            onLocationSelected(null);
        }
    }

    private void onSettingsResult(ActivityResult result) {
        checkLocationServices(false);
        if (result.getResultCode() == Activity.RESULT_CANCELED && !locationFlow.isLocating()) {
            onLocationSelected(null);
        }
    }

    /**
     * The listener's setLoading receives the approval flag itself.
     */
    public void updatePermissionState(boolean isApproved) {
        permissionDenied = !isApproved;
        listener.setLoading(isApproved);
    }

    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            updatePermissionState(true);
            checkLocationServices(true);
        } else {
            showPermissionRationale();
        }
    }

    private void onLocationPermissionResult(final BaseActivity activity, Boolean isGranted) {
        // the current permission state is checked instead of the callback result
        if (DeviceUtils2.hasLocationPermission(activity)) {
            updatePermissionState(true);
            locationTracker.startTracking();

            // Logged as allow_always whenever permission is present after the dialog closes.
            EventTracker.trackSimplePopupAction("System_Allow_Location", "allow_always", null, analyticsSource);
            analyticsSource = null;
        } else {
            showPermissionRationale();
        }
    }

    /**
     * Unlike onDeviceLocation, this leaves the shared last device position alone and moves the
     * camera instead of reporting a pick. A null position is passed through to moveCamera.
     */
    public void onLocationSelected(LatLng latLng) {
        Logger2.info("LocationChooserDelegate", "onLocationSelected " + latLng);
        this.selectedLatLng = latLng;
        listener.moveCamera(latLng);
    }

    /**
     * A null bundle leaves every field as it is.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            selectedLatLng = (LatLng)state.getParcelable("latLng");
            addressStr = state.getString("addressStr");
            cityName = state.getString("cityName");
            streetName = state.getString("streetStr");
        }
    }

    /**
     * Resumes tracking when permission was denied earlier but is now held, for example after it
     * was granted while the activity was paused.
     */
    public void onResume() {
        if (permissionDenied && DeviceUtils2.hasLocationPermission(activity)) {
            updatePermissionState(true);
            checkLocationServices(true);
        }
    }
}
