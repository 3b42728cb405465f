/*
 * Lets the user view a location on a map or pick one, and returns the chosen coordinates and
 * address to the caller. Intent extras choose the mode. Display mode draws a pin or a 1000 m
 * circle. Choose mode shows the confirm panel, the FAB and an address search backed by Places
 * autocomplete. The MapView is prepared on a background executor and then wired on the main
 * thread, and lifecycle callbacks reach it only after that succeeds. Every onMapReady reruns
 * setupMap. Suggestion picks, camera moves and the FAB share location, addressResult and
 * locationChanged, and the FAB packs them into the result Intent.
 */
package com.bellalor.android.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.adapter.PlacesAdapter;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.databinding.ActivityMapBinding;
import com.bellalor.android.util.AddressResult;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.TaskRunner;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import java.util.Arrays;
import java.util.List;

/**
 * Активити для выбора адреса
 */
public class MapActivity extends BaseActivity2 implements OnMapReadyCallback, View.OnClickListener {

    ActivityMapBinding binding;

    /**
     * Set by the my-location button. While true, onLocationUpdated re-requests the map, setupMap
     * skips drawMarker and animates to lastLocation, and either animation callback clears it.
     */
    boolean myLocationRequested = false;

    PlacesAdapter adapter;

    PlacesClient placesClient;

    GoogleMap map;

    // Если выбираем локацию (без выбора локации она только для отображения)
    boolean chooseLocation;

    // Если рисуем радиус поиска
    boolean circleMarker;

    // Если дополнительно был введен адрес вручную
    String addressInput;
    // Текущий адрес
    String addressText;
    // Предыдущий адрес (для аналитики)
    String previousAddressText;
    // Предыдущие координаты (для аналитики)
    Double previousLatitude;
    Double previousLongitude;
    // Последний выбранный адрес
    AddressResult.Address addressResult;

    // Если был выбран адрес из подсказок
    boolean locationChanged;

    /**
     * Set in onPause, which strips the map, so that onPostResume requests the map again and
     * setupMap rebuilds it.
     */
    boolean paused;
    /**
     * Lets the deferred MapView setup call onResume itself if the activity has already resumed by
     * the time the posted work runs.
     */
    boolean resumed;
    /**
     * Set when MapView setup throws. After that, every lifecycle call to the MapView is skipped.
     */
    boolean mapError;

    boolean mapInitialized;

    /**
     * Set before the background init starts and reset if MapView setup fails.
     */
    boolean mapLoadRequested;

    /**
     * True once the fallback camera position has been applied. It is saved in instance state, so
     * later setupMap calls and recreations do not reset the camera.
     */
    boolean focused;

    boolean permissionRequested;
    Location currentLocation;

    /**
     * Hides the confirm panel and FAB, and skips both drawMarker and the fallback camera.
     */
    boolean customMap;

    /**
     * Latest non-null fix from onLocationUpdated, used as the target of the my-location animation.
     */
    LatLng lastLocation;

    @Override
    public void setSelectedAddress(String addressStr, String placeId, String sessionToken) {
        // Stores the resolved address as addressResult so the FAB returns it with its place id and
        // session token. locationChanged is set after setText, so a change callback fired by the
        // new text cannot reset it.
        super.setSelectedAddress(addressStr, placeId, sessionToken);
        // Обновим название локации если пользователь уже не сам ввел его
        if (!binding.addressSearch.hasFocus()) {
            binding.addressSearch.setText(addressStr);
            binding.addressSearch.setSelection(binding.addressSearch.length());
        }
        addressResult = new AddressResult.Address(placeId, sessionToken, addressStr);
        locationChanged = true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onLocationUpdated(LatLng lastLocation) {
        super.onLocationUpdated(lastLocation);
        // Null fixes are ignored entirely.
        if (lastLocation != null) {
            this.lastLocation = lastLocation;
            // Если нашли местоположение, перемещаемся к нему
            if (myLocationRequested) {
                // Goes through onMapReady to setupMap, which animates to this.lastLocation while
                // myLocationRequested is set.
                requestMapView();
            }
            // map.l(true) is called only with fine-location permission and a delivered map.
            // onPause calls map.l(false) under the same permission check.
            if (DeviceUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (map != null) {
                    map.l(true);
                }
            }
        }
    }

    /**
     * A suggestion that has coordinates, or has no place id, is selected directly. Otherwise the
     * place is fetched by id, asking only for LAT_LNG and NAME and reusing the suggestion's
     * session token.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            PlacesAdapter.Suggestion selectedSuggestion = adapter.getItem(position);
            if (selectedSuggestion != null) {
                ErrorLogger.logInfo(TAG, selectedSuggestion.placeId + " Autocomplete item selected: " + selectedSuggestion.text);
                if (selectedSuggestion.latLng != null || TextUtils.isEmpty(selectedSuggestion.placeId)) {
                    selectLocation(selectedSuggestion.latLng);
                } else {
                    // Copied here so logAnalytics reports the address typed before the pick as the
                    // previous one. logAnalytics then overwrites it with the field text.
                    previousAddressText = addressText;
                    logAnalytics("select_address");

                    // placesClient stays null if createClient threw in initPlaces. Picks that need
                    // a fetch then do nothing.
                    if (placesClient != null) {
                        final String placeId = selectedSuggestion.placeId;
                        List<Place.Field> placeFields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.NAME);
                        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                                .setSessionToken(selectedSuggestion.sessionToken)
                                .build();

                        final Task<FetchPlaceResponse> task = placesClient.fetchPlace(request);
                        adapter.clear();
                        task.addOnSuccessListener(response -> {
                            FetchPlaceResponse response1 = task.getResult();
                            if (response1 != null) {
                                Place place = response1.getPlace();
                                ErrorLogger.logInfo(TAG, "Place details received: " + place.getLatLng() + " " + place.getName());
                                // The name is only logged. selectLocation clears addressResult, so
                                // the FAB later returns the field text rather than this place.
                                selectLocation(place.getLatLng());
                            }
                        });
                        // A failed fetch only logs, and the suggestion list has already been
                        // cleared.
                        task.addOnFailureListener(e -> {
                            ErrorLogger.logError(e);
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;
                                ErrorLogger.logInfo(TAG, "Place not found: " + apiException.a());
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initListeners();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
        }

        binding.toolbar.setNavigationOnClickListener((v) -> MapActivity.this.onBackPressed());
        DrawableUtils.tintDrawable(this, binding.toolbar.getNavigationIcon(), R.color.colorAccent);

        // Координаты, которые хотим открыть (если есть)
        location = getIntent().getParcelableExtra("EXTRA_LOCATION");
        addressInput = getIntent().getStringExtra("EXTRA_ADDRESS_STR_INPUT");
        chooseLocation = getIntent().getBooleanExtra("EXTRA_CHOOSE_LOCATION", false);
        circleMarker = getIntent().getBooleanExtra("EXTRA_CIRCLE_MARKER", false);
        customMap = getIntent().getBooleanExtra("EXTRA_IS_CUSTOM_MAP", false);

        restoreState(savedInstanceState);

        if (mapInitialized || mapLoadRequested) {
            // При пересоздании активити нет смысла повторно грузить
            requestMapView();
        } else {
            mapLoadRequested = true;
            final TaskRunner taskRunner = getTaskRunner();
            prepareStartup();
            // MapsInitializer runs off the main thread and its errors are swallowed. The MapView
            // work is posted back to the main thread, and savedInstanceState is captured for
            // mapView.onCreate.
            App.getExecutor().execute(() -> {
                // Skips the whole setup if the map was initialized while this task waited.
                if (!mapInitialized) {
                    try {
                        MapsInitializer.initialize(getApplicationContext());
                    } catch (Throwable ignored) {
                    }
                    taskRunner.postToMain(() -> {
                        try {
                            binding.mapView.onCreate(savedInstanceState);
                            binding.mapView.getMapAsync(MapActivity.this);
                            if (resumed) {
                                binding.mapView.onResume();
                            }
                            mapInitialized = true;
                        } catch (Throwable e) {
                            // On failure, mapError stops all later MapView forwarding and
                            // mapLoadRequested is reset.
                            mapError = true;
                            ErrorLogger.logError(e);
                            mapLoadRequested = false;
                        }
                        // Runs after both success and failure, pairing with prepareStartup above.
                        onStartupComplete();
                    });
                }
            });
        }

        // customMap later hides the panel and FAB again, whatever this sets.
        if (chooseLocation) {
            binding.confirmPanel.setVisibility(View.VISIBLE);
            binding.fab.show();
        } else {
            binding.confirmPanel.setVisibility(View.GONE);
            binding.fab.hide();
        }

        // Сначала проверяем, доступен ли плагин
        binding.placesBanner.setVisibility(View.GONE);
        // Without Play services the banner stays hidden and initPlaces is skipped, so the adapter
        // and search listeners are never set up.
        if (DeviceUtils.isPlayServicesAvailable(this)) {
            binding.placesBanner.setVisibility(chooseLocation ? View.VISIBLE : View.GONE);
            initPlaces();
        }

        if (customMap) {
            // Скрываем кнопку и панель
            binding.confirmPanel.setVisibility(View.GONE);
            binding.fab.hide();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (!mapError && mapInitialized) {
                binding.mapView.onDestroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        try {
            if (!mapError && mapInitialized) {
                binding.mapView.onLowMemory();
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
            if (!mapError && mapInitialized) {
                binding.mapView.onPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        paused = true;
        if (map != null) {
            if (DeviceUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                map.l(false);
            }

            clearMap();
            map.s(null);
            map.p(null);
            map.q(null);
            map.n(null);
            map.o(null);
            map.m(null);
            map.r(null);

            System.gc();
        }

        resumed = false;
    }

    /**
     * Calls map.e() inside a catch-all. It does nothing until a map has been delivered.
     */
    public void clearMap() {
        if (map != null) {
            try {
                map.e();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (paused) {
            paused = false;
            requestMapView();
        }
    }

    /**
     * Runs on every map delivery, so it starts by clearing the map and reinstalls the settings and
     * the camera listener each time.
     */
    protected void setupMap(final GoogleMap map) {
        this.map = map;

        clearMap();
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.g(false);
        uiSettings.a(true);
        uiSettings.c(false);
        uiSettings.b(false);
        uiSettings.e(true);
        uiSettings.h(true);
        uiSettings.f(true);
        uiSettings.d(false);

        map.k(19.0F);

        final GoogleMap mapInstance = map;
        // Each camera event stores the target in location. In choose mode, with the field
        // unfocused, a valid moved target clears the field and addressResult and logs
        // change_location_map. The first event is skipped when addressInput is set, so a
        // pre-filled address survives the initial camera placement. Each setupMap installs a fresh
        // listener, so its first event always counts as changed.
        map.m(new GoogleMap.b() {
            LatLng previousTarget;
            boolean initialized;

            @Override
            public void i1() {
                CameraPosition cameraPosition = mapInstance.getCameraPosition();
                location = cameraPosition.target;
                boolean changed = previousTarget == null || !previousTarget.equals(location);
                if (location != null && !binding.addressSearch.hasFocus()) {
                    if (chooseLocation) {
                        if (initialized || TextUtils.isEmpty(addressInput)) {
                            userSession = UserSession.getInstance();
                            if (LocationUtils.isValidCoordinates(location.latitude, location.longitude)) {
                                if (changed) {
                                    binding.addressSearch.setText(null);
                                    addressResult = null;
                                    setLoading(false);
                                    logAnalytics("change_location_map");
                                }
                            }
                        }
                        // previousTarget and initialized update only in choose mode with the field
                        // unfocused and a non-null target.
                        previousTarget = location;
                        initialized = true;
                    }
                }
            }
        });

        // Skipped while a my-location request is pending, so the camera goes to lastLocation
        // instead of the stored location.
        if (!myLocationRequested) {
            drawMarker();
        }

        // Used when there is no valid location, the camera was not focused before, and the map is
        // not custom. It moves to fixed coordinates at zoom 6 and sets focused, so this happens
        // once even across recreation.
        if ((location == null || !LocationUtils.isValidCoordinates(location.latitude, location.longitude)) && !focused && !customMap) {
            // Приближение по-умолчанию
            try {
                map.i(CameraUpdateFactory.newLatLngZoom(new LatLng(55.751244, 37.618423), 6));
                focused = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (myLocationRequested) {
            try {
                if (lastLocation != null) {
                    // Animates over 600 ms to zoom 16, and both callbacks clear the flag. With no
                    // lastLocation yet, the flag stays set until onLocationUpdated requests the
                    // map again.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLocation, 16), 600, new GoogleMap.CancelableCallback() {
                        @Override
                        public void M() {
                            myLocationRequested = false;
                        }

                        @Override
                        public void d0() {
                            myLocationRequested = false;
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for custom maps or before both location and map exist. Only display mode draws
     * a 1000 m circle or a pin. Both modes then center the camera at zoom 14, and in choose mode
     * the camera center is the selection.
     */
    private void drawMarker() {
        if (customMap) {
            return;
        }

        if (location != null && map != null) {
            if (!chooseLocation) {
                if (circleMarker) {
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(location);
                    circleOptions.radius(1000d);
                    circleOptions.h(ContextCompat.getColor(this, R.color.cyan_40));
                    map.addCircle(circleOptions).a(0);
                } else {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(location);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
                    map.addMarker(markerOptions);
                }
            }
            // Перемещаем камеру
            map.i(CameraUpdateFactory.newLatLngZoom(location, 14f));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!mapError && mapInitialized) {
                binding.mapView.onResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("currentLocation", currentLocation);
        outState.putBoolean("isPermissionRequest", permissionRequested);
        outState.putBoolean("isFocused", focused);

        super.onSaveInstanceState(outState);

        try {
            if (!mapError && mapInitialized) {
                binding.mapView.onSaveInstanceState(outState);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!mapError && mapInitialized) {
                binding.mapView.onStart();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (!mapError && mapInitialized) {
                binding.mapView.onStop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initPlaces() {
        // If createClient throws, the banner is hidden, but the adapter is still built with a null
        // client.
        Places.initialize(getApplicationContext(), getString(R.string.google_places_api));
        try {
            placesClient = Places.createClient(this);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            // не работает, значит скрываем окно
            binding.placesBanner.setVisibility(View.GONE);
        }
        adapter = new PlacesAdapter(this, placesClient);
        binding.addressSearch.setAdapter(adapter);
        // Filtering is on only while the field has focus, so text set by code does not open
        // suggestions.
        binding.addressSearch.setOnFocusChangeListener((view, b) -> binding.addressSearch.setFilteringEnabled(b));
        binding.addressSearch.setAutoCompleteDelay(1700);
        binding.addressSearch.setThreshold(2);
        binding.addressSearch.setSearchThreshold(3);
        binding.addressSearch.setOnItemClickListener(itemClickListener);
        binding.addressSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // && binds tighter than ||, so a search runs on a non-null Enter key event or on
            // IME_ACTION_SEARCH.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.addressSearch.performSearch();
                return true;
            }
            return false;
        });
        ViewUtils.setOnChanged(binding.addressSearch, () -> {
            // Blank text is not stored, so addressText keeps the last non-blank entry after the
            // field is cleared.
            if (!StringUtils.isBlank(binding.addressSearch.getText())) {
                addressText = binding.addressSearch.getText().toString();
            }
        });
        ViewUtils.setOnChanged(binding.addressSearch, () -> {
            // Any edit invalidates an earlier pick, so the FAB then needs text in the field or a
            // resolved address.
            locationChanged = false;
        });
        if (!TextUtils.isEmpty(addressInput)) {
            binding.addressSearch.setText(addressInput);
        }
        binding.addressSearch.clearFocus();
    }

    private void initListeners() {
        binding.fab.setOnClickListener(this);
        binding.myLocationButton.setOnClickListener(this);
        binding.clearAddressButton.setOnClickListener(this);

        focusSearchField();

        // Whenever the keyboard appears, it is hidden and focus moves to the dummy view.
        binding.keyboardLayout.setListener(keyboardShown -> {
            if (keyboardShown) {
                ViewUtils.hideKeyboard(MapActivity.this);
                focusSearchField();
            }
        });
    }

    void focusSearchField() {
        // Переключаем фокус, чтобы иметь возможность в дальнейшем снять фокус ввода адреса
        binding.focusDummy.requestFocus();
    }


    /**
     * Does nothing until MapView setup succeeds. Otherwise it ends in onMapReady and setupMap.
     */
    public void requestMapView() {
        if (mapInitialized) {
            binding.mapView.getMapAsync(this);
        }
    }

    /**
     * Each key is read only if present, so fields keep their defaults for a bundle without it.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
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
     * A suggestion without coordinates or id passes null here. location then becomes null and
     * drawMarker draws nothing.
     */
    private void selectLocation(LatLng location) {
        locationChanged = true;
        addressResult = null;
        this.location = location;
        ViewUtils.dismissKeyboard(this);
        drawMarker();
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Exceptions in setupMap are handled by runSafely instead of reaching the map callback.
        ErrorLogger.runSafely(() -> setupMap(map));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logAnalytics("cancel");
    }

    /**
     * Prefers the camera target over location once a map exists. The current values are then
     * stored as the previous ones, so each event reports the change since the last logged event.
     * For example, a first event logs null previous coordinates, and the next one logs those first
     * coordinates as previous.
     */
    private void logAnalytics(String result) {
        LatLng location = map == null ? this.location : map.getCameraPosition().target;
        Double latitude = location == null ? null : location.latitude;
        Double longitude = location == null ? null : location.longitude;
        AnalyticsTracker2.logLocationChange(getIntent().getStringExtra("EXTRA_ANL_SOURCE"), result, addressText, previousAddressText, binding.addressSearch.getText().toString(), previousLatitude, previousLongitude, latitude, longitude);
        previousLatitude = latitude;
        previousLongitude = longitude;
        previousAddressText = binding.addressSearch.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // The FAB is rejected only when nothing was picked, the field is empty and there is no
        // resolved address. Otherwise the coordinates come from the camera target, or from
        // location when no map exists. If the user pans the map and types "Main st", the result is
        // the camera target with an Address holding null ids and "Main st".
        if (v.getId() == R.id.fab) {
            String newAddress = binding.addressSearch.getText() == null ? null : binding.addressSearch.getText().toString();
            if (!locationChanged && TextUtils.isEmpty(newAddress) && addressResult == null) {
                ViewUtils.showToast(App.getContext(), R.string.toast_failed_address2);
            } else {
                LatLng latLng = map == null ? location : map.getCameraPosition().target;
                if (latLng == null) {
                    ViewUtils.showToast(App.getContext(), R.string.toast_failed_coordinates);
                    ErrorLogger.logError(new Exception("MapActivity latLng==null map==" + map));
                } else {
                    AnalyticsTracker2.logLocationConfirmed(getIntent().getStringExtra("EXTRA_ANL_SOURCE"), addressText, binding.addressSearch.getText().toString(), latLng.latitude, latLng.longitude);
                    setResult(Activity.RESULT_OK,
                            new Intent().putExtra("RESULT_LAT_LNG", latLng)
                                    .putExtra("RESULT_ADDRESS", addressResult == null ? new AddressResult.Address(null, null, newAddress) : addressResult));
                    finish();
                }
            }
        } else if (v.getId() == binding.clearAddressButton.getId()) {
            binding.addressSearch.clearText();
            ViewUtils.clearFocus(binding.addressSearch);
            logAnalytics("clear_address");
        } else if (v.getId() == R.id.my_location_button) {
            // The coordinates arrive later through onLocationUpdated, which re-requests the map,
            // and setupMap then animates to them.
            myLocationRequested = true;
            requestLocation(true);
        }
    }
}
