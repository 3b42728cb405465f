package app.session2;

import java.util.HashMap;
import java.util.Map;

import storage.DeviceParams;

/**
 * Server-controlled feature flags of the notify library, stored as 1/0 ints in the notify settings
 * (NotifyApiSettings.containsKey reads them). A flag never stored falls back to DEFAULTS: every
 * feature stays off until the server's instance response turns it on. Edits are written by the
 * caller's commit/apply.
 */
public class FeatureFlagStore {
    public static final Map<String, Boolean> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("notify_upload_events", false);
        DEFAULTS.put("notify_save_events", false);
        DEFAULTS.put("notify_use_aggregation", false);
        DEFAULTS.put("notify_keep_toast", false);
        DEFAULTS.put("notify_keep_activity", false);
        DEFAULTS.put("notify_restore_content", false);
        DEFAULTS.put("notify_use_inapp", false);
        DEFAULTS.put("notify_use_banner", false);
        DEFAULTS.put("notify_restrict_background_optimization", false);
        DEFAULTS.put("notify_device_id_tracking", false);
    }

    public final DeviceParams store;

    public FeatureFlagStore(DeviceParams store) {
        this.store = store;
    }

    /**
     * A null value (flag missing from the response) keeps what is stored.
     */
    public void setFlag(String key, Boolean value) {
        if (value != null) {
            store.putInt(key, value ? 1 : 0);
        }
    }
}
