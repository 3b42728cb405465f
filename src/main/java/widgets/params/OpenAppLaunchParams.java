/*
 * JSON-mapped parameters for opening an app: a numeric app id and an optional webview URL, bound
 * through JsonKey names. The class has no constructor or setters of its own. Equality and hash
 * cover both fields and allow a null URL.
 */
package widgets.params;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.Checks;

import json.JsonKey;

public final class OpenAppLaunchParams {
    @JsonKey("app_id")
    private int appId;

    @JsonKey("webview_url")
    @Nullable
    private String webviewUrl;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenAppLaunchParams)) return false;

        OpenAppLaunchParams that = (OpenAppLaunchParams) o;

        if (appId != that.appId) return false;
        // Checks.areEqual is called with a possibly null URL on either side.
        if (!Checks.areEqual(webviewUrl, that.webviewUrl)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = appId;
        // A null URL contributes 0. Example: appId 7 with a null URL gives 31 * 7 = 217.
        result = 31 * result + (webviewUrl != null ? webviewUrl.hashCode() : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "WidgetsKitActionOpenAppAppLaunchParams(appId=" + this.appId + ", webviewUrl=" + this.webviewUrl + ")";
    }
}
