/*
 * A data holder for a media restriction, read with Gson. Each field maps to a JSON key through its
 * SerializedName, and a key missing from the input leaves its field null. equals, hashCode and
 * toString cover all ten fields. The flags are compared by identity, and the other fields through
 * null-safe equals.
 */
package media.restriction;

import d20.h_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import common.flags.SettingFlag;

import app.videolive.PhoneValidationView;

import java.util.List;

public final class MediaRestriction {
    @SerializedName("blur")
    private SettingFlag blur;
    @SerializedName("button")
    private PhoneValidationView button;
    @SerializedName("can_play")
    private SettingFlag canPlay;
    @SerializedName("can_preview")
    private SettingFlag canPreview;
    /**
     * The element type is Object, so Gson fills the list with whatever JSON values appear, such as
     * maps for nested objects and doubles for numbers.
     */
    @SerializedName("card_icon")
    private List<Object> cardIcon;
    /**
     * Boxed, so an absent disclaimer_type stays null instead of becoming 0.
     */
    @SerializedName("disclaimer_type")
    private Integer disclaimerType;
    @SerializedName("always_shown")
    private SettingFlag alwaysShown;
    @SerializedName("list_icon")
    private List<Object> listIcon;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaRestriction)) {
            return false;
        }
        MediaRestriction mediaRestriction = (MediaRestriction) obj;
        // The four SettingFlag fields are compared by identity with ==; all other fields go
        // through Intrinsics.areEqual, where two nulls count as equal.
        return Intrinsics.areEqual(this.title, mediaRestriction.title) && Intrinsics.areEqual(this.text, mediaRestriction.text) && Intrinsics.areEqual(this.button, mediaRestriction.button) && this.blur == mediaRestriction.blur && this.canPlay == mediaRestriction.canPlay && this.canPreview == mediaRestriction.canPreview && Intrinsics.areEqual(this.cardIcon, mediaRestriction.cardIcon) && Intrinsics.areEqual(this.disclaimerType, mediaRestriction.disclaimerType) && Intrinsics.areEqual(this.listIcon, mediaRestriction.listIcon) && this.alwaysShown == mediaRestriction.alwaysShown;
    }

    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, and a null field adds
        // 0; for example, a title hash of 2 with every other field null yields 2*31^9, wrapped on
        // int overflow.
        int titleHash = (this.title == null ? 0 : this.title.hashCode()) * 31;
        String text = this.text;
        int textHash = (titleHash + (text == null ? 0 : text.hashCode())) * 31;
        PhoneValidationView button = this.button;
        int buttonHash = (textHash + (button == null ? 0 : button.hashCode())) * 31;
        SettingFlag blur = this.blur;
        int blurHash = (buttonHash + (blur == null ? 0 : blur.hashCode())) * 31;
        SettingFlag canPlay = this.canPlay;
        int canPlayHash = (blurHash + (canPlay == null ? 0 : canPlay.hashCode())) * 31;
        SettingFlag canPreview = this.canPreview;
        int canPreviewHash = (canPlayHash + (canPreview == null ? 0 : canPreview.hashCode())) * 31;
        List<Object> cardIcon = this.cardIcon;
        int cardIconHash = (canPreviewHash + (cardIcon == null ? 0 : cardIcon.hashCode())) * 31;
        Integer disclaimerType = this.disclaimerType;
        int disclaimerTypeHash = (cardIconHash + (disclaimerType == null ? 0 : disclaimerType.hashCode())) * 31;
        List<Object> listIcon = this.listIcon;
        int listIconHash = (disclaimerTypeHash + (listIcon == null ? 0 : listIcon.hashCode())) * 31;
        SettingFlag alwaysShown = this.alwaysShown;
        // The last field is added without a further multiplication by 31.
        return listIconHash + (alwaysShown != null ? alwaysShown.hashCode() : 0);
    }

    /**
     * Lists the fields in the same order as equals and hashCode, not in declaration order.
     */
    public String toString() {
        String title = this.title;
        String text = this.text;
        PhoneValidationView button = this.button;
        SettingFlag blur = this.blur;
        SettingFlag canPlay = this.canPlay;
        SettingFlag canPreview = this.canPreview;
        List<Object> cardIcon = this.cardIcon;
        Integer disclaimerType = this.disclaimerType;
        List<Object> listIcon = this.listIcon;
        SettingFlag alwaysShown = this.alwaysShown;
        return "MediaRestriction(title=" + title + ", text=" + text + ", button=" + button + ", blur=" + blur + ", canPlay=" + canPlay + ", canPreview=" + canPreview + ", cardIcon=" + cardIcon + ", disclaimerType=" + disclaimerType + ", listIcon=" + listIcon + ", alwaysShown=" + alwaysShown + ")";
    }
}
