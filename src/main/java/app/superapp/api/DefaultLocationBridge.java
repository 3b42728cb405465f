/*
 * Provides the kit's location over the system LocationManager. It checks whether location is on
 * through LocationManagerCompat, builds a one-shot Observable that emits the first fix and
 * completes, and offers a timeout variant that first tries the last known fix from LocationSource.
 */
package app.superapp.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import device.LocationSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Default location bridge of the kit: the device's LocationManager.
 */
public class DefaultLocationBridge implements LocationBridge {

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public boolean isLocationEnabled(Context context) {
        return LocationManagerCompat.isLocationEnabled(manager(context));
    }

    @Override
    public Observable<Location> getCurrentLocation(Context context) {
        LocationManager manager = manager(context);
        // Nothing is registered until subscription, and each subscriber registers its own
        // listener.
        return Observable.create(emitter -> {
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                    // Completing after the first fix disposes the emitter, which runs the
                    // cancellable and removes the listener.
                    emitter.onComplete();
                }
            };
            // Uses GPS when it is enabled, otherwise the network provider, without checking that
            // the network provider is enabled.
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            emitter.setCancellable(() -> manager.removeUpdates(listener));
            // A minimum time of 0 and a minimum distance of 0 ask for every update, delivered on
            // the main looper.
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        });
    }

    @Override
    public Observable<Location> getLocationWithTimeout(Context context, long timeoutMs) {
        Location last = new LocationSource(context).getLastLocation();
        // With no fix inside timeoutMs, the stream errors with a TimeoutException, and disposing
        // the upstream removes the listener.
        return last != null ? Observable.just(last) : getCurrentLocation(context).timeout(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
