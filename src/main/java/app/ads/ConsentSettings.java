/*
 * Holds three optional consent flags plus an initialized marker; current() copies the process-wide
 * saved values into a new immutable instance.
 */
package app.ads;

public class ConsentSettings {
    public final Boolean gdpr;
    public final Boolean ccpa;
    public final Boolean coppa;
    public final boolean initialized;

    public static ConsentSettings current() {
        return new ConsentSettings(savedGdpr, savedCcpa, savedCoppa, savedInitialized);
    }

    public ConsentSettings(Boolean gdpr, Boolean ccpa, Boolean coppa, boolean initialized) {
        this.gdpr = gdpr;
        this.ccpa = ccpa;
        this.coppa = coppa;
        this.initialized = initialized;
    }

    /**
     * Null counts as consent and only an explicit FALSE blocks, so gdpr=null, ccpa=TRUE,
     * coppa=FALSE gives false.
     */
    public boolean allowsAds() {
        return !Boolean.FALSE.equals(gdpr)
                && !Boolean.FALSE.equals(ccpa)
                && !Boolean.FALSE.equals(coppa);
    }

    /**
     * These start as null, and savedInitialized as false, until assigned.
     */
    private static Boolean savedGdpr;
    private static Boolean savedCcpa;
    private static Boolean savedCoppa;
    private static boolean savedInitialized;
}
