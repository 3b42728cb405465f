package ads.mediation;

import com.google.android.gms.internal.ads.zt_2;

/**
 * Gives access to the video controller of an ad.
 */
public interface VideoControllerHolder {

    /**
     * No nullness annotation, so implementations may return null here.
     */
    public zt_2 getVideoController();
}
