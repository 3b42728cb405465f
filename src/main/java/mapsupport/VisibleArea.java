package mapsupport;

import maps.wrapper.LatLng;
import maps.wrapper.LatLngBoundsWrapper;

/**
 * The part of the map shown on screen: its corners and bounds.
 */
public class VisibleArea {

    public final LatLng northEast;
    public final LatLng southWest;
    public final LatLngBoundsWrapper bounds;

    public VisibleArea(LatLng northEast, LatLng southWest, LatLngBoundsWrapper bounds) {
        this.northEast = northEast;
        this.southWest = southWest;
        this.bounds = bounds;
    }
}
