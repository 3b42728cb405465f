/*
 * Keeps SIM and network values by field in an EnumMap. getFieldValue returns null for a field
 * never put, and isEmpty means none was put.
 */
package sim;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SIM and cellular network values read from the device.
 */
public final class SimCardData {
    public enum SimCardField {
        SIM_OPERATOR_NAMES,
        SIM_ISO_COUNTRY_CODES,
        NETWORK_OPERATOR_NAMES
    }

    public final Map<SimCardField, String> fields = new EnumMap<>(SimCardField.class);

    public boolean isEmpty() {
        return this.fields.isEmpty();
    }

    public String getFieldValue(SimCardField field) {
        return this.fields.get(field);
    }
}
