/*
 * Holds the launch target of an app, an integer app id and an optional web-view URL, compared,
 * hashed and printed by value.
 */
package explore.widgets;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreWidgetsBaseAppLaunchParams {

    @SerializedName("webview_url")
    private String webviewUrl;

    /**
     * A primitive, so an absent key leaves it 0 rather than null.
     */
    @SerializedName("app_id")
    private int appId;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseAppLaunchParams)) {
            return false;
        }
        ExploreWidgetsBaseAppLaunchParams exploreWidgetsBaseAppLaunchParams = (ExploreWidgetsBaseAppLaunchParams) other;
        if (this.appId != exploreWidgetsBaseAppLaunchParams.appId) {
            return false;
        }
        return Intrinsics.areEqual(this.webviewUrl, exploreWidgetsBaseAppLaunchParams.webviewUrl);
    }

    @Override
    public final int hashCode() {
        // With appId 3 and a null webviewUrl the hash is 3 * 31 + 0 = 93.
        int i = this.appId * 31;
        String str = this.webviewUrl;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // Prints appId before webviewUrl, which is the reverse of their declaration order.
        return "ExploreWidgetsBaseAppLaunchParams(appId=" + this.appId + ", webviewUrl=" + this.webviewUrl + ")";
    }
}
