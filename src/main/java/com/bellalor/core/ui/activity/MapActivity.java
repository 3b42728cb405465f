/*
 * Lets the user pick a location on a map or through address autocomplete, or, when an intent extra
 * enables it, a set of metro stations in a second tab, and returns the choice to the caller
 * through setResult. onCreate reads the intent extras, builds the map view through MapDelegate,
 * wires the Places autocomplete and, if enabled, the metro tab; map lifecycle calls are forwarded
 * to MapDelegate only when mapReady is set and mapFailed is not. The selected point lives in
 * uiDelegate and is updated both by camera idle events and by autocomplete picks, while
 * placeSelected and manualAddress decide whether the fab may return a result and which address
 * form it returns. Metro stations are loaded by MetroStationLoader for the current point and come
 * back as load states that drive the adapter and enable or disable the tab. User actions are
 * reported to EventTracker, with lastLat, lastLng and lastAddress carrying the previous values
 * from one report to the next.
 */
package com.bellalor.core.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.BaseListAdapter;
import adapters.HeaderUtils;
import adapters.MetroStationAdapter;
import adapters.PlaceAutocompleteAdapter;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import app.ui.binding2.MapScreenBinding;
import app.ui.binding2.StationSearchBinding;

import analytics.EventTracker;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.actions.LoadStates;
import com.bellalor.core.actions.MetroStationLoader;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.GeoCoder;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import mapsupport.MapsInit;
import mapsupport.MapReadyCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import maps.wrapper.BitmapDescriptorWrapper;
import maps.wrapper.CameraUpdateWrapper;
import maps.wrapper.CircleOptionsWrapper;
import maps.wrapper.LatLng;
import maps.wrapper.MapDelegate;
import maps.wrapper.MapOptionsWrapper;
import maps.wrapper.MapResolver;
import maps.wrapper.MapResolverException;
import maps.wrapper.MapWrapper;
import maps.wrapper.MarkerOptionsWrapper;
import maps.wrapper.UiSettingsWrapper;

/**
 * Receives the ready map through onMapReady and handles clicks on the fab, the clear-address image
 * and the my-location button, told apart by view id in onClick.
 */
public class MapActivity extends BaseActivity implements MapReadyCallback, View.OnClickListener {

    /**
     * Created in setupMap; it owns the map view and receives the forwarded lifecycle calls.
     */
    MapDelegate mapDelegate;
    private MapScreenBinding viewBinding;
    /**
     * Stays null until onMapReady delivers the map, so the methods that need a position fall back
     * to the point stored in uiDelegate.
     */
    private MapWrapper googleMap;
    private PlaceAutocompleteAdapter placesAdapter;
    private PlacesClient placesClient;
    private Location currentLocation;
    /**
     * Set by the my-location button. While it is true, initGoogleMap animates to deviceLatLng
     * instead of calling updateMapCamera, and onLocationPicked calls refreshLocation again. The
     * camera animation callbacks clear it.
     */
    private boolean locating = false;
    private boolean permissionRequested;
    /**
     * chooseLocation is picker mode (aim view, fab and search card). customMap skips markers and
     * camera moves. focused means the default location was already shown and is saved across
     * recreation. initializing, mapReady and mapFailed record the outcome of MapDelegate setup.
     * resumed and mapPaused follow the lifecycle.
     */
    private boolean chooseLocation, customMap, focused, initializing, mapReady, resumed, mapPaused, mapFailed;
    private boolean circleMarker;
    private boolean showMetroTab;
    /**
     * A non-empty value stops the first camera idle event from replacing the address that was
     * passed in.
     */
    private String initialAddress;
    private LatLng deviceLatLng;
    /**
     * True when the point came from an autocomplete pick while the field held text; the fab then
     * returns only the typed text as the address.
     */
    private boolean manualAddress;
    /**
     * Holds the last non-empty text typed into the search field, even after the field is cleared.
     */
    private String typedAddress;
    /**
     * lastLat, lastLng and lastAddress are sent to analytics as the previous values and are
     * overwritten after every logMapAction call.
     */
    private Double lastLat;
    private Double lastLng;
    private String lastAddress;
    /**
     * The fab refuses to return a result while this is false.
     */
    private boolean placeSelected;
    /**
     * 0 is the map tab and 1 is the metro tab.
     */
    private int currentTab;
    /**
     * Assigned only when the adapter asks the header provider for its placeholder, so code that
     * reads it needs the metro header to exist.
     */
    private StationSearchBinding metroBinding;

    /**
     * onCreate replaces this set with the contents of the RESULT_METRO extra, and the same set is
     * returned under that key.
     */
    private Set<MetroStation> selectedStations = new HashSet<>();

    private final MetroStationAdapter metroAdapter = new MetroStationAdapter();
    private final MetroStationLoader metroLoader = new MetroStationLoader();

    private final AdapterView.OnItemClickListener autocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final PlaceAutocompleteAdapter.Suggestion item = placesAdapter.getItem(position);
            if (item == null) return;

            Logger2.info(logTag, item.placeId + " Autocomplete item selected: " + item.text);

            // A suggestion that carries coordinates is applied at once. One with neither
            // coordinates nor a placeId is ignored without a fetch.
            if (item.latLng != null || TextUtils.isEmpty(item.placeId)) {
                if (item.latLng != null) {
                    onPlaceSelected(item.latLng);
                }
                return;
            }

            // placesClient is null when Places.createClient threw in setupAutocomplete, so place
            // details cannot be fetched.
            if (placesClient == null) {
                return;
            }

            // Only the location and display name are requested. The suggestion's session token
            // ties this fetch to the autocomplete session it came from.
            final FetchPlaceRequest placeRequest = FetchPlaceRequest.builder(item.placeId, Arrays.asList(Place.Field.LOCATION, Place.Field.DISPLAY_NAME))
                    .setSessionToken(item.sessionToken)
                    .build();

            final Task<FetchPlaceResponse> task = placesClient.fetchPlace(placeRequest);

            // The token is reset once the fetch is issued, so the next typing starts a new
            // autocomplete session.
            placesAdapter.resetSessionToken();

            task
                    .addOnSuccessListener(response -> onFetchSuccess(task, response))
                    .addOnFailureListener(exception -> onFetchFailure(exception));
        }

        private void onFetchSuccess(Task<FetchPlaceResponse> task, FetchPlaceResponse response) {
            final Place place = task.getResult().getPlace();

            Logger2.info(logTag, "Place details received: " + place.getLocation() + " " + place.getDisplayName());

            // The fetched coordinates take the same path as a suggestion that already carried
            // them.
            onPlaceSelected(new LatLng(place.getLocation().latitude, place.getLocation().longitude));
        }

        // A failed fetch is only logged, and the current selection stays as it was.
        private void onFetchFailure(Exception exception) {
            Logger2.logException(exception);

            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Logger2.info(logTag, "Place not found: " + apiException.getStatusCode());
            }
        }

    };

    private final MapWrapper.CameraIdleListener cameraIdleListener = new MapWrapper.CameraIdleListener() {
        // lastCenter and moved persist across idle events for as long as the listener exists.
        LatLng lastCenter;
        boolean moved;

        @Override
        public void onCameraIdle() {
            // mapPaused is set in onPause and cleared in onPostResume, so idle events fired while
            // the map is paused or cleared cannot rewrite the stored point.
            if (mapPaused) return;
            // Each idle event that is not suppressed writes the camera target into uiDelegate, so
            // the stored point follows the map center.
            uiDelegate.setSelectedLatLng(googleMap.getCameraPosition().target);
            // Compares by LatLng.equals against the center recorded on the previous handled idle,
            // and is true on the first one because lastCenter is still null.
            final boolean tenMetersLatLngChanged = lastCenter == null || !lastCenter.equals(uiDelegate.getSelectedLatLng());

            // Runs only in choose-location mode and while the search field is unfocused, so text
            // the user is typing is never replaced.
            if (uiDelegate.getSelectedLatLng() != null && !viewBinding.addressEditText.hasFocus() && chooseLocation) {
                // The first idle event with a non-empty initialAddress keeps that address.
                // Example: the first idle skips this block and sets moved to true, and from the
                // second idle on the address is requested for each new center.
                if (moved || TextUtils.isEmpty(initialAddress)) {
                    uiDelegate.setAddressWithStreetNumber(UserRole.isRecruiter());
                    // For a valid, changed point, the previous pick is discarded: both flags go
                    // false and the field is emptied, so the fab stays blocked until showAddress
                    // sets placeSelected again.
                    if (GpsLocationTracker.isValidLatLng(uiDelegate.getSelectedLatLng()) && tenMetersLatLngChanged) {
                        manualAddress = false;
                        placeSelected = false;
                        viewBinding.addressEditText.setText(null);
                        showProgressDialog(false);

                        logMapAction("change_location_map");

                        // Stations are reloaded for the new center; loadMetroStations does nothing
                        // unless the metro tab is enabled.
                        loadMetroStations();
                    }
                }
                // The center is recorded even when the address step was skipped. Example: a second
                // idle at the same target still requests the address but no longer clears the
                // field.
                lastCenter = uiDelegate.getSelectedLatLng();
                moved = true;
            }
        }
    };

    /**
     * Tab 0 shows the map and hides the list. On tab 0 the placeholder, which holds the reset
     * button, appears only when stations are selected. Tab 1 shows only the list. Any other value
     * leaves visibility as it was but still refreshes the panel.
     */
    private void updateTabVisibility() {
        if (currentTab == 0) {
            viewBinding.mapRootContainer.setVisibility(View.VISIBLE);
            viewBinding.mapButtonsContainer.setVisibility(View.VISIBLE);
            viewBinding.recyclerView.setVisibility(View.GONE);
            if (!selectedStations.isEmpty()) {
                viewBinding.placeholderContainer.setVisibility(View.VISIBLE);
            } else {
                viewBinding.placeholderContainer.setVisibility(View.GONE);
            }

            // On the metro tab the bottom bar is left to updateMetroPanel, which shows it whenever
            // the selection is non-empty.
            viewBinding.metroBottomNavigation.setVisibility(View.GONE);
        } else if (currentTab == 1) {
            viewBinding.mapRootContainer.setVisibility(View.GONE);
            viewBinding.mapButtonsContainer.setVisibility(View.GONE);
            viewBinding.recyclerView.setVisibility(View.VISIBLE);
            viewBinding.placeholderContainer.setVisibility(View.GONE);
        }

        updateMetroPanel();
    }

    /**
     * Reached only through onMetroLoadStateChanged, which runs only after loadMetroStations passes
     * its showMetroTab check, so tab 1 and its custom view exist.
     */
    private void setMetroTabDisabled(boolean disabled) {
        TabLayout.Tab tab = viewBinding.tabs.getTabAt(1);
        View tabView = tab.getCustomView();
        tab.view.setEnabled(!disabled);
        tabView.setEnabled(!disabled);

        TextView tabTitleTv = tabView.findViewById(ResourceIds.tabTitle);
        tabTitleTv.setEnabled(!disabled);

        // The title color depends on the enabled state, so it is recomputed after every change.
        updateMetroPanel();
    }

    private void setupAutocomplete() {
        // Initialize Places.
        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(StringRes.googlePlacesApiKey));

        // Create a new Places client instance.
        try {
            placesClient = Places.createClient(this);
        } catch (Exception e) {
            Logger2.logException(e);
            // When client creation fails, the search card is hidden, but the adapter below is
            // still created with a null client.
            viewBinding.addressEditTextCard.setVisibility(View.GONE);
        }

        placesAdapter = new PlaceAutocompleteAdapter(this, placesClient);
        viewBinding.addressEditText.setAdapter(placesAdapter);

        viewBinding.addressEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        viewBinding.addressEditText.setAutoCompleteDelay(1700);
        // setThreshold is the standard minimum number of typed characters before the suggestion
        // list can show.
        viewBinding.addressEditText.setThreshold(2);
        viewBinding.addressEditText.setSearchThreshold(3);
        viewBinding.addressEditText.setOnItemClickListener(autocompleteClickListener);
        viewBinding.addressEditText.setOnEditorActionListener((view, actionId, event) -> onSearchEditorAction(view, actionId, event));

        ViewUtils.setOnTextChangedAction(viewBinding.addressEditText, this::onSearchTextChanged);
        // The initial address is shown first, and focus is cleared afterwards because the camera
        // idle listener and showAddress only write to an unfocused field.
        if (!TextUtils.isEmpty(initialAddress)) {
            viewBinding.addressEditText.setText(initialAddress);
        }
        viewBinding.addressEditText.clearFocus();
    }

    private void setupMap() {
        mapDelegate = new MapDelegate();
        MapOptionsWrapper options = null;
        try {
            // If resolving fails, options stay null and creating the view is still attempted with
            // them.
            options = MapResolver.resolve(this, ApiConfig.getMapsConfig());
        } catch (MapResolverException e) {
            e.printStackTrace();
        }
        View mapView = null;
        try {
            mapView = mapDelegate.createMapView(this, options, ApiConfig.getMapsConfig());
        } catch (MapResolverException e) {
            // A failed map view is logged along with the Google and Huawei service availability.
            // No view is added, so the map never reports ready through this view.
            Logger2.logToCrashlytics("map", "GoogleApiAvailability=" + DeviceUtils2.isGmsAvailable() +
                    " HuaweiApiAvailability=" + DeviceUtils2.isHmsAvailable());
            Logger2.logException(e);
        }
        if (mapView != null) {
            viewBinding.mapContainer.addView(mapView);
        }

        viewBinding.fab.setOnClickListener(this);

        viewBinding.clearAddressImage.setOnClickListener(this);

        viewBinding.myLocationButton.setOnClickListener(this);

        // Moves focus off the search field so that idle events and showAddress may update the
        // address.
        focusDefaultView();
        // When a map gesture starts, the keyboard is hidden and focus is pulled away. The end of a
        // gesture does nothing.
        viewBinding.mapContainer.setListener(moving -> onMapGestureChanged(moving));
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // Code writes to the field only while it is unfocused (see showAddress and the camera idle
        // listener), so with filtering tied to focus those writes run with filtering off.
        viewBinding.addressEditText.setFilteringEnabled(hasFocus);
    }

    private boolean onSearchEditorAction(TextView tv, int actionId, KeyEvent key) {
        // Enter or the IME search action runs filtering immediately and consumes the event. Any
        // other action returns false and is left to the default handling.
        if ((key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_SEARCH)) { // Enter Key
            viewBinding.addressEditText.performManualFiltering();
            return true;
        }
        return false;
    }

    /**
     * Any edit discards the previous pick, so the fab refuses until a place is selected again. An
     * empty field leaves typedAddress at its last non-empty value.
     */
    private void onSearchTextChanged() {
        manualAddress = false;
        placeSelected = false;
        if (!TextHelper.isEmpty2(viewBinding.addressEditText.getText())) {
            typedAddress = viewBinding.addressEditText.getText().toString();
        }
    }

    private void onMapGestureChanged(boolean gestureStarted) {
        if (gestureStarted) {
            ViewUtils.hideKeyboard(MapActivity.this);
            focusDefaultView();
        }
    }

    @SuppressWarnings("unchecked")
    private void onMetroLoadStateChanged(LoadStates.LoadState state) {
        if (state == LoadStates.LoadState.LOADING) {
            setMetroTabDisabled(true);
            metroAdapter.clear();
            metroAdapter.finishLoading();
        } else if (state == LoadStates.LoadState.LOADED) {
            metroAdapter.removeLoading();
            // For LOADED the data is cast to a station list and for ERROR to
            // RequestRunner.ErrorResult; other data types would throw ClassCastException.
            List<MetroStation> list = (List<MetroStation>) state.getData();
            boolean emptyList = list == null || list.isEmpty();
            setMetroTabDisabled(emptyList);
            if (!emptyList) {
                metroAdapter.appendItems(list);
            } else {
                metroAdapter.showLoading();
            }

        } else if (state == LoadStates.LoadState.ERROR) {
            setMetroTabDisabled(false);
            metroAdapter.showRetry(((RequestRunner.ErrorResult) state.getData()).errorType);
        }
    }

    private void onNavigateUp(View v) {
        onBackPressed();
    }

    private void onMapReadyDeferred(MapWrapper googleMap) throws Throwable {
        initGoogleMap(googleMap);
    }

    private void onMetroStationClicked(View v, MetroStation item) {
        // The ids of checked stations are collected before and after the toggle, and both lists
        // are sent to analytics.
        List<String> before = new ArrayList<>();
        for (MetroStation station : metroAdapter.getItems()) {
            if (station.checked) {
                before.add(station.id);
            }
        }

        item.checked = !item.checked;
        metroAdapter.updateOrRemove(item, false);

        if (item.checked) {
            // A newly checked station takes the current point when one exists. Its membership in
            // selectedStations follows its checked flag.
            if (uiDelegate.getSelectedLatLng() != null) {
                item.latLng = uiDelegate.getSelectedLatLng();
            }
            selectedStations.add(item);

        } else {
            selectedStations.remove(item);
        }

        List<String> after = new ArrayList<>();
        for (MetroStation station : metroAdapter.getItems()) {
            if (station.checked) {
                after.add(station.id);
            }
        }

        updateMetroPanel();

        // At most three ids are sent for each side. Example: with a, b, c and d checked before the
        // click, the value sent is "a, b, c". The station search text is read from metroBinding,
        // so the header must already exist.
        EventTracker.trackSelectLocationCandidate(
                getIntent().getStringExtra("EXTRA_ANL_SOURCE"),
                "metro",
                "change_metro_list",
                TextHelper.nullToEmpty(metroBinding.stationNameEditText.getText()),
                TextHelper.joinNonEmpty(", ", before.subList(0, Math.min(before.size(), 3))),
                TextHelper.joinNonEmpty(", ", after.subList(0, Math.min(after.size(), 3))),
                null, null,
                null, null
        );
    }

    private void onClearSelectionClick(View v) {
        clearMetroSelection();
    }

    /**
     * The reset button on the map tab's placeholder clears the stations, reapplies visibility so
     * the now-unneeded placeholder hides, and starts locating again.
     */
    private void onResetMapClick(View v) {
        clearMetroSelection();
        updateTabVisibility();
        refreshLocation();
    }

    private void onConfirmMetroClick(View v) {
        // The result carries only RESULT_METRO, a list copied from the set, with no coordinates or
        // address.
        EventTracker.trackSelectLocationClick(
                getIntent().getStringExtra("EXTRA_ANL_SOURCE"),
                currentTab == 0 ? "map" : (currentTab == 1 ? "metro" : ""),
                MetroStation.getTransliteratedNames(new ArrayList<>(selectedStations)),
                null,
                null,
                null,
                null
        );

        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra("RESULT_METRO", new ArrayList<>(selectedStations)));
        finish();
    }

    /**
     * The adapter's load-more callback reports the panel state, and stations are loaded only when
     * it opens.
     */
    private void onMetroPanelToggled(int position, boolean opened) {
        if (opened) {
            loadMetroStations();
        }
    }

    /**
     * Without a selected point, the city name of the first selected station is sent instead. The
     * selection is passed as a new list, and results come back through onMetroLoadStateChanged.
     */
    private void loadMetroStations() {
        if (!showMetroTab) return;
        metroLoader.loadMetroStations(
                this,
                uiDelegate.getSelectedLatLng(),
                uiDelegate.getSelectedLatLng() == null ? MetroStation.findFirstCityName(new ArrayList<>(selectedStations)) : null,
                new ArrayList<>(selectedStations),
                state -> onMetroLoadStateChanged(state)
        );
    }

    private void initGoogleMap(MapWrapper googleMap) {
        this.googleMap = googleMap;
        // Overlays left from a previous map instance are removed before the map is configured.
        clearMap();
        UiSettingsWrapper settings = googleMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setZoomControlsEnabled(true);
        settings.setMapToolbarEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setRotateGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setTiltGesturesEnabled(false);

        // Zoom is capped at 19. The idle listener is attached only here, so idle handling starts
        // only once the map is ready.
        googleMap.setMaxZoomPreference(19.0f);
        googleMap.setOnCameraIdleListener(cameraIdleListener);
        // While a my-location request is pending, the stored point is not applied, so the
        // animation below decides the camera.
        if (!locating) {
            updateMapCamera();
        }

        // With no valid stored point, the map shows the default location at zoom 6 with the
        // default name, once per activity: focused is saved, so recreation does not repeat it.
        // Custom maps skip this.
        if (!GpsLocationTracker.isValidLatLng(uiDelegate.getSelectedLatLng())) {
            if (!focused && !customMap) {
                try {
                    focused = true;
                    viewBinding.addressEditText.setText(StringRes.defaultLocationName);
                    googleMap.moveCamera(CameraUpdateWrapper.newLatLngZoom(UserLocation.getDefaultLocation(), 6f));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // If deviceLatLng is known, the camera animates to zoom 16 over 600 ms, and both finishing
        // and cancelling clear locating. If it is null, locating stays true until a later
        // map-ready call.
        if (locating) {
            try {
                if (deviceLatLng != null) {
                    googleMap.animateCameraWithCallback(CameraUpdateWrapper.newLatLngZoom(deviceLatLng, 16f), 600, new MapWrapper.CameraAnimationCallback() {
                        @Override
                        public void onCancel() {
                            locating = false;
                        }

                        @Override
                        public void onFinish() {
                            locating = false;
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Custom maps get neither overlays nor camera moves. In view-only mode the stored point is
     * drawn as a circle of radius 1000.0 or as a marker, while choose mode relies on the centered
     * aim view. The camera moves to zoom 14 only when its target differs from the stored point.
     */
    private void updateMapCamera(){
        if (customMap) return;
        if (uiDelegate.getSelectedLatLng() != null && googleMap != null) {
            if (!chooseLocation) {
                if (circleMarker) {
                    googleMap.addCircle(new CircleOptionsWrapper()
                            .setCenter(uiDelegate.getSelectedLatLng())
                            .setRadius(1000.0d)
                            .setFillColor(ContextCompat.getColor(this, ColorRes.circleFill))).setZIndex(0);
                } else {
                    googleMap.addMarker(new MarkerOptionsWrapper()
                            .setPosition(uiDelegate.getSelectedLatLng())
                            .setIcon(BitmapDescriptorWrapper.fromResource(IconIds.mapMarker)));
                }
            }
            if (!googleMap.getCameraPosition().target.equals(uiDelegate.getSelectedLatLng())) {
                googleMap.moveCamera(CameraUpdateWrapper.newLatLngZoom(uiDelegate.getSelectedLatLng(), 14.0f));
            }
        }
    }

    /**
     * Every loaded item is unchecked and all rows are refreshed; when nothing has been loaded,
     * getItems is null and only the set is cleared.
     */
    private void clearMetroSelection() {
        selectedStations.clear();
        if (metroAdapter.getItems() != null) {
            for (MetroStation station : metroAdapter.getItems()) {
                station.checked = false;
            }
            metroAdapter.notifyItemRangeChanged(0, metroAdapter.getItemCount());
        }

        updateMetroPanel();

        // Reads the search text from metroBinding, so the metro header must already have been
        // created.
        EventTracker.trackSelectLocationCandidate(
                getIntent().getStringExtra("EXTRA_ANL_SOURCE"),
                "metro",
                "clear_metro",
                TextHelper.nullToEmpty(metroBinding.stationNameEditText.getText()),
                null,
                null,
                null, null,
                null, null
        );
    }

    /**
     * placeSelected becomes true only for valid coordinates with text in the field, and
     * manualAddress copies it so the fab returns the typed text. lastAddress takes typedAddress
     * here so logMapAction reports it as the previous value.
     */
    private void onPlaceSelected(LatLng latLng) {
        uiDelegate.setSelectedLatLng(latLng);
        placeSelected = GpsLocationTracker.isValidCoordinate(latLng.latitude, latLng.longitude) && !TextHelper.isEmpty2(viewBinding.addressEditText.getText());
        manualAddress = placeSelected;
        lastAddress = typedAddress;
        ViewUtils.hideKeyboard(MapActivity.this);
        updateMapCamera();
        logMapAction("select_address");
    }

    private void logMapAction(String actionType) {
        // The position comes from the camera when the map exists and from the stored point
        // otherwise. A null position sends null coordinates.
        LatLng pos = googleMap == null ? uiDelegate.getSelectedLatLng() : googleMap.getCameraPosition().target;
        Double lat = pos == null ? null : pos.latitude;
        Double lng = pos == null ? null : pos.longitude;
        EventTracker.trackSelectLocationCandidate(
                getIntent().getStringExtra("EXTRA_ANL_SOURCE"),
                "map",
                actionType,
                typedAddress,
                lastAddress,
                viewBinding.addressEditText.getText().toString(),
                lastLat, lastLng,
                lat, lng
        );
        // Storing the values after the report makes them the previous values of the next call.
        // Example: the first call sends null as lastLat, and the second sends the first call's
        // latitude.
        lastLat = lat;
        lastLng = lng;
        lastAddress = viewBinding.addressEditText.getText().toString();
    }

    private void setupMetroTab() {
        if (!showMetroTab) return;

        getSupportActionBar().setTitle(StringRes.actionBarTitle);

        viewBinding.tabs.setVisibility(View.VISIBLE);
        viewBinding.tabs.removeAllTabs();
        // Two custom tabs are added, map at index 0 and metro at index 1. Passing false means
        // adding them selects nothing.
        for (String title : new String[] {
                App.getInstance().getString(StringRes.tabMapTitle),
                App.getInstance().getString(StringRes.tabMetroTitle)
        }) {
            View v = ViewUtils.inflate(MapActivity.this, LayoutIds.tabItem);
            TextView titleTv = v.findViewById(ResourceIds.tabTitle);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            titleTv.setText(title);
            titleTv.setTypeface(FontUtils.getDefaultTypeface());
            viewBinding.tabs.addTab(viewBinding.tabs.newTab().setCustomView(v), false);
        }

        viewBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The previous tab is kept before currentTab is overwritten, so analytics gets
                // both the old and the new type.
                int prevTab = currentTab;
                currentTab = tab.getPosition();
                MapActivity.this.updateTabVisibility();

                if (currentTab == 1) {
                    loadMetroStations();
                }

                // The same coordinates are sent as both old and new position because switching
                // tabs does not move the point.
                EventTracker.trackSelectLocationCandidate(
                        getIntent().getStringExtra("EXTRA_ANL_SOURCE"),
                        currentTab == 0 ? "map" : (currentTab == 1 ? "metro" : ""),
                        "change_type",
                        null,
                        prevTab == 0 ? "map" : (prevTab == 1 ? "metro" : ""),
                        currentTab == 0 ? "map" : (currentTab == 1 ? "metro" : ""),
                        uiDelegate.getSelectedLatLng() == null ? null : uiDelegate.getSelectedLatLng().latitude,
                        uiDelegate.getSelectedLatLng() == null ? null : uiDelegate.getSelectedLatLng().longitude,
                        uiDelegate.getSelectedLatLng() == null ? null : uiDelegate.getSelectedLatLng().latitude,
                        uiDelegate.getSelectedLatLng() == null ? null : uiDelegate.getSelectedLatLng().longitude
                );
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the metro tab scrolls the list back to the top.
                if (currentTab == 1) {
                    viewBinding.recyclerView.smoothScrollToPosition(0);
                }
            }
        });
        // Moves the indicator to currentTab without going through onTabSelected.
        viewBinding.tabs.setScrollPosition(currentTab, 0, true);

        metroAdapter.throttleClicks = false;
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(MapActivity.this));
        viewBinding.recyclerView.setAdapter(metroAdapter);

        // Supplies the station search header shown above the list and filters the loaded stations
        // by its text.
        metroAdapter.setHeaderProvider(new BaseListAdapter.HeaderProvider() {

            private void onTextChanged() {
                // The text is lowercased but not trimmed; trimming only decides the clear icon.
                // Example: " a" matches only names that contain a space followed by a.
                final String text = metroBinding.stationNameEditText.getText().toString().toLowerCase();

                metroBinding.clearImage.setVisibility(text.trim().length() > 0 ? View.VISIBLE : View.GONE);

                List<MetroStation> filteredItems = new ArrayList<>();
                if (metroLoader.stations != null) {
                    for (int i = 0; i < metroLoader.stations.size(); i++) {
                        final MetroStation station = metroLoader.stations.get(i);
                        // Null entries and entries without a name are skipped, so they never
                        // appear while filtering.
                        if (station == null || station.name == null) continue;

                        if (station.name.toLowerCase().contains(text)) {
                            filteredItems.add(station);
                        }
                    }
                }
                // An empty query matches every named station, since contains("") is always true.
                metroAdapter.replaceAll(filteredItems);

                if (filteredItems.isEmpty()) {
                    // An empty result shows the loading row, the same as an empty LOADED state.
                    metroAdapter.showLoading();
                }
            }

            private void onClearClick(View v) {
                metroBinding.stationNameEditText.setText("");
            }

            private static boolean onEditorAction(TextView tv, int actionId, KeyEvent key) {
                // Enter or the search action is consumed so the keyboard takes no default action.
                // Nothing else happens.
                return (key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_SEARCH);
            }

            @Override
            public boolean isStickyHeader() {
                return HeaderUtils.isStickyHeader(this);
            }

            @Override
            public boolean isHeaderVisible() {
                return HeaderUtils.isHeaderVisible(this);
            }

            @Override
            public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
                // metroBinding is assigned here, and the text, clear and editor listeners are
                // attached to this header instance.
                metroBinding = StationSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

                ViewUtils.setOnTextChangedAction(metroBinding.stationNameEditText, this::onTextChanged);
                metroBinding.clearImage.setOnClickListener(v -> onClearClick(v));
                metroBinding.stationNameEditText.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

                return new BaseListAdapter.PlaceholderViewHolder(metroBinding.getRoot()) {
                    @Override
                    public void bind(Object item, int position) {
                        super.bind(item, position);
                    }
                };
            }
        });

        metroAdapter.setItemClickListener((v, item) -> onMetroStationClicked(v, item));

        viewBinding.resetMetroButton.setOnClickListener(v -> onClearSelectionClick(v));

        viewBinding.placeholderResetMetrosButton.setOnClickListener(v -> onResetMapClick(v));

        viewBinding.selectMetrosButton.setOnClickListener(v -> onConfirmMetroClick(v));

        // The adapter's load-more callback is used as the panel toggle.
        metroAdapter.setLoadMoreListener((position, opened) -> onMetroPanelToggled(position, opened));

        // The initial visibility follows the starting tab, and stations are loaded once at setup.
        updateTabVisibility();

        loadMetroStations();
    }

    /**
     * Does nothing when the metro tab is disabled, since tab 1 does not exist then.
     */
    private void updateMetroPanel() {
        if (!showMetroTab) return;

        viewBinding.metroBottomNavigation.setVisibility(selectedStations.isEmpty() ? View.GONE : View.VISIBLE);
        // The list gets 16dp side padding, 8dp top padding and 16dp plus the bar's height at the
        // bottom, so the last rows are not hidden behind the bottom bar.
        viewBinding.recyclerView.setPadding(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(8),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(16) + viewBinding.metroBottomNavigation.getHeight()
        );

        TabLayout.Tab tab = viewBinding.tabs.getTabAt(1);
        View tabView = tab.getCustomView();
        TextView tabTitleTv = tabView.findViewById(ResourceIds.tabTitle);

        // A disabled title gets the disabled color. Otherwise the color depends on whether the tab
        // is selected.
        int color = ContextCompat.getColor(this, tabTitleTv.isEnabled() ? (tab.isSelected() ? ColorRes.tabSelectedText : ColorRes.tabUnselectedText) : ColorRes.tabDisabledText);
        tabTitleTv.setTextColor(color);

        // With a selection, the title is followed by a non-breaking space and a count badge.
        // Example: with three stations, the badge reads "3".
        CharSequence tabTitle = selectedStations.isEmpty() ? App.getInstance().getString(StringRes.tabMetroTitle) : SpanTextBuilder.create()
                .appendStyledText(App.getInstance().getString(StringRes.tabMetroTitle), false, 12, color)
                .appendStyledText(TextHelper.NBSP, false, 14, 0)
                .appendBadgeWithMargin(
                        this,
                        String.format("%d", selectedStations.size()),
                        10,
                        ContextCompat.getColor(this, ColorRes.badgeText),
                        ContextCompat.getColor(this, ColorRes.badgeBackground),
                        false,
                        ViewUtils.dpToPx(8), ViewUtils.dpToPx(4),
                        ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3),
                        0, 0
                )
                .build();

        tabTitleTv.setText(tabTitle);

    }

    private void restoreState(Bundle savedInstanceState) {
        // If activity has been destroyed and recreated, restore the state from the previosState bundle
        if (savedInstanceState != null) {
            // Each of the three values is restored only when its key was saved.
            if (savedInstanceState.keySet().contains("currentLocation")) {
                currentLocation = savedInstanceState.getParcelable("currentLocation");
            }
            if (savedInstanceState.keySet().contains("isPermissionRequest")) {
                permissionRequested = savedInstanceState.getBoolean("isPermissionRequest");
            }
            if (savedInstanceState.keySet().contains("isFocused")) {
                focused = savedInstanceState.getBoolean("isFocused");
            }
        }
    }

    /**
     * Removes everything drawn on the map; any exception is only printed.
     */
    public void clearMap() {
        try {
            if (googleMap != null) {
                googleMap.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(MapWrapper googleMap) {
        Logger2.runOnMainThread(() -> onMapReadyDeferred(googleMap));
    }

    /**
     * Moves focus to the button container, away from the search field.
     */
    void focusDefaultView() {
        viewBinding.mapButtonsContainer.requestFocus();
    }

    @Override
    public void showAddress(String addressStr, String city, String shortAddressStr) {
        super.showAddress(addressStr, city, shortAddressStr);
        // A focused field is left alone, so the user's typing is not overwritten. Otherwise the
        // address fills the field, the cursor goes to the end, and a non-empty address makes the
        // fab usable.
        if (!viewBinding.addressEditText.hasFocus()) {
            viewBinding.addressEditText.setText(addressStr);
            viewBinding.addressEditText.setSelection(viewBinding.addressEditText.length());
            placeSelected = !TextHelper.isEmpty2(addressStr);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onLocationPicked(LatLng latLng) {
        super.onLocationPicked(latLng);
        if (latLng != null) {
            // While a my-location request is pending, locating runs again. The my-location layer
            // is enabled only with permission and a ready map.
            this.deviceLatLng = latLng;
            if (locating) {
                refreshLocation();
            }

            // Enable my location in the map
            if (DeviceUtils2.hasLocationPermission(MapActivity.this)) {
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    public void refreshLocation() {
        // Does nothing until MapDelegate setup succeeded in onCreate.
        if (mapReady) {
            mapDelegate.locate(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel event is logged after the super call has handled back.
        logMapAction("cancel");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.fab) {
            // Collect data from the activity
            String addressStr = viewBinding.addressEditText.getText() == null ? null : viewBinding.addressEditText.getText().toString();
            // The camera target is used when the map exists, and the stored point otherwise.
            LatLng latLng = googleMap == null ? uiDelegate.getSelectedLatLng() : googleMap.getCameraPosition().target;

            // Without a point or a confirmed place, a toast is shown and the state is logged as an
            // exception, and no result is returned.
            if (latLng == null || !placeSelected) {
                ViewUtils.showToastResId(App.getInstance(), StringRes.errorLocationUnavailable);
                Logger2.logException(new Exception("MapActivity latLng=" + latLng + " placeSelected=" + placeSelected + " locDelegate.latLng==" + uiDelegate.getSelectedLatLng() + " map==" + googleMap));
                return;
            }

            EventTracker.trackSelectLocationClick(
                    getIntent().getStringExtra("EXTRA_ANL_SOURCE"),
                    currentTab == 0 ? "map" : (currentTab == 1 ? "metro" : ""),
                    null,
                    typedAddress,
                    addressStr,
                    latLng.latitude,
                    latLng.longitude
            );

            // A manual pick returns AddressData with null city and street and only the typed text.
            // Otherwise the city, street and address held by uiDelegate are returned.
            Intent intent = new Intent()
                    .putExtra("RESULT_LAT_LNG", latLng)
                    .putExtra("RESULT_ADDRESS", manualAddress ? new GeoCoder.AddressData(null, null, addressStr)
                            : new GeoCoder.AddressData(uiDelegate.getCityName(), uiDelegate.getStreetName(), uiDelegate.getAddressStr()));
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == ResourceIds.clearAddressImage) {
            // Clearing the text triggers the text-changed action, which clears placeSelected, and
            // the keyboard is shown again for new input.
            viewBinding.addressEditText.clearText();
            ViewUtils.focusAndShowKeyboard(viewBinding.addressEditText);
            logMapAction("clear_address");
        } else if (v.getId() == ResourceIds.myLocationButton) {
            // locating is set before the location check so the incoming point animates the camera
            // and triggers refreshLocation.
            locating = true;
            checkLocationServices(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned inside this call, and setupMap reads it, so the order matters.
        setContentView((viewBinding = MapScreenBinding.inflate(getLayoutInflater())).getRoot());
        setupMap();

        setSupportActionBar(viewBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewBinding.toolbar.setNavigationOnClickListener(v -> onNavigateUp(v));

        // Reads the same RESULT_METRO key this screen returns, so a previous result can be passed
        // straight back in.
        selectedStations = getIntent().getParcelableArrayListExtra("RESULT_METRO") == null ? new HashSet<>()
                : new HashSet<>(getIntent().getParcelableArrayListExtra("RESULT_METRO"));

        // The stored point comes from EXTRA_LOCATION and may be null.
        uiDelegate.setSelectedLatLng(getIntent().getParcelableExtra("EXTRA_LOCATION"));
        initialAddress = getIntent().getStringExtra("EXTRA_ADDRESS_STR_INPUT");
        chooseLocation = getIntent().getBooleanExtra("EXTRA_CHOOSE_LOCATION", false);
        circleMarker = getIntent().getBooleanExtra("EXTRA_CIRCLE_MARKER", false);
        customMap = getIntent().getBooleanExtra("EXTRA_IS_CUSTOM_MAP", false);
        showMetroTab = getIntent().getBooleanExtra("EXTRA_SHOW_METRO_TAB", false);

        restoreState(savedInstanceState);

        // MapDelegate is set up and asked to locate. mapReady is set only if no step threw. On
        // failure, mapFailed blocks every lifecycle forward and initializing is reset.
        if (!mapReady && !initializing) {
            initializing = true;
            MapsInit.initialize(getApplicationContext());
            try {
                mapDelegate.onCreate(savedInstanceState);
                mapDelegate.locate(this);
                if (resumed) {
                    mapDelegate.onResume();
                }
                mapReady = true;
            } catch (Throwable e){
                mapFailed = true;
                Logger2.logException(e);
                initializing = false;
            }
        } else {
            refreshLocation();
        }

        // Choose mode shows the aim view, the fab and the search card. Otherwise all three are
        // hidden.
        if (chooseLocation) {
            viewBinding.aimView.setVisibility(View.VISIBLE);
            viewBinding.fab.show();
        } else {
            viewBinding.aimView.setVisibility(View.GONE);
            viewBinding.fab.hide();
        }
        viewBinding.addressEditTextCard.setVisibility(chooseLocation ? View.VISIBLE : View.GONE);

        setupAutocomplete();

        // A custom map hides the aim view and the fab even in choose mode, because this runs after
        // the choose-mode setup.
        if (customMap) {
            viewBinding.aimView.setVisibility(View.GONE);
            viewBinding.fab.hide();
        }
        if (showMetroTab) {
            // The screen starts on the metro tab when stations were passed in, and then the stored
            // point and city are taken from the first selected station.
            currentTab = selectedStations == null || selectedStations.isEmpty() ? 0 : 1;

            if (currentTab != 0) {
                uiDelegate.setSelectedLatLng(MetroStation.findFirstLatLng(new ArrayList<>(selectedStations)));
                uiDelegate.setCityName(MetroStation.findFirstCityName(new ArrayList<>(selectedStations)));
            }

            setupMetroTab();

        } else {
            // Without the metro tab, updateMetroPanel and loadMetroStations return early and the
            // metro header is never created.
            viewBinding.tabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Each lifecycle forward below uses the same guard, and any exception it throws is
            // only printed.
            if (!mapFailed && mapReady) {
                mapDelegate.onDestroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();

        // The metro loader is reset after the super call.
        metroLoader.reset();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            if (!mapFailed && mapReady) {
                mapDelegate.onLowMemory();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (!mapFailed && mapReady) {
                mapDelegate.onPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // mapPaused makes the idle listener ignore events while paused. The my-location layer is
        // turned off, overlays are cleared and a garbage collection is requested.
        mapPaused = true;
        if (googleMap != null) {
            if (DeviceUtils2.hasLocationPermission(MapActivity.this)) {
                googleMap.setMyLocationEnabled(false);
            }
            clearMap();
            System.gc();
        }
        resumed = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only runs after a pause: it clears the flag and starts locating again.
        if (mapPaused) {
            mapPaused = false;
            refreshLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!mapFailed && mapReady) {
                mapDelegate.onResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Read by MapDelegate setup in onCreate to decide whether to resume the delegate at once.
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only these three values are saved by the activity itself, and the map delegate then
        // saves its own state into the same bundle.
        outState.putParcelable("currentLocation", currentLocation);
        outState.putBoolean("isPermissionRequest", permissionRequested);
        outState.putBoolean("isFocused", focused);
        super.onSaveInstanceState(outState);
        try {
            if (!mapFailed && mapReady) {
                mapDelegate.onSaveInstanceState(outState);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!mapFailed && mapReady) {
                mapDelegate.onStart();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (!mapFailed && mapReady) {
                mapDelegate.onStop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
