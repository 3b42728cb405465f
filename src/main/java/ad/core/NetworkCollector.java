/*
 * Records the mobile network's operator code and name and the SIM's country code.
 */
package ad.core;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile operator.
 */
public class NetworkCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service all stats are cleared; otherwise a null value removes only its
        // own key.
        if (manager == null) {
            reportUnavailable();
            return;
        }
        putStat("operator_id", manager.getNetworkOperator());
        putStat("operator_name", manager.getNetworkOperatorName());
        putStat("sim_country", manager.getSimCountryIso());
    }
}
