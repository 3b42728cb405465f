/*
 * Holds a device snapshot of a build number plus five strings for id, brand, model, OS and OS
 * version, each bound to a JSON key by Gson. equals compares all six by value, and hashCode folds
 * them in the same order, so the two methods agree for equal objects.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoItem {
    @SerializedName("build_number")
    private int buildNumber;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_brand")
    private String deviceBrand;
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("os")
    private String os;
    @SerializedName("os_version")
    private String osVersion;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof DeviceInfoItem;
        }
        if (!sameType) {
            return false;
        }
        DeviceInfoItem deviceInfoItem = (DeviceInfoItem) obj;
        // Strings are compared with the null-safe Intrinsics.areEqual, so two nulls count as equal
        // here.
        if (this.buildNumber != deviceInfoItem.buildNumber || !Intrinsics.areEqual(this.deviceId, deviceInfoItem.deviceId) || !Intrinsics.areEqual(this.deviceBrand, deviceInfoItem.deviceBrand) || !Intrinsics.areEqual(this.deviceModel, deviceInfoItem.deviceModel) || !Intrinsics.areEqual(this.os, deviceInfoItem.os) || !Intrinsics.areEqual(this.osVersion, deviceInfoItem.osVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every string is dereferenced, so hashing requires all five to be set; buildNumber enters
        // first and ends up multiplied by 31^5.
        return (((((((((this.buildNumber * 31) + this.deviceId.hashCode()) * 31) + this.deviceBrand.hashCode()) * 31) + this.deviceModel.hashCode()) * 31) + this.os.hashCode()) * 31) + this.osVersion.hashCode();
    }

    @Override
    public String toString() {
        return "DeviceInfoItem(buildNumber=" + this.buildNumber + ", deviceId=" + this.deviceId + ", deviceBrand=" + this.deviceBrand + ", deviceModel=" + this.deviceModel + ", os=" + this.os + ", osVersion=" + this.osVersion + ')';
    }
}
