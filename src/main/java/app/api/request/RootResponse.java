/*
 * Wraps the value found under the "response" key of a JSON reply. Gson fills the field
 * reflectively, so it stays null when the key is missing or null. Equality and hashing follow the
 * wrapped value, and two empty wrappers count as equal.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RootResponse<T> {

    @SerializedName("response")
    @Nullable
    private T response;

    @Nullable
    public final T getResponse() {
        return response;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof RootResponse)) return false;
        RootResponse that = (RootResponse) other;
        return Intrinsics.areEqual(this.response, that.response);
    }

    public int hashCode() {
        return this.response == null ? 0 : this.response.hashCode();
    }

    @NotNull
    public String toString() {
        String responseText = String.valueOf(this.response);
        return "RootResponseDto(response=" + responseText + ")";
    }
}
