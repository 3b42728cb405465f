/*
 * Immutable value for the loading state of the fast-login screen, holding the toolbar mode and
 * whether secondary auth is enabled. Its equality, hash and string forms cover both fields.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.internal.Intrinsics;


public final class LoadingUiInfo {
    private final ToolbarMode toolbarMode;
    private final boolean secondaryAuthIsEnabled;

    public LoadingUiInfo(ToolbarMode toolbarMode, boolean secondaryAuthIsEnabled) {
        super();
        Intrinsics.checkNotNullParameter(toolbarMode, "toolbarMode");
        this.toolbarMode = toolbarMode;
        this.secondaryAuthIsEnabled = secondaryAuthIsEnabled;
    }

    public final boolean isSecondaryAuthEnabled() {
        return secondaryAuthIsEnabled;
    }

    public final ToolbarMode getToolbarMode() {
        return toolbarMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadingUiInfo)) {
            return false;
        } else {
            LoadingUiInfo eq = (LoadingUiInfo) other;
            // Modes compare by identity, since enum constants are singletons, and both fields must
            // match.
            if (this.toolbarMode != eq.toolbarMode) {
                return false;
            } else {
                return this.secondaryAuthIsEnabled == eq.secondaryAuthIsEnabled;
            }
        }
    }

    /**
     * Hash follows the 31-multiplier pattern with the flag counted as 0 or 1, so two infos with
     * the same mode and different flags differ by exactly 1.
     */
    public int hashCode() {
        int result = this.toolbarMode.hashCode();
        result = 31 * result;
        int isSeEn = this.secondaryAuthIsEnabled ? 1 : 0;
        return result + isSeEn;
    }

    public String toString() {
        ToolbarMode mode = this.toolbarMode;
        boolean isSec = this.secondaryAuthIsEnabled;
        return "LoadingUiInfo(toolbarMode=" + mode + ", secondaryAuthIsEnabled=" + isSec + ')';
    }
}
