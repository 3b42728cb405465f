/*
 * Maps an app permission scope to the icon shown for it, chosen by the scope's name. Several names
 * share one icon, and names not listed give null.
 */
package app.auth.errors;

import kotlin.jvm.internal.Intrinsics;
import app.auth.resources.IconResources;
import auth2.VkAuthAppScope;


public final class ScopeIconMapper {
    public static final ScopeIconMapper instance = new ScopeIconMapper();

    private ScopeIconMapper() {
    }

    /**
     * Callers must handle null, which is returned for any name not listed below.
     */
    public final Integer getIconForScope(VkAuthAppScope appScope) {
        Integer icon;
        Intrinsics.checkNotNullParameter(appScope, "scope");
        // Matching is exact and case-sensitive; a null name throws NullPointerException from the
        // string switch.
        icon = switch (appScope.getName()) {
            // "ads" and "adsweb" share one icon, as do pages with notes, app_widget with offline,
            // phone_number with phone, group_messages with messages, and notifications with
            // notify.
            case "ads" -> IconResources.icAds;
            case "adsweb" -> IconResources.icAds;
            case "docs" -> IconResources.icDocs;
            case "wall" -> IconResources.icWall;
            case "notes" -> IconResources.icNotes;
            case "pages" -> IconResources.icNotes;
            case "status" -> IconResources.icStatus;
            case "offline" -> IconResources.icOffline;
            case "app_widget" -> IconResources.icOffline;
            case "leads" -> IconResources.icLeads;
            case "notify" -> IconResources.icNotify;
            case "stats" -> IconResources.icStats;
            case "email" -> IconResources.icEmail;
            case "market" -> IconResources.icMarket;
            case "phone" -> IconResources.icPhone;
            case "phone_number" -> IconResources.icPhone;
            case "photos" -> IconResources.icPhotos;
            case "general" -> IconResources.icGeneral;
            case "geo_data" -> IconResources.icGeo;
            case "stories" -> IconResources.icStories;
            case "audio" -> IconResources.icAudio;
            case "group_messages" -> IconResources.icMessages;
            case "messages" -> IconResources.icMessages;
            case "friends" -> IconResources.icFriends;
            case "manage" -> IconResources.icManage;
            case "notifications" -> IconResources.icNotify;
            case "video" -> IconResources.icVideo;
            case "groups" -> IconResources.icGroups;
            default -> null;
        };
        return icon;
    }
}
