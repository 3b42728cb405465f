package mapsupport;

import maps.wrapper.MapWrapper;

/**
 * Gets the map once the map view has it ready.
 */
public interface MapReadyCallback {
    void onMapReady(MapWrapper map);
}
