/*
 * Offers a static bind entry point that accepts a ScreenCallbacks instance.
 */
package app.callback;

public final class ActivityLifecycleHelper {

    public static void bind(ScreenCallbacks screenCallbacks) {
    }
}
