/*
 * Wraps Google Play fused location updates as an RxJava Observable of Location, with
 * observeLocation capping the stream when a finite update count is requested. After the base
 * client connects, onConnected either errors the emitter for missing permissions or registers an
 * EmitterCallback that forwards locations. onDispose removes that same callback.
 */
package app.apiclient

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class LocationUpdatesObservable private constructor(
        private val context: Context,
        private val request: LocationRequest
) : GmsApiClient<Location>(context) {

    companion object {

        /**
         * Emits an [IllegalStateException] if location permissions are not granted.
         */
        fun observeLocation(ctx: Context, locationRequest: LocationRequest): Observable<Location> {
            var observable = Observable.create(LocationUpdatesObservable(ctx, locationRequest))
            val numUpdates = locationRequest.numUpdates
            // Integer.MAX_VALUE is what LocationRequest uses for unlimited updates, so it is
            // excluded; numUpdates 3, for example, completes the stream after three locations.
            if (numUpdates in 1..(Integer.MAX_VALUE - 1)) {
                observable = observable.take(numUpdates.toLong())
            }
            return observable
        }
    }

    private lateinit var breadCrumb: Throwable
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var listener: EmitterCallback

    override fun subscribe(emitter: ObservableEmitter<Location>) {
        super.subscribe(emitter)
        // Keeps the subscribing call stack so that the permission error in onConnected can carry
        // it as its cause.
        breadCrumb = Exception()
    }

    override fun onDispose() {
        // onConnected assigns listener before locationClient, so passing this guard means listener
        // is set too; disposing before connection therefore skips removal instead of throwing.
        if (this::locationClient.isInitialized) {
            this.locationClient.removeLocationUpdates(this.listener)
        }
    }

    override fun onConnected(emitter: ObservableEmitter<in Location>) {
        this.listener = EmitterCallback(emitter)
        this.locationClient = LocationServices.getFusedLocationProviderClient(context)
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either permission is enough; only when both are denied is the error raised, and no
        // updates are requested then.
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            emitter.onError(IllegalStateException("Trying to access location without permissions fine: $fine coarse: $coarse", breadCrumb))
        } else {
            this.locationClient.requestLocationUpdates(this.request, this.listener, null)
        }
    }

    private class EmitterCallback(private val emitter: ObservableEmitter<in Location>) : LocationCallback() {

        /**
         * Stops forwarding once the subscriber has disposed, and skips results with no last
         * location, so onNext receives only non-null values.
         */
        override fun onLocationResult(result: LocationResult?) {
            if (!emitter.isDisposed && result != null) {
                val location = result.lastLocation
                if (location != null) {
                    emitter.onNext(location)
                }
            }
        }
    }
}
