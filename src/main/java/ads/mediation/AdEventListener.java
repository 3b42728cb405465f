/*
 * Callbacks for an ad's open, leave-application, close and impression events.
 */
package ads.mediation;

public interface AdEventListener {

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdImpression();
}
