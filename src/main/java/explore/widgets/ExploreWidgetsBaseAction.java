/*
 * Models one widget action as read from JSON, where the @SerializedName keys give the names Gson
 * uses: an action type plus optional launch parameters, links, message, catalog section, package
 * and permission data. No constructor or setters are shown, so the fields are filled by
 * deserialization and any absent key leaves its field null. equals, hashCode and toString all walk
 * the same twelve fields in the same order. fallbackAction holds another action of this class, so
 * each of these three methods recurses down that chain and costs more the deeper it nests.
 */
package explore.widgets;

import com.vk.superapp.api.generated.exploreWidgets.dto.ExploreWidgetsActionType;
import com.vk.superapp.api.generated.exploreWidgets.dto.ExploreWidgetsGamesCatalogSection;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ExploreWidgetsBaseAction {

    @SerializedName("type")
    private ExploreWidgetsActionType type;
    @SerializedName("app_launch_params")
    private ExploreWidgetsBaseAppLaunchParams appLaunchParams;
    @SerializedName("url")
    private String url;
    /**
     * Elements are untyped, and list equality is positional, so the same permissions in another
     * order make two actions unequal.
     */
    @SerializedName("needed_permissions")
    private List<Object> neededPermissions;
    @SerializedName("peer_id")
    private Integer peerId;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("message")
    private ExploreWidgetsBaseSendMessage message;
    @SerializedName("section_id")
    private String sectionId;
    @SerializedName("games_catalog_section")
    private ExploreWidgetsGamesCatalogSection gamesCatalogSection;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("deep_link")
    private String deepLink;
    /**
     * Nests a further action of this class; the chain ends at the first null fallbackAction.
     */
    @SerializedName("fallback_action")
    private ExploreWidgetsBaseAction fallbackAction;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseAction)) {
            return false;
        }
        ExploreWidgetsBaseAction exploreWidgetsBaseAction = (ExploreWidgetsBaseAction) other;
        // The type is compared by reference identity, not through equals(); each remaining field
        // goes through a null-safe check.
        if (this.type != exploreWidgetsBaseAction.type) {
            return false;
        }
        // Intrinsics.areEqual is true when both sides are null and otherwise defers to the first
        // value's equals(), so null and non-null never match.
        if (!Intrinsics.areEqual(this.appLaunchParams, exploreWidgetsBaseAction.appLaunchParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, exploreWidgetsBaseAction.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.neededPermissions, exploreWidgetsBaseAction.neededPermissions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.peerId, exploreWidgetsBaseAction.peerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, exploreWidgetsBaseAction.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, exploreWidgetsBaseAction.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionId, exploreWidgetsBaseAction.sectionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gamesCatalogSection, exploreWidgetsBaseAction.gamesCatalogSection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, exploreWidgetsBaseAction.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, exploreWidgetsBaseAction.deepLink)) {
            return false;
        }
        return Intrinsics.areEqual(this.fallbackAction, exploreWidgetsBaseAction.fallbackAction);
    }

    /**
     * Keeps the equals contract by hashing exactly the fields equals compares, in the same order.
     */
    @Override
    public final int hashCode() {
        // type is dereferenced without a null check, so hashCode needs it set, while every later
        // field maps null to 0.
        int iHashCode = this.type.hashCode() * 31;
        ExploreWidgetsBaseAppLaunchParams exploreWidgetsBaseAppLaunchParams = this.appLaunchParams;
        // Each step computes (previous + fieldHash) * 31, folding the fields into one polynomial;
        // arithmetic wraps silently on int overflow.
        int iHashCode2 = (iHashCode + (exploreWidgetsBaseAppLaunchParams == null ? 0 : exploreWidgetsBaseAppLaunchParams.hashCode())) * 31;
        String str = this.url;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        List<Object> list = this.neededPermissions;
        int iHashCode4 = (iHashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        Integer num = this.peerId;
        int iHashCode5 = (iHashCode4 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.itemId;
        int iHashCode6 = (iHashCode5 + (num2 == null ? 0 : num2.hashCode())) * 31;
        ExploreWidgetsBaseSendMessage exploreWidgetsBaseSendMessage = this.message;
        int iHashCode7 = (iHashCode6 + (exploreWidgetsBaseSendMessage == null ? 0 : exploreWidgetsBaseSendMessage.hashCode())) * 31;
        String str2 = this.sectionId;
        int iHashCode8 = (iHashCode7 + (str2 == null ? 0 : str2.hashCode())) * 31;
        ExploreWidgetsGamesCatalogSection exploreWidgetsGamesCatalogSection = this.gamesCatalogSection;
        int iHashCode9 = (iHashCode8 + (exploreWidgetsGamesCatalogSection == null ? 0 : exploreWidgetsGamesCatalogSection.hashCode())) * 31;
        String str3 = this.packageName;
        int iHashCode10 = (iHashCode9 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.deepLink;
        int iHashCode11 = (iHashCode10 + (str4 == null ? 0 : str4.hashCode())) * 31;
        ExploreWidgetsBaseAction exploreWidgetsBaseAction = this.fallbackAction;
        // The last field is added without a further multiply by 31, closing the polynomial.
        return iHashCode11 + (exploreWidgetsBaseAction != null ? exploreWidgetsBaseAction.hashCode() : 0);
    }

    /**
     * Produces text such as ExploreWidgetsBaseAction(type=..., url=null, ...,
     * fallbackAction=null), where a non-null fallback is printed in full through its own toString.
     */
    @Override
    public final String toString() {
        ExploreWidgetsActionType exploreWidgetsActionType = this.type;
        ExploreWidgetsBaseAppLaunchParams exploreWidgetsBaseAppLaunchParams = this.appLaunchParams;
        String str = this.url;
        List<Object> list = this.neededPermissions;
        Integer num = this.peerId;
        Integer num2 = this.itemId;
        ExploreWidgetsBaseSendMessage exploreWidgetsBaseSendMessage = this.message;
        String str2 = this.sectionId;
        ExploreWidgetsGamesCatalogSection exploreWidgetsGamesCatalogSection = this.gamesCatalogSection;
        String str3 = this.packageName;
        String str4 = this.deepLink;
        ExploreWidgetsBaseAction exploreWidgetsBaseAction = this.fallbackAction;
        StringBuilder sb = new StringBuilder();
        sb.append("ExploreWidgetsBaseAction(type=");
        sb.append(exploreWidgetsActionType);
        sb.append(", appLaunchParams=");
        sb.append(exploreWidgetsBaseAppLaunchParams);
        sb.append(", url=");
        sb.append(str);
        sb.append(", neededPermissions=");
        sb.append(list);
        sb.append(", peerId=");
        sb.append(num);
        sb.append(", itemId=");
        sb.append(num2);
        sb.append(", message=");
        sb.append(exploreWidgetsBaseSendMessage);
        sb.append(", sectionId=");
        sb.append(str2);
        sb.append(", gamesCatalogSection=");
        sb.append(exploreWidgetsGamesCatalogSection);
        sb.append(", packageName=");
        sb.append(str3);
        sb.append(", deepLink=");
        sb.append(str4);
        sb.append(", fallbackAction=");
        sb.append(exploreWidgetsBaseAction);
        sb.append(")");
        return sb.toString();
    }
}
