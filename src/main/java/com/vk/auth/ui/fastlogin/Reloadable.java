/*
 * Interface for views that can reload, with a static helper that fills in reload's default
 * argument the way Kotlin's generated default calls do.
 */
package com.vk.auth.ui.fastlogin;

public interface Reloadable {

    final class ReloadDefaults {
        public static void reloadWithDefaults(Reloadable reloadable, boolean data,
                boolean isIgnoringButtonShowed, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which this target cannot
            // express, so the helper throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reload");
            } else {
                // Bit 2 of the mask marks isIgnoringButtonShowed as omitted, so it defaults to true.
                if ((mask & 2) != 0) {
                    isIgnoringButtonShowed = true;
                }

                reloadable.reload(data, isIgnoringButtonShowed);
            }
        }
    }

    void reload(boolean data, boolean isIgnoringButtonShowed);
}
