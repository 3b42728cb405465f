/*
 * Wraps the configuration part of an instance response, which lives in the nested Config object.
 * Every getter returns null when config or the requested field is absent. Count and timeout fields
 * come back as-is, while integer flags become Boolean, with only the value 1 meaning true.
 */
package ru.pelraro.libnotify.requests.response;

import androidx.annotation.Nullable;

import ru.pelraro.libnotify.requests.InstanceRequest;
import ru.pelraro.notify.core.utils.Gsonable;

public class InstanceApiResponse extends NotifyApiResponseBase<InstanceRequest> {
    /**
     * Null when the response carries no config object, which is why every getter checks it before
     * reading a field.
     */
    public Config config;

    @Nullable
    public Long getEventsSplitInterval() {
        // The field is already boxed, so a missing key also yields null here.
        return config != null ? config.events_split_interval : null;
    }

    @Nullable
    public Integer getGcmDelayAfterSignout() {
        return config != null ? config.gcm_delay_after_signout : null;
    }

    @Nullable
    public Long getInappFetchTimeout() {
        // Null when either the config object or this field is missing; otherwise the stored value.
        return config != null && config.inapp_fetch_timeout != null
                ? config.inapp_fetch_timeout
                : null;
    }

    @Nullable
    public Long getInappForceFetchTimeout() {
        return config != null && config.inapp_force_fetch_timeout != null
                ? config.inapp_force_fetch_timeout
                : null;
    }

    @Nullable
    public Long getInappGlobalShowTimeout() {
        return config != null && config.inapp_global_show_timeout != null
                ? config.inapp_global_show_timeout
                : null;
    }

    @Nullable
    public Integer getMaxEventsPerUpload() {
        return config != null ? config.max_events_per_upload : null;
    }

    @Nullable
    public Integer getNotifyContentTimeout() {
        return config != null ? config.notify_content_timeout : null;
    }

    @Nullable
    public Integer getRefreshPushTokenTimeout() {
        return config != null ? config.refresh_push_token_timeout : null;
    }

    @Nullable
    public Long getUpdateTimeout() {
        return config != null ? config.update_timeout : null;
    }

    @Nullable
    public Long getUploadEventsTimeout() {
        return config != null ? config.upload_events_timeout : null;
    }

    @Nullable
    public Boolean isSavePermanentEvents() {
        if (config != null && config.save_permanent_events != null) {
            // Only exactly 1 maps to true: 0 or 2 give false, and a missing field gives null, so
            // callers can tell a flag that was not sent from one that is off.
            return config.save_permanent_events == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUploadEvents() {
        if (config != null && config.upload_events != null) {
            return config.upload_events == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUseAggregation() {
        if (config != null && config.use_aggregation != null) {
            return config.use_aggregation == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUseBanner() {
        if (config != null && config.use_banner != null) {
            return config.use_banner == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUseInapp() {
        if (config != null && config.use_inapp != null) {
            return config.use_inapp == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUseKeepActivity() {
        if (config != null && config.use_keep_activity != null) {
            return config.use_keep_activity == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUseKeepToast() {
        if (config != null && config.use_keep_toast != null) {
            return config.use_keep_toast == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isUseRestoreContent() {
        if (config != null && config.use_restore_content != null) {
            return config.use_restore_content == 1;
        }

        return null;
    }

    @Nullable
    public Boolean isRestrictBackgroundOptimization() {
        if (config != null && config.restrict_background_optimization != null) {
            return config.restrict_background_optimization == 1;
        }

        return null;
    }

    /**
     * Holds the raw values behind the getters above. The Integer flag fields are read as booleans
     * (1 means enabled), and the remaining fields are returned unchanged.
     */
    public static final class Config implements Gsonable {
        public Integer upload_events;
        public Long upload_events_timeout;

        public Integer use_aggregation;
        public Integer save_permanent_events;
        public Integer use_keep_toast;
        public Integer use_keep_activity;
        public Integer use_banner;
        public Integer use_inapp;
        public Integer use_restore_content;
        public Integer restrict_background_optimization;
        public Integer max_events_per_upload;
        public Long events_split_interval;

        public Integer gcm_delay_after_signout;
        public Long update_timeout;
        public Long inapp_fetch_timeout;
        public Long inapp_force_fetch_timeout;
        public Long inapp_global_show_timeout;
        public Integer notify_content_timeout;
        public Integer refresh_push_token_timeout;

        /**
         * Private, so code outside this class cannot create a Config directly; instances come only
         * from reflective creation.
         */
        private Config() {
        }
    }
}
