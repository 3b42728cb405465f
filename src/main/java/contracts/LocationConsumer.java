package contracts;

import com.bellalor.core.data.local.MetroStation;

import java.util.ArrayList;

import maps.wrapper.LatLng;

/**
 * Receives what the location tracking of the host finds out.
 */
public interface LocationConsumer {
    void onMyLocationChanged(LatLng location);

    void onLocationUnavailable();

    void onTrackingChanged(boolean capturing);

    void onLocationPicked(LatLng location);

    void onAddressResolved(String city, String street, String house);

    void onNearestStations(ArrayList<MetroStation> nearestStations);
}
