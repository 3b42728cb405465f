/*
 * Value holder for an audio album cover that Gson fills from JSON: pixel width and height, an id,
 * one string per photo_N key, and a raw "sizes" list. equals, hashCode and toString each walk all
 * eleven fields in the same order. Equal photos therefore share a hash, and AudioAlbum's own
 * equality and hash rely on that.
 */
package audio;


import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class AudioPhoto {
    @SerializedName("width") private int width;
    @SerializedName("height") private int height;
    /**
     * The JSON "id" is kept as a String here, not a number.
     */
    @SerializedName("id") private String photoId;
    /**
     * Each photo_N field holds the string under that exact key. Any key absent from the JSON
     * leaves its field null.
     */
    @SerializedName("photo_34") private String photo34;
    @SerializedName("photo_68") private String photo68;
    @SerializedName("photo_135") private String photo135;
    @SerializedName("photo_270") private String photo270;
    @SerializedName("photo_300") private String photo300;
    @SerializedName("photo_600") private String photo600;
    @SerializedName("photo_1200") private String photo1200;
    /**
     * Entries are typed only as Object, so Gson decides their runtime type from the JSON shape.
     * equals and hashCode then rely on those entries' own equality.
     */
    @SerializedName("sizes") private List<Object> sizes;

    /**
     * Width and height are compared first as plain ints. Every string and the sizes list are then
     * compared with areEqual, which counts two nulls as equal, so photos that both lack the same
     * sizes still match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioPhoto)) {
            return false;
        }
        AudioPhoto audioPhoto = (AudioPhoto) obj;
        if (this.width != audioPhoto.width) {
            return false;
        }
        if (this.height != audioPhoto.height) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoId, audioPhoto.photoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo34, audioPhoto.photo34)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo68, audioPhoto.photo68)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo135, audioPhoto.photo135)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo270, audioPhoto.photo270)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo300, audioPhoto.photo300)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo600, audioPhoto.photo600)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo1200, audioPhoto.photo1200)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizes, audioPhoto.sizes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The seed folds width and height together, then each later field is added and multiplied
        // by 31, with null counting as 0. For example, width 2 and height 3 give (2*31+3)*31 =
        // 2015. With every string and sizes null, the result is 2015 multiplied by 31 eight more
        // times, wrapping on int overflow.
        int sizeHash = ((this.width * 31) + this.height) * 31;
        String photoId = this.photoId;
        int photoIdHash = (sizeHash + (photoId == null ? 0 : photoId.hashCode())) * 31;
        String photo34 = this.photo34;
        int photo34Hash = (photoIdHash + (photo34 == null ? 0 : photo34.hashCode())) * 31;
        String photo68 = this.photo68;
        int photo68Hash = (photo34Hash + (photo68 == null ? 0 : photo68.hashCode())) * 31;
        String photo135 = this.photo135;
        int photo135Hash = (photo68Hash + (photo135 == null ? 0 : photo135.hashCode())) * 31;
        String photo270 = this.photo270;
        int photo270Hash = (photo135Hash + (photo270 == null ? 0 : photo270.hashCode())) * 31;
        String photo300 = this.photo300;
        int photo300Hash = (photo270Hash + (photo300 == null ? 0 : photo300.hashCode())) * 31;
        String photo600 = this.photo600;
        int photo600Hash = (photo300Hash + (photo600 == null ? 0 : photo600.hashCode())) * 31;
        String photo1200 = this.photo1200;
        int photo1200Hash = (photo600Hash + (photo1200 == null ? 0 : photo1200.hashCode())) * 31;
        List<Object> sizes = this.sizes;
        return photo1200Hash + (sizes != null ? sizes.hashCode() : 0);
    }

    @Override
    public String toString() {
        int width = this.width;
        int height = this.height;
        String photoId = this.photoId;
        String photo34 = this.photo34;
        String photo68 = this.photo68;
        String photo135 = this.photo135;
        String photo270 = this.photo270;
        String photo300 = this.photo300;
        String photo600 = this.photo600;
        String photo1200 = this.photo1200;
        List<Object> sizes = this.sizes;
        // The text uses "id" for photoId, matching the JSON key rather than the field name.
        return "AudioPhoto(width=" + width + ", height=" + height + ", id=" + photoId + ", photo34=" + photo34 + ", photo68=" + photo68 + ", photo135=" + photo135 + ", photo270=" + photo270 + ", photo300=" + photo300 + ", photo600=" + photo600 + ", photo1200=" + photo1200 + ", sizes=" + sizes + ")";
    }
}
