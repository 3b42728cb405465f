/*
 * Holds a catalog game's id, webview URL and uid as read by Gson, compared and hashed by value.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppsMiniappsCatalogGame {

    @SerializedName("id")
    private int id;

    @SerializedName("webview_url")
    private String webviewUrl;

    @SerializedName("uid")
    private String uid;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppsMiniappsCatalogGame)) {
            return false;
        }
        AppsMiniappsCatalogGame appsMiniappsCatalogGame = (AppsMiniappsCatalogGame) o;
        // Reads the same fields in the same order as hashCode, so equal games produce equal
        // hashes.
        if (id != appsMiniappsCatalogGame.id) {
            return false;
        }
        if (!Intrinsics.areEqual(webviewUrl, appsMiniappsCatalogGame.webviewUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(uid, appsMiniappsCatalogGame.uid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = id * 31;
        String str = webviewUrl;
        int i2 = 0;
        // Both strings count as 0 when null. For example, id 2 with both strings null gives (2
        // times 31 plus 0) times 31 plus 0, which is 1922.
        int hashCode = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = uid;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        int i = id;
        String str = webviewUrl;
        String str2 = uid;
        return "AppsMiniappsCatalogGame(id=" + i + ", webviewUrl=" + str + ", uid=" + str2 + ")";
    }
}
