/*
 * Value holder for an audio album that Gson fills from JSON through the SerializedName keys.
 * equals, hashCode and toString are all built over the same five fields, so two albums that are
 * equal also hash alike.
 */
package audio;


import com.google.gson.annotations.SerializedName;
import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;

public final class AudioAlbum {
    @SerializedName("id") private int albumId;
    @SerializedName("title") private String title;
    @SerializedName("owner_id") private UserId ownerId;
    @SerializedName("access_key") private String accessKey;
    @SerializedName("thumb") private AudioPhoto thumb;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioAlbum)) {
            return false;
        }
        AudioAlbum audioAlbum = (AudioAlbum) obj;
        // Fields are compared in declaration order and the first mismatch returns false. areEqual
        // treats two nulls as equal, so a missing thumb on both sides still matches.
        if (this.albumId != audioAlbum.albumId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, audioAlbum.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerId, audioAlbum.ownerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessKey, audioAlbum.accessKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumb, audioAlbum.thumb)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier chain in field order albumId, title, ownerId, accessKey,
        // then thumb. A null thumb adds 0 to the last step.
        int hashCode = (((this.ownerId.hashCode() + ((this.title.hashCode() + (this.albumId * 31)) * 31)) * 31) + this.accessKey.hashCode()) * 31;
        AudioPhoto audioPhoto = this.thumb;
        return hashCode + (audioPhoto == null ? 0 : audioPhoto.hashCode());
    }

    @Override
    public String toString() {
        int id = this.albumId;
        String title = this.title;
        UserId ownerId = this.ownerId;
        String accessKey = this.accessKey;
        AudioPhoto thumb = this.thumb;
        return "AudioAudioAlbum(id=" + id + ", title=" + title + ", ownerId=" + ownerId + ", accessKey=" + accessKey + ", thumb=" + thumb + ")";
    }
}
