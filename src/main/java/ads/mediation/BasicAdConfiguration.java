/*
 * A MediationAdConfiguration subtype with no members beyond a constructor that takes the parent's
 * ten arguments in the same order.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class BasicAdConfiguration extends MediationAdConfiguration {

    public BasicAdConfiguration(@RecentlyNonNull Context context,
                                   @RecentlyNonNull String bidResponse,
                                   @RecentlyNonNull Bundle configuration,
                                   @RecentlyNonNull Bundle adUnitId,
                                   boolean dMarginPercent,
                                   Location location,
                                   int childDirected,
                                   int users,
                                   String requestAgent,
                                   @RecentlyNonNull String connectionSpeed) {
        // Forwards every argument unchanged; the parent keeps context, configuration as the server
        // parameters and adUnitId as the network extras, and its getters return those.
        super(context, bidResponse, configuration, adUnitId, dMarginPercent, location,
                childDirected, users, requestAgent, connectionSpeed);
    }
}
