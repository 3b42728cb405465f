package maps.wrapper;

/**
 * Which map provider to use: "gms", "hms" or "auto" (whichever the device has).
 */
public final class MapsConfig {

    public final String provider;

    private MapsConfig(String provider) {
        this.provider = provider;
    }

    public static MapsConfig of(String provider) {
        return new MapsConfig(provider);
    }
}
