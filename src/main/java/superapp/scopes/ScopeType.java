package superapp.scopes;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Whose scopes a request asks for (a user's or a group's): the title of the request and its type.
 */
public abstract class ScopeType {

    protected ScopeType(DefaultConstructorMarker marker) {
    }

    public abstract String getTitle(Context context);

    public abstract String getType();
}
