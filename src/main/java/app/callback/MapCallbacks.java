/*
 * Declares what a map screen can be told to do: show metro stations, move the camera, display an
 * address as city, street and house, report a picked centre and toggle loading.
 */
package app.callback;

import com.bellalor.core.data.local.MetroStation;

import java.util.ArrayList;

import maps.wrapper.LatLng;

public interface MapCallbacks {
    void showMetroStations(ArrayList<MetroStation> stations);

    void moveCamera(LatLng location);

    void showAddress(String city, String street, String house);

    void onLocationPicked(LatLng center);

    void setLoading(boolean loading);
}
