/*
 * The view hosts a map view that a MapDelegate creates at construction, but it gets a usable
 * MapWrapper only asynchronously. Attaching to the window initializes the maps library and asks
 * the delegate to locate the map; onMapReady then stores the map and applies the current location.
 * Location, overlay flags and the click listener are stored first and applied by updateMap
 * whenever a map exists. refreshMap clears earlier overlays before redrawing. Detaching clears the
 * map and resets the load flags so the next attach starts over. Activity lifecycle callbacks go to
 * the delegate with their errors caught.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.util.Logger2;

import app.callback.ActivityLifecycleListener;
import app.callback.LifecycleDispatcher;
import mapsupport.MapsInit;
import mapsupport.MapReadyCallback;
import app.resources3.ColorRes;
import app.resources3.IconIds;

import maps.wrapper.BitmapDescriptorWrapper;
import maps.wrapper.CameraUpdateWrapper;
import maps.wrapper.CircleOptionsWrapper;
import maps.wrapper.LatLng;
import maps.wrapper.MapOptionsWrapper;
import maps.wrapper.MapDelegate;
import maps.wrapper.MapResolver;
import maps.wrapper.MapResolverException;
import maps.wrapper.MapWrapper;
import maps.wrapper.MarkerOptionsWrapper;

/**
 * Non-interactive, lite-mode map centred on one location, forwarding activity lifecycle calls to
 * its MapDelegate.
 */
public class StaticMapView extends FrameLayout implements ActivityLifecycleListener {

    MapDelegate mapProvider;

    /**
     * Set once the delegate's onCreate and locate return without error; detaching clears it.
     */
    private boolean mapLoaded;
    private boolean initializing;
    /**
     * Set when initialization throws; only onLowMemory reads it.
     */
    private boolean initFailed;
    private double lat;
    private double lng;
    private final int[] padding = new int[4];
    private boolean showCircleMarker;
    private boolean showPin;
    private MapWrapper.MapClickListener mapClickListener;

    /**
     * Null until onMapReady; every use checks it first, so earlier calls only store values.
     */
    private MapWrapper map;

    public StaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap(context);
    }

    private static MapOptionsWrapper createMapOptions(Context context) {
        MapOptionsWrapper options;
        try {
            options = MapResolver.resolve(context, ApiConfig.getMapsConfig());
        } catch (MapResolverException e) {
            e.printStackTrace();
            options = null;
        }
        // On success, controls and gestures are switched off; if resolving fails, null options go
        // on to createMapView.
        return options != null ? options.setMapType(1)
                .setLiteMode(true)
                .setZoomControlsEnabled(false)
                .setZoomGesturesEnabled(false)
                .setCompassEnabled(false)
                .setScrollGesturesEnabled(false)
                .setTiltGesturesEnabled(false)
                .setRotateGesturesEnabled(false)
                .setTiltGesturesEnabled(false)
                .setMapToolbarEnabled(false) : null;
    }

    private void initMap(Context context) {
        // The delegate exists even when its map view fails, so the lifecycle forwards below always
        // have a target.
        mapProvider = new MapDelegate();
        View mapView = null;
        try {
            mapView = mapProvider.createMapView(context, createMapOptions(context), ApiConfig.getMapsConfig());
        } catch (MapResolverException e) {
            Logger2.logException(e);
        }
        // When createMapView throws, this layout stays empty.
        if (mapView != null) {
            addView(mapView);
        }
    }

    private void updateMap() {
        if (map == null)
            return;
        final LatLng latLng = new LatLng(lat, lng);
        map.moveCamera(CameraUpdateWrapper.newLatLngZoom(latLng, 13));
        map.setPadding(padding[0], padding[1], padding[2], padding[3]);

        // The circle takes precedence: with both flags set only the circle is drawn, and with
        // neither no overlay is added.
        if (showCircleMarker)
            map.addCircle(new CircleOptionsWrapper()
                    .setCenter(latLng)
                    .setRadius(1000)
                    .setFillColor(ContextCompat.getColor(getContext(), ColorRes.map_circle_fill))).setZIndex(0);
        else if (showPin)
            map.addMarker(new MarkerOptionsWrapper()
                    .setPosition(latLng)
                    .setIcon(BitmapDescriptorWrapper.fromResource(IconIds.map_pin)));
        map.setMapType(1);
        // Applied here, so a listener set after the map is ready takes effect on the next
        // updateMap.
        map.setOnMapClickListener(mapClickListener);
    }

    private void onMapReady(MapWrapper mapWrapper) {
        map = mapWrapper;
        updateMap();
    }

    private void refreshMap() {
        if (map == null)
            return;

        // Clearing first keeps repeated refreshes from stacking circles or markers.
        map.clear();
        updateMap();
    }

    public void setLocation(double lat, double lng, boolean showCircleMarker, boolean showPin) {
        final boolean latChanged = this.lat != lat;
        final boolean lngChanged = this.lng != lng;
        this.lat = lat;
        this.lng = lng;
        this.showCircleMarker = showCircleMarker;
        this.showPin = showPin;
        // The flags are stored even when the point is unchanged, but then nothing is redrawn until
        // the next refresh. Before the map is ready, refreshMap returns at once and onMapReady
        // applies the stored values later.
        if (!latChanged && !lngChanged)
            return;

        refreshMap();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        MapReadyCallback mapReadyCallback = this::onMapReady;
        if (!mapLoaded && !initializing) {
            initializing = true;
            MapsInit.initialize(getContext().getApplicationContext());
            try {
                mapProvider.onCreate(null);
                mapProvider.locate(mapReadyCallback);
                // Set once locate returns; the map itself arrives later through onMapReady.
                mapLoaded = true;
            } catch (Throwable t) {
                initFailed = true;
                Logger2.logException(t);
                // Reset so a later attach tries again.
                initializing = false;
            }
        } else if (mapLoaded) {
            mapProvider.locate(mapReadyCallback);
        }
    }

    @Override
    public void onDestroy() {
        try {
            mapProvider.onDestroy();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The map reference is kept and is replaced when onMapReady fires after the next attach.
        mapLoaded = false;
        initializing = false;
        if (map != null) {
            try {
                map.clear();
                map.setMapType(0);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onLowMemory() {
        try {
            // Skipped when initialization failed or no attach has loaded the map.
            if (!initFailed && mapLoaded) {
                mapProvider.onLowMemory();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            mapProvider.onPause();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            mapProvider.onResume();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onRestart() {

    }

    /**
     * The delegate's onCreate is called from onAttachedToWindow, not from this callback.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            mapProvider.onSaveInstanceState(outState);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        try {
            mapProvider.onStart();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            mapProvider.onStop();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, intent);
    }

    public void setOnMapClickListener(MapWrapper.MapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public StaticMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMap(context);
    }
}
