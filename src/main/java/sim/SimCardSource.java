/*
 * Builds a SimCardData from three TelephonyManager values, leaving out any that is null or empty.
 */
package sim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Reads the SIM and network operator values from the TelephonyManager.
 */
public class SimCardSource {
    public final Context context;

    public SimCardSource(Context context) {
        this.context = context;
    }

    public SimCardData getSimCardData() {
        TelephonyManager manager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the result is null rather than an empty SimCardData, so
        // callers must check for both.
        if (manager == null) {
            return null;
        }
        SimCardData data = new SimCardData();
        put(data, SimCardData.SimCardField.SIM_OPERATOR_NAMES, manager.getSimOperatorName());
        put(data, SimCardData.SimCardField.SIM_ISO_COUNTRY_CODES, manager.getSimCountryIso());
        put(data, SimCardData.SimCardField.NETWORK_OPERATOR_NAMES, manager.getNetworkOperatorName());
        return data;
    }

    private static void put(SimCardData data, SimCardData.SimCardField field, String value) {
        // TextUtils.isEmpty covers both null and "", so such a field stays absent instead of
        // holding a blank.
        if (!TextUtils.isEmpty(value)) {
            data.fields.put(field, value);
        }
    }
}
