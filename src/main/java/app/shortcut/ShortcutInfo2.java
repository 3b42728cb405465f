/*
 * Immutable pair of a web app and the icon used for its shortcut. equals and hashCode both rely on
 * these two fields, so equal instances hash alike.
 */
package app.shortcut;

import androidx.core.graphics.drawable.IconCompat;

import com.vk.superapp.api.dto.app.WebApiApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutInfo2 {
    private final WebApiApplication app;
    private final IconCompat icon;

    public ShortcutInfo2(WebApiApplication app, IconCompat icon) {
        Intrinsics.f(app, "app");
        Intrinsics.f(icon, "icon");
        this.app = app;
        this.icon = icon;
    }

    public final WebApiApplication getApp() {
        return this.app;
    }

    public final IconCompat getIcon() {
        return this.icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortcutInfo2)) {
            return false;
        }
        ShortcutInfo2 info = (ShortcutInfo2) other;
        // Fields are compared with Intrinsics.b rather than ==, so two separate but equal app
        // objects still match.
        if (!Intrinsics.b(this.app, info.app)) {
            return false;
        }
        if (!Intrinsics.b(this.icon, info.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The app hash is weighted by 31 before the icon hash is added. For example, an app hash
        // of 2 and an icon hash of 5 give 2*31+5 = 67.
        return (this.app.hashCode() * 31) + this.icon.hashCode();
    }

    @Override
    public String toString() {
        WebApiApplication webApiApplication = this.app;
        IconCompat iconCompat = this.icon;
        return "ShortcutInfo(app=" + webApiApplication + ", icon=" + iconCompat + ")";
    }
}
