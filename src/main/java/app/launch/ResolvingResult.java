/*
 * Immutable value that pairs a resolved web application with its embedded URL and a group id. Both
 * object fields are checked non-null on construction, and equals, hashCode and toString depend
 * only on these three values.
 */
package app.launch;

import com.vk.superapp.api.dto.app.WebApiApplication;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResolvingResult {
    @NotNull
    private final WebApiApplication app;
    @NotNull
    private final WebAppEmbeddedUrl embeddedUrl;
    private final long groupId;

    public ResolvingResult(@NotNull WebApiApplication app, @NotNull WebAppEmbeddedUrl embeddedUrl, long groupId) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(embeddedUrl, "embeddedUrl");
        this.app = app;
        this.embeddedUrl = embeddedUrl;
        this.groupId = groupId;
    }

    @NotNull
    public final WebApiApplication getApp() {
        return this.app;
    }

    @NotNull
    public final WebAppEmbeddedUrl getEmbeddedUrl() {
        return this.embeddedUrl;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    /**
     * Checks for the same reference, then the type, then app and embeddedUrl through
     * Intrinsics.areEqual, and compares groupId numerically last. The first difference found
     * returns false.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvingResult)) {
            return false;
        }
        ResolvingResult resolvingResult = (ResolvingResult) obj;
        if (!Intrinsics.areEqual(this.app, resolvingResult.app)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.embeddedUrl, resolvingResult.embeddedUrl)) {
            return false;
        }
        if (this.groupId == resolvingResult.groupId) {
            return true;
        }
        return false;
    }

    /**
     * Combines the same three fields that equals compares, using the usual multiply-by-31 scheme,
     * so equal results give equal hashes. Long.hashCode folds the 64-bit id to an int, and a
     * groupId of 5 contributes 5.
     */
    public int hashCode() {
        return (((this.app.hashCode() * 31) + this.embeddedUrl.hashCode()) * 31) + Long.hashCode(this.groupId);
    }

    @NotNull
    public String toString() {
        WebApiApplication webApiApplication = this.app;
        WebAppEmbeddedUrl webAppEmbeddedUrl = this.embeddedUrl;
        // Renders all three fields and relies on the toString of app and embeddedUrl.
        return "ResolvingResult(app=" + webApiApplication + ", embeddedUrl=" + webAppEmbeddedUrl + ", groupId=" + this.groupId + ")";
    }
}
