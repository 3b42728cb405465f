/*
 * Supplies the "user" scope type, whose title is the appTitle string resource filled in with an
 * app name. The name is fixed once built, because there is no setter here.
 */
package superapp.scopes;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import res.StringIds;

public final class UserTitle extends ScopeType {

    @NotNull
    private String appName;

    @NotNull
    private final String type;

    public UserTitle(@NotNull final String appNameForTitle) {
        super(null);
        Intrinsics.checkNotNullParameter(appNameForTitle, "appNameForTitle");
        this.appName = appNameForTitle;
        this.type = "user";
    }

    @Override
    @NotNull
    public String getTitle(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The app name is the format argument of the appTitle resource, so the final wording comes
        // from the resources.
        String string = context.getString(StringIds.appTitle, this.appName);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026s_title, appNameForTitle)");
        return string;
    }

    @Override
    @NotNull
    public String getType() {
        return this.type;
    }
}
