/*
 * Models a message to send as read from JSON: its text, an optional payload string and an optional
 * confirmation flag. All three fields take part in equality, hashing and printing.
 */
package explore.widgets;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreWidgetsBaseSendMessage {

    @SerializedName("text")
    private String text;
    @SerializedName("payload")
    private String payload;
    /**
     * Boxed, so it holds three states; null, false and true are all distinct to equals and
     * hashCode.
     */
    @SerializedName("show_confirmation")
    private Boolean showConfirmation;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseSendMessage)) {
            return false;
        }
        ExploreWidgetsBaseSendMessage exploreWidgetsBaseSendMessage = (ExploreWidgetsBaseSendMessage) other;
        if (!Intrinsics.areEqual(this.text, exploreWidgetsBaseSendMessage.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, exploreWidgetsBaseSendMessage.payload)) {
            return false;
        }
        return Intrinsics.areEqual(this.showConfirmation, exploreWidgetsBaseSendMessage.showConfirmation);
    }

    @Override
    public final int hashCode() {
        // text is dereferenced without a null check, so hashCode requires it, while payload and
        // showConfirmation may be null.
        int iHashCode = this.text.hashCode() * 31;
        String str = this.payload;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.showConfirmation;
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so each of the
        // three states changes the hash.
        return iHashCode2 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.text;
        String str2 = this.payload;
        Boolean bool = this.showConfirmation;
        StringBuilder sb = new StringBuilder();
        sb.append("ExploreWidgetsBaseSendMessage(text=");
        sb.append(str);
        sb.append(", payload=");
        sb.append(str2);
        sb.append(", showConfirmation=");
        sb.append(bool);
        sb.append(")");
        return sb.toString();
    }
}
