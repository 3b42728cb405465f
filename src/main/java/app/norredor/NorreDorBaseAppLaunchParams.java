/*
 * Holds an app id and webview URL parsed by Gson, with value equality, hashing and a readable
 * toString.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NorreDorBaseAppLaunchParams {
    @SerializedName("app_id")
    private int appId;

    @SerializedName("webview_url")
    private String webviewUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NorreDorBaseAppLaunchParams)) {
            return false;
        }
        NorreDorBaseAppLaunchParams norreDorBaseAppLaunchParams = (NorreDorBaseAppLaunchParams) o;
        // The int id is checked first, then the URL through the null-tolerant Intrinsics.areEqual.
        if (appId != norreDorBaseAppLaunchParams.appId) {
            return false;
        }
        if (!Intrinsics.areEqual(webviewUrl, norreDorBaseAppLaunchParams.webviewUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = appId * 31;
        String str = webviewUrl;
        // Computes appId times 31 plus the URL hash, using 0 for a null URL, so appId 7 with no
        // URL hashes to 217.
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        int i = appId;
        String str = webviewUrl;
        return "NorreDorBaseAppLaunchParams(appId=" + i + ", webviewUrl=" + str + ")";
    }
}
