/*
 * Shows a non-clickable map of one location with at most one overlay, a circle or a pin, and
 * manages the map's setup across attach and detach. initMapView creates the child MyMapView only
 * when DeviceUtils.checkGoogleApiAvailability passes. onAttachedToWindow prepares it on the shared
 * mapQueue, then posts back to the UI thread to register readyCallback, which stores googleMap and
 * calls updateMap. setLocation stores the target and redraws through resetMap once a map exists.
 * The flags mapReady, mapLoading and mapFailed are shared by the lifecycle methods, the queued
 * task and the posted runnable.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.a;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.b;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;
import com.google.android.gms.maps.model.f_2;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.ui.listener.LifecycleListener;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.TaskQueue;

public class StaticMapView extends FrameLayout implements LifecycleListener {

	/**
	 * Static, so the preparation tasks of every StaticMapView instance go through this one
	 * TaskQueue.
	 */
	private static final TaskQueue mapQueue = new TaskQueue("mapQueue");

	/**
	 * Stays null when the availability check in initMapView fails; the attach and detach paths
	 * check it before use.
	 */
	MyMapView mapView;
	/**
	 * Set only by readyCallback. Until then updateMap and resetMap return early, so setLocation
	 * just stores values, and the callback's updateMap applies them later.
	 */
	c googleMap;
	/**
	 * Passed in this order to googleMap.t. The field is package-private, and its entries stay 0
	 * unless code in the package writes them.
	 */
	int[] mapPadding = new int[4];
	boolean mapReady;
    /**
     * Set before enqueueing, so a second attach while the task is pending does not queue another
     * one. It is cleared on detach or when the posted setup throws.
     */
    boolean mapLoading;
    /**
     * Set only when the UI-thread setup throws; onLowMemory then skips the map.
     */
    boolean mapFailed;

    boolean showPin;
    boolean showCircle;
    /**
     * Both start at 0.0; setLocation compares new values against them to decide whether to redraw.
     */
    double latitude, longitude;

	public StaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMapView(attrs);
    }

    public StaticMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMapView(attrs);
    }


    /**
     * Needs googleMap. Builds one LatLng, passes it with 13.0F through b.a to googleMap.i, applies
     * the padding, adds at most one overlay, then calls googleMap.j(1); onDetachedFromWindow calls
     * j(0).
     */
    private void updateMap() {
        if (googleMap == null) return;
        LatLng latLng = new LatLng(latitude, longitude);
        googleMap.i(b.a(latLng, 13.0F));
        googleMap.t(mapPadding[0], mapPadding[1], mapPadding[2], mapPadding[3]);

        // showCircle is checked first, so when both flags are true only the circle is added; with
        // both false no overlay is added.
        if (showCircle) {
            d circle = new d();
            circle.e(latLng);
            circle.C(1000.0);
            circle.h(a.d(getContext(), R.color.cyan_40));
            googleMap.a(circle).a(0);
        } else if (showPin) {
            f_2 icon = new f_2();
            icon.I(latLng);
            icon.D(com.google.android.gms.maps.model.b.b(R.drawable.map_pin));
            googleMap.b(icon);
        }

        googleMap.j(1);
    }

    /**
     * The options are filled in before MyMapView is built because the constructor takes them. When
     * the check fails, nothing is added to this layout and the failure is only logged.
     */
    private void initMapView(AttributeSet attrs) {
        if (DeviceUtils.checkGoogleApiAvailability()) {
            Context context = getContext();
            final GoogleMapOptions options = new GoogleMapOptions();
            options.D(1);
            options.B(true);
            options.N(false);
            options.O(false);
            options.j(false);
            options.I(false);
            options.K(false);
            options.H(false);
            options.K(false);
            options.C(false);
            mapView = new MyMapView(context, options);
            mapView.setClickable(false);
            addView(mapView);
        } else {
            ErrorLogger.log("StaticMapView", "!checkGoogleApiAvailability");
        }
    }

	/**
	 * Calls googleMap.e() before updateMap adds the overlay for the new location;
	 * onDetachedFromWindow makes the same e() call.
	 */
	private void resetMap() {
	    if (googleMap == null) return;
        googleMap.e();
        updateMap();
	}
	

	/**
	 * The overlay flags are always stored, but a redraw happens only when a coordinate changes.
	 * Setting (10.0, 20.0) on a new view redraws because the old values were 0.0, 0.0. Repeating
	 * it, even with other flags, does not redraw until the next updateMap.
	 */
	public void setLocation(double lat, double lon, boolean needShowCircle, boolean needShowPin) {
		double oldCheckingLat = this.latitude;
		double oldCheckingLon = this.longitude;
		this.latitude = lat;
		this.longitude = lon;
        this.showCircle = needShowCircle;
        this.showPin = needShowPin;
		if (oldCheckingLat != lat || oldCheckingLon != lon) {
			resetMap();
		}
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mapView != null) {
            // A fresh callback is made on each attach. It stores the map, calls
            // com.google.android.gms.maps.d.a with the application context, then draws through
            // updateMap.
            e_2 readyCallback = googleMap -> {
                this.googleMap = googleMap;
                com.google.android.gms.maps.d.a(App.getAppContext());
                updateMap();
            };
            // Three cases. If mapReady is set, the callback is registered at once. If only
            // mapLoading is set, nothing happens, because the pending task will register it. If
            // neither is set, setup is queued.
            if (mapReady || mapLoading) {
                if (mapReady) {
                    mapView.a(readyCallback);
                }
            } else {
                mapLoading = true;
                // Prepare the map in the background, then finish the setup on the UI thread
                mapQueue.enqueue(() -> {
                    if (!mapReady) {
                        // The first attempt runs on the queue's thread and its failures are
                        // ignored. The posted block repeats mapView.b(null) on the UI thread, and
                        // only that attempt decides the outcome.
                        try {
                            com.google.android.gms.maps.d.a(getContext().getApplicationContext());
                            mapView.b(null);
                        } catch (Throwable ignored) {
                        }
                        post(() -> {
                            try {
                                mapView.b(null);
                                mapView.a(readyCallback);
                                // Set only after the callback is registered without throwing. On
                                // failure mapLoading is cleared, so a later attach retries.
                                mapReady = true;
                            } catch (Throwable e1) {
                                mapFailed = true;
                                ErrorLogger.logException(e1);
                                mapLoading = false;
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing both flags sends the next attach back through the queue.
        mapReady = false;
        mapLoading = false;
        // Release runs only if a map was obtained. Any Throwable is printed so that detaching
        // never throws.
        if (googleMap != null) {
            try {
                googleMap.e();
                googleMap.j(0);
                if (mapView != null) {
                    mapView.c();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Of the LifecycleListener callbacks, only onLowMemory has a body; this one and the rest are
     * empty.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onLowMemory() {
        try {
            // Forwards only when setup succeeded. Detaching clears mapReady, so a detached view
            // does nothing here.
            if (!mapFailed && mapReady) {
                mapView.d();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }



}
