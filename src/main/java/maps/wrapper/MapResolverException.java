package maps.wrapper;

/**
 * No map engine can serve the requested maps configuration on this device.
 */
public class MapResolverException extends Exception {

    public MapResolverException(String message) {
        super(message);
    }
}
