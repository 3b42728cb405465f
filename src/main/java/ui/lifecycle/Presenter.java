package ui.lifecycle;

/**
 * Extends LifecycleListener with screen callbacks, giving each one a default. Every default
 * delegates to an empty static helper, so a presenter reacts only to the callbacks it overrides.
 * handleBackPressed defaults to false, which lets BaseFragment report the back press as unhandled.
 * onDestroyView and onStop delegate to LifecycleListener helpers that are also empty, so they have
 * no effect either.
 */
public interface Presenter extends LifecycleListener {
    default boolean handleBackPressed() { return PresenterDefaults.handleBackDefault(this); }

    default void onDestroyView() { PresenterDefaults.onDestroyViewDefault(this); }

    default void onResume() { PresenterDefaults.onResumeDefault(this); }

    default void onStart() { PresenterDefaults.onStartDefault(this); }

    default void onStop() { PresenterDefaults.onStopDefault(this); }

    default void onViewReady() { PresenterDefaults.onViewReadyDefault(this); }

    public final class PresenterDefaults {
        public static boolean handleBackDefault(Presenter presenter) {
            return false;
        }

        public static void onCreateDefault(Presenter presenter) {
            LifecycleListener.LifecycleListenerDefaults.onCreate(presenter);
        }

        public static void onDestroyViewDefault(Presenter presenter) {
            LifecycleListener.LifecycleListenerDefaults.onPauseDefault(presenter);
        }

        public static void onPauseDefault(Presenter presenter) {
        }

        public static void onResumeDefault(Presenter presenter) {
        }

        public static void onStartDefault(Presenter presenter) {
        }

        public static void onStopDefault(Presenter presenter) {
            LifecycleListener.LifecycleListenerDefaults.onDestroyDefault(presenter);
        }

        public static void onViewReadyDefault(Presenter presenter) {
        }
    }
}
