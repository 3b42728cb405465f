/*
 * Immutable value holding the toolbar mode for the input state of the fast-login screen, with
 * equality, hash and string forms based only on that mode.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.internal.Intrinsics;


public final class InputUiInfo {
    private final ToolbarMode toolbarMode;

    public InputUiInfo(ToolbarMode toolbarMode) {
        super();
        Intrinsics.checkNotNullParameter(toolbarMode, "toolbarMode");
        this.toolbarMode = toolbarMode;
    }

    public final ToolbarMode getToolbarMode() {
        return toolbarMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InputUiInfo)) {
            return false;
        } else {
            InputUiInfo eq = (InputUiInfo) other;
            // Enum constants are singletons, so comparing by identity is exact equality here.
            return this.toolbarMode == eq.toolbarMode;
        }
    }

    public int hashCode() {
        return this.toolbarMode.hashCode();
    }

    public String toString() {
        return "InputUiInfo(toolbarMode=" + this.toolbarMode + ')';
    }
}
