/*
 * Non-instantiable helper that tests whether an id string matches the "web_app" marker.
 */
package app.shortcut;

import kotlin.text.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class WebAppUtils {
    private WebAppUtils() {
    }

    public static final boolean isWebApp(String id) {
        Intrinsics.f(id, "id");
        // The answer comes entirely from g_2.O applied to the id and "web_app".
        return g_2.O(id, "web_app", false, 2, null);
    }

    static {
        new WebAppUtils();
    }
}
