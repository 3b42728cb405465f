/*
 * Describes one mini app or game, built from an apps API JSON object through Creator.fromJson or
 * from a Parcel through createFromParcel. Identity fields are final, while the favourite,
 * recommended, added-to-profile and messages-allowed flags have setters. writeToParcel and
 * createFromParcel must stay in step: they write and read the same thirteen values in the same
 * order, the twelve constructor arguments and then messagesAllowed. Equality and hashing use only
 * the id, so two instances with the same id but different flags count as equal.
 */
package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A mini app or game as the apps API describes it. The favourite, recommended and added-to-profile
 * flags change when the user acts on the app.
 */
public final class WebApiApplication implements Parcelable {

    /**
     * Android's Parcelable contract looks up a public static field named CREATOR to rebuild
     * instances.
     */
    public static final Creator CREATOR = new Creator();

    private final long id;
    private final String title;
    private final WebImage icon;
    private final String type;
    private final boolean installed;
    private final long ownerId;
    private final long groupId;
    private final String webViewUrl;
    private final String trackCode;
    private boolean favorite;
    private boolean recommended;
    private boolean addedToProfile;
    // Not in the apps API's JSON: the defaults hold until the user acts on the app.
    private boolean messagesAllowed;
    /**
     * This field and the six after it are not constructor arguments and are not written to the
     * parcel, so an instance rebuilt from a Parcel has false, 0 or null in each.
     */
    private boolean debug;
    private boolean needsReload;
    private boolean needsConnect;
    private int menuItemId;
    private int badgeCount;
    private boolean blocked;
    private WebAppSplashScreen splashScreen;

    public WebApiApplication(long id, String title, WebImage icon, String type, boolean installed, long ownerId,
                             long groupId, String webViewUrl, String trackCode, boolean favorite,
                             boolean recommended, boolean addedToProfile) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.installed = installed;
        this.ownerId = ownerId;
        this.groupId = groupId;
        this.webViewUrl = webViewUrl;
        this.trackCode = trackCode;
        this.favorite = favorite;
        this.recommended = recommended;
        this.addedToProfile = addedToProfile;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final WebImage getIcon() {
        return this.icon;
    }

    /**
     * True for a game, false for any other kind of app.
     */
    public final boolean isGame() {
        // Calling equals on the literal makes a null type give false instead of throwing.
        return "game".equals(this.type);
    }

    public final boolean isInstalled() {
        return this.installed;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getWebViewUrl() {
        return this.webViewUrl;
    }

    public final String getTrackCode() {
        return this.trackCode;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final boolean isRecommended() {
        return this.recommended;
    }

    public final void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public final boolean isAddedToProfile() {
        return this.addedToProfile;
    }

    public final void setAddedToProfile(boolean addedToProfile) {
        this.addedToProfile = addedToProfile;
    }

    public final boolean isMessagesAllowed() {
        return this.messagesAllowed;
    }

    public final void setMessagesAllowed(boolean messagesAllowed) {
        this.messagesAllowed = messagesAllowed;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final boolean needsReload() {
        return this.needsReload;
    }

    public final boolean needsConnect() {
        return this.needsConnect;
    }

    public final int getMenuItemId() {
        return this.menuItemId;
    }

    public final int getBadgeCount() {
        return this.badgeCount;
    }

    /** True when the user may not use the app (access denied). */
    public final boolean isBlocked() {
        return this.blocked;
    }

    /** Whether the app's launches are published to its statistics; not in the apps API's JSON here. */
    public final boolean isPublishable() {
        return false;
    }

    /** Whether the app reacts while it loads; not in the apps API's JSON here. */
    public final boolean isInteractive() {
        return false;
    }

    /** The app's splash screen; null when the app has none. */
    public final WebAppSplashScreen getSplashScreen() {
        return this.splashScreen;
    }

    @Override
    public int describeContents() {
        // Reports no file descriptors in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        // The icon is written in its own Parcelable form; createFromParcel reads it back with
        // WebImage's class loader.
        parcel.writeParcelable(this.icon, flags);
        parcel.writeString(this.type);
        // Booleans travel as ints, 1 for true and 0 for false; the reader takes any nonzero int as
        // true.
        parcel.writeInt(this.installed ? 1 : 0);
        parcel.writeLong(this.ownerId);
        parcel.writeLong(this.groupId);
        parcel.writeString(this.webViewUrl);
        parcel.writeString(this.trackCode);
        parcel.writeInt(this.favorite ? 1 : 0);
        parcel.writeInt(this.recommended ? 1 : 0);
        parcel.writeInt(this.addedToProfile ? 1 : 0);
        // Written last because it is not a constructor argument; createFromParcel reads it after
        // building the instance and sets it through its setter.
        parcel.writeInt(this.messagesAllowed ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Only the id is compared, so an app whose favourite flag changed still equals its earlier
        // copy, and its hash stays the same.
        return this == other || (other instanceof WebApiApplication && this.id == ((WebApiApplication) other).id);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the id into an int by XOR-ing its high 32 bits with its low 32 bits;
        // an id of 5 hashes to 5.
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "WebApiApplication(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ")";
    }

    public static final class Creator implements Parcelable.Creator<WebApiApplication> {
        @Override
        public WebApiApplication createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads follow writeToParcel's order
            // exactly; moving a read or a write on either side shifts every later field.
            WebApiApplication application = new WebApiApplication(parcel.readLong(), parcel.readString(),
                    parcel.readParcelable(WebImage.class.getClassLoader()), parcel.readString(),
                    parcel.readInt() != 0, parcel.readLong(), parcel.readLong(), parcel.readString(),
                    parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            application.setMessagesAllowed(parcel.readInt() != 0);
            return application;
        }

        @Override
        public WebApiApplication[] newArray(int size) {
            return new WebApiApplication[size];
        }

        /**
         * Reads one app object of the apps API; "id" is required, the rest may be missing.
         */
        public WebApiApplication fromJson(JSONObject json) {
            // The opt getters do not throw on a missing key. A missing id becomes 0, missing
            // strings become empty, and missing booleans become false. track_code is the
            // exception: when it is missing the value is null. messagesAllowed is not read here
            // and stays false.
            return new WebApiApplication(
                    json.optLong("id"),
                    json.optString("title"),
                    WebImage.CREATOR.fromJsonWithPrefix("icon_", json),
                    json.optString("type"),
                    json.optBoolean("is_installed"),
                    json.optLong("author_owner_id"),
                    json.optLong("author_group"),
                    json.optString("webview_url"),
                    json.optString("track_code", null),
                    json.optBoolean("is_favorite"),
                    json.optBoolean("is_recommended"),
                    json.optBoolean("is_added_to_profile"));
        }
    }
}
