/*
 * Describes one mini-app catalog entry deserialized by Gson: numeric id, webview URL, uid, badge
 * info and user stack, with equals, hashCode and toString derived from all five fields.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import explore.widgets.ExploreWidgetsUserStack;

import badges.BadgeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AppsMiniappsCatalogApp {

    @SerializedName("id")
    private int id;

    @SerializedName("webview_url")
    private String webviewUrl;

    @SerializedName("uid")
    private String uid;

    @SerializedName("badge_info")
    private BadgeInfo badgeInfo;

    @SerializedName("user_stack")
    private ExploreWidgetsUserStack userStack;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppsMiniappsCatalogApp)) {
            return false;
        }
        AppsMiniappsCatalogApp appsMiniappsCatalogApp = (AppsMiniappsCatalogApp) o;
        // The id is a primitive and is compared directly, while the other fields go through
        // Intrinsics.areEqual, so a null field matches only null.
        if (id != appsMiniappsCatalogApp.id) {
            return false;
        }
        if (!Intrinsics.areEqual(webviewUrl, appsMiniappsCatalogApp.webviewUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(uid, appsMiniappsCatalogApp.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(badgeInfo, appsMiniappsCatalogApp.badgeInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(userStack, appsMiniappsCatalogApp.userStack)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31: id times 923521, plus webviewUrl
        // times 29791, plus uid times 961, plus badge times 31, plus user stack. The uid, badge
        // and user stack each count as 0 when null.
        int hashCode = (((id * 31) + webviewUrl.hashCode()) * 31) + (uid == null ? 0 : uid.hashCode());
        BadgeInfo badgeInfo = this.badgeInfo;
        int i = 0;
        int hashCode2 = ((hashCode * 31) + (badgeInfo == null ? 0 : badgeInfo.hashCode())) * 31;
        ExploreWidgetsUserStack exploreWidgetsUserStack = userStack;
        if (exploreWidgetsUserStack != null) {
            i = exploreWidgetsUserStack.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        int i = id;
        String str = webviewUrl;
        String str2 = uid;
        BadgeInfo badgeInfo = this.badgeInfo;
        ExploreWidgetsUserStack exploreWidgetsUserStack = userStack;
        // String concatenation prints a null field as the text null.
        return "AppsMiniappsCatalogApp(id=" + i + ", webviewUrl=" + str + ", uid=" + str2 + ", badgeInfo=" + badgeInfo + ", userStack=" + exploreWidgetsUserStack + ")";
    }
}
