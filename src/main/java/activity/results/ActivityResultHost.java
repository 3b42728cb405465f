/*
 * Lets callers register and unregister listeners that receive activity results from the
 * implementing host object.
 */
package activity.results;

import org.jetbrains.annotations.NotNull;

public interface ActivityResultHost {
    void addActivityResultListener(@NotNull ActivityResultListener activityResultListener);

    void removeActivityResultListener(@NotNull ActivityResultListener activityResultListener);
}
