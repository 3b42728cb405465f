/*
 * JSON-mapped parameters for sending a message: text, an optional payload of type l_2, and an
 * optional showConfirmation flag, bound through JsonKey names. Equality and hash cover all three
 * fields, and the two nullable ones contribute 0 to the hash when null.
 */
package widgets.params;

import com.google.gson.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.Checks;

import json.JsonKey;

public final class SendMessageParams {
    @JsonKey("text")
    @NotNull
    private String text;

    @JsonKey("payload")
    @Nullable
    private l_2 payload;

    @JsonKey("show_confirmation")
    @Nullable
    private Boolean showConfirmation;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SendMessageParams)) return false;

        SendMessageParams that = (SendMessageParams) o;

        if (!Checks.areEqual(text, that.text)) return false;
        if (!Checks.areEqual(payload, that.payload)) return false;
        if (!Checks.areEqual(showConfirmation, that.showConfirmation)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // text is hashed without a null guard, which matches its NotNull annotation. Example: text
        // "ab" (3105), a null payload and showConfirmation true (1231) give 96255, then 2985136.
        int result = text.hashCode();
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (showConfirmation != null ? showConfirmation.hashCode() : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints all three fields, so null optional values appear as "null".
        return "WidgetsKitActionSendMessageMessage(" +
                "text=" + text +
                ", payload=" + payload +
                ", showConfirmation=" + showConfirmation +
                ")";
    }
}
