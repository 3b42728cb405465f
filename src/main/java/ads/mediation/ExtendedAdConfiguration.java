/*
 * A MediationAdConfiguration subtype whose constructor also takes a watermark value after the
 * parent's ten arguments.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzblv;

public class ExtendedAdConfiguration extends MediationAdConfiguration {

    public ExtendedAdConfiguration(Context context, String bidResponse, Bundle configuration,
                                   Bundle adUnitId, boolean dMarginPercent, Location location, int childDirected,
                                   int users, String requestAgent, String connectionSpeed, zzblv watermark) {
        // Passes the first ten arguments to the parent in order; the parent keeps context,
        // configuration and adUnitId.
        super(context, bidResponse, configuration, adUnitId, dMarginPercent, location, childDirected, users,
        requestAgent, connectionSpeed);
    }
}
