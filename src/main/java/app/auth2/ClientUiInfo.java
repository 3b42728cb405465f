/*
 * Immutable value object holding two app icons and an app name, with field-by-field equals, a
 * matching hashCode and a readable toString.
 */
package app.auth2;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ClientUiInfo {
    private final Drawable icon48;
    private final Drawable icon56;
    private final String appName;

    /**
     * All three arguments must be non-null, and hashCode relies on this by calling hashCode on
     * each field without a null guard.
     */
    public ClientUiInfo(Drawable icon48, Drawable icon56, String appName) {
        Intrinsics.checkNotNullParameter(icon48, "icon48");
        Intrinsics.checkNotNullParameter(icon56, "icon56");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.icon48 = icon48;
        this.icon56 = icon56;
        this.appName = appName;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final Drawable getIcon48() {
        return this.icon48;
    }

    public final Drawable getIcon56() {
        return this.icon56;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientUiInfo)) {
            return false;
        }
        ClientUiInfo clientUiInfo = (ClientUiInfo) other;
        // Fields are compared in order and the first mismatch returns false; each comparison uses
        // the field's own equals.
        if (!Intrinsics.areEqual(this.icon48, clientUiInfo.icon48)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon56, clientUiInfo.icon56)) {
            return false;
        }
        return Intrinsics.areEqual(this.appName, clientUiInfo.appName);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same three fields that equals compares, so
        // equal objects hash alike. For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 =
        // 1026.
        return (((this.icon48.hashCode() * 31) + this.icon56.hashCode()) * 31) + this.appName.hashCode();
    }

    @Override
    public String toString() {
        return "VkClientUiInfo(icon48=" + this.icon48 + ", icon56=" + this.icon56 + ", appName=" + this.appName + ")";
    }
}
