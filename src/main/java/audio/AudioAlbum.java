package audio;

import com.vk.dto.common.id.UserId;

import d20.h_2;

/**
 * Value type for an album. equals and hashCode cover the same five fields, so the two stay
 * consistent.
 */
public final class AudioAlbum {
    @eb.c_2("id") private int albumId;
    @eb.c_2("title") private String title;
    @eb.c_2("owner_id") private UserId ownerId;
    @eb.c_2("access_key") private String accessKey;
    @eb.c_2("thumb") private AudioPhoto thumb;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioAlbum)) {
            return false;
        }
        AudioAlbum audioAlbum = (AudioAlbum) obj;
        if (this.albumId != audioAlbum.albumId) {
            return false;
        }
        if (!h_2.b(this.title, audioAlbum.title)) {
            return false;
        }
        if (!h_2.b(this.ownerId, audioAlbum.ownerId)) {
            return false;
        }
        if (!h_2.b(this.accessKey, audioAlbum.accessKey)) {
            return false;
        }
        if (!h_2.b(this.thumb, audioAlbum.thumb)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // title, ownerId and accessKey must be non-null here. Only thumb may be null, and it then
        // adds 0. Example: albumId 1 gives 31 before the title hash is added.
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
