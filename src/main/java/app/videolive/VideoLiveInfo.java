/*
 * Gson-mapped pair of SettingFlag values, "enabled" and "is_notifications_blocked", with
 * value-style equals, hashCode and toString.
 */
package app.videolive;

import com.google.gson.annotations.SerializedName;
import settings.SettingFlag;

public final class VideoLiveInfo {
    @SerializedName("enabled")
    private SettingFlag enabled;
    @SerializedName("is_notifications_blocked")
    private SettingFlag isNotificationsBlocked;

    @Override
    public boolean equals(Object other) {
        boolean z;
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoLiveInfo)) {
            return false;
        }
        VideoLiveInfo videoLiveInfo = (VideoLiveInfo) other;
        // Fields are compared with == and !=, so two instances are equal only when each field
        // holds the same SettingFlag reference in both, or null in both.
        if (this.enabled != videoLiveInfo.enabled) {
            return false;
        }
        if (this.isNotificationsBlocked == videoLiveInfo.isNotificationsBlocked) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // enabled must be non-null here or this throws NullPointerException, while a null
        // isNotificationsBlocked adds 0; the 31 multiplier mixes the two hashes.
        int hashCode = this.enabled.hashCode() * 31;
        SettingFlag settingFlag = this.isNotificationsBlocked;
        return hashCode + (settingFlag == null ? 0 : settingFlag.hashCode());
    }

    @Override
    public String toString() {
        return "VideoLiveInfo(enabled=" + this.enabled + ", isNotificationsBlocked=" + this.isNotificationsBlocked + ")";
    }
}
