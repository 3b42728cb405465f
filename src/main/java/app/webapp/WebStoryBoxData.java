/*
 * Immutable bundle of a WebStoryBox with an optional dialog id, an optional app id and a required
 * request id. storyBox and requestId are checked to be non-null, while the boxed dialogId and
 * appId may be null and are handled without null errors in equals and hashCode.
 */
package app.webapp;

import com.vk.superapp.api.dto.story.WebStoryBox;

public final class WebStoryBoxData {
    private final Long appId;

    private final String requestId;

    /**
     * A boxed Integer, so null is allowed; areEqual compares by value, so two separately boxed
     * equal numbers still match.
     */
    private final Integer dialogId;

    private final WebStoryBox storyBox;

    public WebStoryBoxData(WebStoryBox storyBox, Integer dialogId, Long appId, String requestId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storyBox, "storyBox");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        this.storyBox = storyBox;
        this.dialogId = dialogId;
        this.appId = appId;
        this.requestId = requestId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebStoryBoxData)) {
            return false;
        }
        WebStoryBoxData webStoryBoxData = (WebStoryBoxData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.storyBox, webStoryBoxData.storyBox)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dialogId, webStoryBoxData.dialogId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appId, webStoryBoxData.appId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.requestId, webStoryBoxData.requestId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int storyBoxHash = this.storyBox.hashCode() * 31;
        Integer dialogId = this.dialogId;
        // A null dialogId or appId adds 0; for example storyBox hash 1, both ids null and
        // requestId hash 2 give ((1*31 + 0)*31 + 0)*31 + 2 = 29793.
        int dialogIdHash = (storyBoxHash + (dialogId == null ? 0 : dialogId.hashCode())) * 31;
        Long appId = this.appId;
        return ((dialogIdHash + (appId != null ? appId.hashCode() : 0)) * 31) + this.requestId.hashCode();
    }

    @Override
    public String toString() {
        return "WebStoryBoxData(storyBox=" + this.storyBox + ", dialogId=" + this.dialogId + ", appId=" + this.appId + ", requestId=" + this.requestId + ")";
    }
}
