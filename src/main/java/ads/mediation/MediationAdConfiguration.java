/*
 * Holds the Android Context and two Bundles given at construction and hands them back unchanged
 * through getters.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class MediationAdConfiguration {

    /**
     * Set from the constructor's configuration argument.
     */
    private final Bundle serverParameters;

    /**
     * Set from the constructor's adUnitId argument.
     */
    private final Bundle networkExtras;

    private final Context context;

    public MediationAdConfiguration(@RecentlyNonNull Context context, @RecentlyNonNull String bidResponse,
                                    @RecentlyNonNull Bundle configuration, @RecentlyNonNull Bundle adUnitId, boolean dMarginPercent,
                                    Location location, int childDirected, int users, String requestAgent, @RecentlyNonNull String connectionSpeed) {
        this.serverParameters = configuration;
        this.networkExtras = adUnitId;
        this.context = context;
    }

    @RecentlyNonNull
    public Context getContext() {
        return context;
    }

    @RecentlyNonNull
    public Bundle getNetworkExtras() {
        return networkExtras;
    }

    @RecentlyNonNull
    public Bundle getServerParameters() {
        return serverParameters;
    }
}
