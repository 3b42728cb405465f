package maps.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.MapView;

import mapsupport.MapReadyCallback;

/**
 * Holds the map view made for the resolved engine and forwards the host's lifecycle to it. The
 * GMS engine has a renderer here, and a device with neither engine the plain map StandInMapView
 * (which needs no lifecycle); a configuration that resolves to HMS gets no view.
 */
public class MapDelegate {

    private MapView gmsMapView;
    private StandInMapView plainMapView;

    /**
     * With null options the engine is resolved from config.
     */
    public View createMapView(Context context, MapOptionsWrapper options, MapsConfig config) throws MapResolverException {
        MapOptionsWrapper resolved = options != null ? options : MapResolver.resolve(context, config);
        if (resolved.gmsOptions == null && resolved.huaweiOptions == null) {
            plainMapView = new StandInMapView(context);
            return plainMapView;
        }
        if (resolved.gmsOptions == null) {
            throw new MapResolverException("No map renderer for the HMS engine");
        }
        gmsMapView = new MapView(context, resolved.gmsOptions);
        return gmsMapView;
    }

    public void locate(MapReadyCallback callback) {
        if (gmsMapView != null) {
            gmsMapView.getMapAsync(googleMap -> callback.onMapReady(new MapWrapper(googleMap)));
        }
        if (plainMapView != null) {
            plainMapView.getMapAsync(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (gmsMapView != null) gmsMapView.onCreate(savedInstanceState);
    }

    public void onStart() {
        if (gmsMapView != null) gmsMapView.onStart();
    }

    public void onResume() {
        if (gmsMapView != null) gmsMapView.onResume();
    }

    public void onPause() {
        if (gmsMapView != null) gmsMapView.onPause();
    }

    public void onStop() {
        if (gmsMapView != null) gmsMapView.onStop();
    }

    public void onDestroy() {
        if (gmsMapView != null) gmsMapView.onDestroy();
    }

    public void onLowMemory() {
        if (gmsMapView != null) gmsMapView.onLowMemory();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (gmsMapView != null) gmsMapView.onSaveInstanceState(outState);
    }
}
