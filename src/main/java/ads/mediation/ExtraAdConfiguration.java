/*
 * A MediationAdConfiguration subtype whose parameter order differs from its parent's: a
 * RequestConfiguration sits between requestAgent and connectionSpeed.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import adbase.RequestConfiguration;

public class ExtraAdConfiguration extends MediationAdConfiguration {

    public ExtraAdConfiguration(@RecentlyNonNull Context context,
                                @RecentlyNonNull String bidResponse,
                                @RecentlyNonNull Bundle configuration,
                                @RecentlyNonNull Bundle adUnitId,
                                boolean dMarginPercent,
                                Location location,
                                int childDirected,
                                int users,
                                @RecentlyNonNull String requestAgent,
                                RequestConfiguration requestConfiguration,
                                @RecentlyNonNull String connectionSpeed
    ) {
        // Passes the arguments to the parent in the parent's order, with connectionSpeed moved up
        // after requestAgent and requestConfiguration left out; the parent keeps context,
        // configuration and adUnitId.
        super(context, bidResponse, configuration, adUnitId, dMarginPercent, location,
                childDirected, users, requestAgent, connectionSpeed);
    }
}
