/*
 * Gives the app location as reactive streams through one shared instance. Current-location
 * requests go through requestLocation, which chooses Play Services fused updates or a fallback
 * client and adds a common error handler and schedulers. getCurrentLocationWithTimeout and
 * getLocationOrDefault layer fallbacks on top of that. Last-known lookups call
 * queryLastKnownLocation, which tries the fused last location and otherwise scans every
 * LocationManager provider. Permission and service checks are delegated to LocationCommon, and any
 * lookup that finds nothing returns LocationCommon.a.a() instead.
 */
package app.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.apiclient.LocationClient;
import app.apiclient.LocationUpdatesObservable;
import app.location.source.LocationSource;

import c20.l_2;

import com.google.android.gms.location.LocationRequest;
import com.vk.location.common.LocationCommon;

import d20.g_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import s10.s_2;

import u00.m_2;

/**
 * Provides methods to determine current location.
 */
public final class LocationProvider {
	/**
	 * The constructor is private, so this is the only instance; the static helpers below call
	 * through it.
	 */
	public static final LocationProvider instance = new LocationProvider();

	private LocationProvider() {
	}

	private static Location readLastKnownLocation(Context context) {
		// Lets the last-known-location stream defer the actual lookup to queryLastKnownLocation on
		// the shared instance.
		return instance.queryLastKnownLocation(context);
	}

	private static final void onLocationError(Throwable it) {
		new LocationErrorHandler(LocationCommon.a).a(it);
	}

	private static final void onLocationErrorRetry(Throwable it) {
		new LocationErrorRetryHandler(LocationCommon.a).a(it);
	}

	/**
	 * The request is used only on the fused path and the source only on the fallback-client path,
	 * so callers must supply both.
	 */
	private m_2<Location> requestLocation(Context context, LocationRequest request, LocationSource source) {
		if (context == null) {
			// A null context yields an error stream carrying "Context is null" rather than
			// throwing to the caller.
			m_2<Location> obsEmpty = m_2.E(new Exception("Context is null"));
			return obsEmpty;
		}

		// Fused location updates when Play Services are available, otherwise the fallback client
		m_2<Location> athmStrm;
		if (isPlayServicesAvailable(context)) {
			athmStrm = LocationUpdatesObservable.companion.observe(context, request);
		} else {
			athmStrm = LocationClient.Companion.locate(context, source);
		}

		// Errors from either path pass through LocationErrorRetryHandler, which hands the
		// throwable to LocationCommon.
		m_2<Location> result = athmStrm.m0(o10.a_2.c()).
				w(LocationProvider::onLocationErrorRetry).
				W(t00.b_2.e());
		return result;
	}

	/**
	 * Determines if user location access is possible.
	 */
	public final boolean isLocationAvailable(Context context) {
		// Requires both the permission and an enabled location service; if either is missing,
		// getLocationOrDefault skips the request entirely.
		return hasLocationPermission(context) && isLocationServiceEnabled(context);
	}

	/**
	 * Requests a single current location with high accuracy.
	 */
	public final m_2<Location> getCurrentLocation(Context context) {
		LocationRequest singleLocationRequest = LocationRequest.y().d1(100).K0(1);

		// HIGH_ACCURACY only matters when Play Services are unavailable, because only the fallback
		// client receives the source.
		return requestLocation(context, singleLocationRequest, LocationSource.HIGH_ACCURACY.create());
	}

	/**
	 * Requests current location, falling back to best last known location on timeout or error.
	 */
	public final m_2<Location> getCurrentLocationWithTimeout(Context ctx, long timeoutMillis) {
		// The fallback stream is built twice, once for each fallback case, and both come from
		// getLastKnownLocation.
		return getCurrentLocation(ctx).o0(timeoutMillis, TimeUnit.MILLISECONDS, getLastKnownLocation(ctx)).a0(getLastKnownLocation(ctx));
	}

	/**
	 * Requests current location if location is available, else emits the no-location placeholder.
	 */
	public final m_2<Location> getLocationOrDefault(Context context, long timeout) {
		if (isLocationAvailable(context)) {
			return getCurrentLocationWithTimeout(context, timeout);
		} else {
			m_2<Location> stream = m_2.T(LocationCommon.a.a());
			return stream;
		}
	}

	/**
	 * Returns best last known location from all known providers.
	 */
	public final m_2<Location> getLastKnownLocation(Context context) {
		// The lookup runs inside a callable, so it happens when the stream runs, not when this
		// method is called.
		return m_2.Q(() -> readLastKnownLocation(context)).w(LocationProvider::onLocationError).c0(LocationCommon.a.a()).m0(o10.a_2.c()).W(t00.b_2.e());
	}

	/**
	 * Returns the fused last location, or else best last known location from all known providers.
	 */
	public final Location queryLastKnownLocation(Context context) {
		// Without permission no lookup happens, and the method returns the LocationCommon.a.a()
		// value at the end.
		boolean isPermissionGranted = hasLocationPermission(context);
		Location result = null;
		if (isPermissionGranted) {
			Location fusedLocation = null;
			com.google.android.gms.common.api.d_2 client;

			// Short-circuiting means the Play Services client is built only when Play Services are
			// available, and a read is attempted only when the chained check on it passes.
			if (isPlayServicesAvailable(context) && (client = new com.google.android.gms.common.api.d_2.a_2(context)
					.a((com.google.android.gms.common.api.a_2) g8.d_2.c).d()).d().b0()) {
				try {
					// If this read throws, fusedLocation stays null and the code falls through to
					// the LocationManager scan.
					fusedLocation = g8.d_2.d.a(client);
				} catch (Exception ignored) {
				} finally {
					// Runs client.f() whether or not the read succeeded.
					client.f();
				}
			}

			if (fusedLocation == null) {
				// "location" is the LocationManager system service name.
				LocationManager locationManager = (LocationManager) context.getSystemService("location");
				if (locationManager != null) {
					// The starting values are never compared for the first hit, because result ==
					// null accepts the first non-null location as is.
					float lowest = Float.MAX_VALUE;
					long timestamp = 0L;

					List<String> providers = locationManager.getAllProviders();
					if (providers != null) {
						// Every provider is tried, including disabled ones; a provider that throws
						// SecurityException is skipped and the loop continues.
						for (String provider : providers) {
							try {
								Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
								if (lastKnownLocation != null) {
									float accuracy = lastKnownLocation.getAccuracy();
									long time = lastKnownLocation.getTime();
									// A later location replaces the current pick only if it is
									// both newer and more accurate. Example: A(time 100, accuracy
									// 20) is taken first; B(200, 10) replaces it; C(300, 30) is
									// rejected because 30 is not below 10.
									if ((result == null || time > timestamp) && (result == null || accuracy < lowest)) {
										result = lastKnownLocation;
										lowest = accuracy;
										timestamp = time;
									}
								}
							} catch (SecurityException ignored) {
							}
						}
					}
				}
			} else {
				result = fusedLocation;
			}
		}

		// Callers never get null from this method.
		return result == null ? LocationCommon.a.a() : result;
	}

	public final boolean isLocationServiceEnabled(Context context) {
		return LocationCommon.a.c(context);
	}

	public final boolean hasLocationPermission(Context context) {
		return LocationCommon.a.d(context);
	}

	public final boolean isPlayServicesAvailable(Context context) {
		// A result of 0 from the Play Services check counts as available; any other value sends
		// both request and lookup to the non-fused paths.
		return com.google.android.gms.common.d_2.g(context) == 0;
	}


	/**
	 * Adapter used by getLastKnownLocation; it passes the throwable to LocationCommon and returns
	 * s_2.a.
	 */
	static final class LocationErrorHandler extends g_2 implements l_2 {
		@Override
		public Object a(Object obj) {
			Throwable p0 = (Throwable) obj;
			((LocationCommon) b).b(p0);
			return s_2.a;
		}

		LocationErrorHandler(Object receiver) {
			super(1, receiver, LocationCommon.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
		}
	}

	/**
	 * Adapter used by requestLocation, with the same body as LocationErrorHandler.
	 */
	static final class LocationErrorRetryHandler extends g_2 implements l_2 {

		@Override
		public Object a(Object obj) {
			Throwable p0 = (Throwable) obj;
			((LocationCommon) b).b(p0);
			return s_2.a;
		}

		LocationErrorRetryHandler(Object receiver) {
			super(1, receiver, LocationCommon.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
		}
	}
}
