/*
 * Supplies the "group" scope type, whose display title is a localized string resource filled in
 * with a group name. The name is set at construction and can be changed later; getTitle reads it
 * on each call, so a changed name shows up in the next title.
 */
package superapp.scopes;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import res.StringIds;

public final class GroupTitle extends ScopeType {

    @NotNull
    private String groupName;

    @NotNull
    private final String type;

    public GroupTitle(@NotNull final String groupNameForTitle) {
        // ScopeType's constructor receives null; GroupTitle keeps all of its own state in the two
        // fields.
        super(null);
        Intrinsics.checkNotNullParameter(groupNameForTitle, "groupNameForTitle");
        this.groupName = groupNameForTitle;
        this.type = "group";
    }

    public final void setGroupName(@NotNull String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "<set-?>");
        this.groupName = groupName;
    }

    @Override
    @NotNull
    public String getTitle(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The name is passed as the format argument of the groupTitle resource, so the wording and
        // where the name appears come from the resources, not from this code.
        String string = context.getString(StringIds.groupTitle, this.groupName);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026title, groupNameForTitle)");
        return string;
    }

    @Override
    @NotNull
    public String getType() {
        return this.type;
    }
}
