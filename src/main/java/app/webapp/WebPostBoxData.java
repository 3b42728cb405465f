/*
 * Immutable description of a post box holding owner and author user ids, textLiveId,
 * allowedAttachments, characterLimit and situationalSuggestId. The three object fields must be
 * non-null, so equals and hashCode use them without null guards, and all six fields take part in
 * equality, hashing and the text form.
 */
package app.webapp;

public final class WebPostBoxData {

    private final String allowedAttachments;

    private final com.vk.dto.common.id.UserId authorId;
    private final int characterLimit;

    private final com.vk.dto.common.id.UserId ownerId;
    private final int situationalSuggestId;
    private final int textLiveId;

    /**
     * Throws on a null ownerId, authorId or allowedAttachments; the int fields accept any value,
     * including zero and negative values.
     */
    public WebPostBoxData(com.vk.dto.common.id.UserId ownerId, com.vk.dto.common.id.UserId authorId, int textLiveId, String allowedAttachments, int characterLimit, int situationalSuggestId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ownerId, "ownerId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authorId, "authorId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedAttachments, "allowedAttachments");
        this.ownerId = ownerId;
        this.authorId = authorId;
        this.textLiveId = textLiveId;
        this.allowedAttachments = allowedAttachments;
        this.characterLimit = characterLimit;
        this.situationalSuggestId = situationalSuggestId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebPostBoxData)) {
            return false;
        }
        WebPostBoxData webPostBoxData = (WebPostBoxData) obj;
        // Object fields are compared with areEqual and int fields with ==; the first mismatch
        // returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ownerId, webPostBoxData.ownerId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.authorId, webPostBoxData.authorId)) {
            return false;
        }
        if (this.textLiveId != webPostBoxData.textLiveId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.allowedAttachments, webPostBoxData.allowedAttachments)) {
            return false;
        }
        if (this.characterLimit != webPostBoxData.characterLimit) {
            return false;
        }
        if (this.situationalSuggestId != webPostBoxData.situationalSuggestId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in constructor order, with the int fields added directly; for
        // example, if every part were 1, the chain runs 1, 32, 993, 30784, 954305 and ends at
        // 29583456.
        return (((((((((this.ownerId.hashCode() * 31) + this.authorId.hashCode()) * 31) + this.textLiveId) * 31) + this.allowedAttachments.hashCode()) * 31) + this.characterLimit) * 31) + this.situationalSuggestId;
    }

    @Override
    public String toString() {
        return "WebPostBoxData(ownerId=" + this.ownerId + ", authorId=" + this.authorId + ", textLiveId=" + this.textLiveId + ", allowedAttachments=" + this.allowedAttachments + ", characterLimit=" + this.characterLimit + ", situationalSuggestId=" + this.situationalSuggestId + ")";
    }
}
