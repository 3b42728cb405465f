/*
 * Gives the package short names for drawable resource ids, each constant copied from the matching
 * R.drawable field, so callers can refer to an icon without naming R themselves. Names follow
 * three styles (uppercase, camelCase and snake_case) and mostly echo the resource name, icPhone
 * being the one whose resource adds a suffix.
 */
package app.auth.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IconResources {
    /**
     * If R.drawable's fields are compile-time constants, javac folds these values into each class
     * that reads them, so a changed resource id needs those classes rebuilt too.
     */
    public static final int DEFAULT_BACKGROUND = R.drawable.default_background;
    public static final int ERROR_BACKGROUND = R.drawable.error_background;
    public static final int FOCUSED_BACKGROUND = R.drawable.focused_background;
    /**
     * snake_case names copy the resource name exactly, so banner_default_icon equals
     * R.drawable.banner_default_icon.
     */
    public static final int banner_default_icon = R.drawable.banner_default_icon;
    public static final int callPermissionIcon = R.drawable.call_permission_icon;
    public static final int cardsIcon = R.drawable.cards_icon;
    public static final int comboIcon = R.drawable.combo_icon;
    public static final int defaultIcon = R.drawable.default_icon;
    public static final int external_service_login_background = R.drawable.external_service_login_background;
    public static final int icAds = R.drawable.ic_ads;
    public static final int icAudio = R.drawable.ic_audio;
    public static final int icDocs = R.drawable.ic_docs;
    public static final int icEmail = R.drawable.ic_email;
    public static final int icFriends = R.drawable.ic_friends;
    public static final int icGeneral = R.drawable.ic_general;
    public static final int icGeo = R.drawable.ic_geo;
    public static final int icGroups = R.drawable.ic_groups;
    public static final int icLeads = R.drawable.ic_leads;
    public static final int icManage = R.drawable.ic_manage;
    public static final int icMarket = R.drawable.ic_market;
    public static final int icMessages = R.drawable.ic_messages;
    public static final int icNotes = R.drawable.ic_notes;
    public static final int icNotify = R.drawable.ic_notify;
    public static final int icOffline = R.drawable.ic_offline;
    /**
     * Points at ic_phone_2, not at a resource named ic_phone.
     */
    public static final int icPhone = R.drawable.ic_phone_2;
    public static final int icPhotos = R.drawable.ic_photos;
    public static final int icStats = R.drawable.ic_stats;
    public static final int icStatus = R.drawable.ic_status;
    public static final int icStories = R.drawable.ic_stories;
    public static final int icVideo = R.drawable.ic_video;
    public static final int icWall = R.drawable.ic_wall;
    public static final int icon_allowed = R.drawable.icon_allowed;
    public static final int icon_confirmed = R.drawable.icon_confirmed;
    public static final int icon_error = R.drawable.icon_error;
    public static final int icon_success = R.drawable.icon_success;
    public static final int layered_background = R.drawable.layered_background;
    public static final int securityIcon = R.drawable.security_icon;
    public static final int singleLoginIcon = R.drawable.single_login_icon;
    /**
     * Same camelCase form as securityIcon: the resource name with underscores removed and each
     * following letter capitalised, so validation_snackbar_icon becomes validationSnackbarIcon.
     */
    public static final int validationSnackbarIcon = R.drawable.validation_snackbar_icon;
}
