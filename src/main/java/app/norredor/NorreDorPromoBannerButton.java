/*
 * Pairs a button title with a NorreDorBaseAction, as read by Gson, with value-based equals,
 * hashCode and toString.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NorreDorPromoBannerButton {

    @SerializedName("title")
    private String title;

    @SerializedName("action")
    private NorreDorBaseAction action;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NorreDorPromoBannerButton)) {
            return false;
        }
        NorreDorPromoBannerButton norreDorPromoBannerButton = (NorreDorPromoBannerButton) o;
        // Compares the title first, then the action, whose own equals compares its three fields.
        if (!Intrinsics.areEqual(title, norreDorPromoBannerButton.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(action, norreDorPromoBannerButton.action)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Title hash times 31 plus the action hash, and the action's own hash covers its type,
        // launch params and URL.
        return title.hashCode() * 31 + action.hashCode();
    }

    @Override
    public String toString() {
        String str = title;
        NorreDorBaseAction norreDorBaseAction = action;
        return "NorreDorPromoBannerButton(title=" + str + ", action=" + norreDorBaseAction + ")";
    }
}
