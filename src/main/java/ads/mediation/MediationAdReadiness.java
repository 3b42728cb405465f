/*
 * A MapHandle that can also report whether its ad is ready.
 */
package ads.mediation;

public interface MediationAdReadiness extends MapHandle {

    boolean isReady();
}
