package ui.lifecycle;

/**
 * Minimal lifecycle contract. onDestroy and onPause default to empty static helpers and do
 * nothing, while onResume must be supplied, which Presenter does.
 */
public interface LifecycleListener {
    default void onDestroy() { LifecycleListenerDefaults.onDestroyDefault(this); }

    default void onPause() { LifecycleListenerDefaults.onPauseDefault(this); }

    void onResume();

    public final class LifecycleListenerDefaults {
        public static void onCreate(LifecycleListener lifecycleListener) {
        }

        public static void onDestroyDefault(LifecycleListener lifecycleListener) {
        }

        public static void onPauseDefault(LifecycleListener lifecycleListener) {
        }
    }
}
