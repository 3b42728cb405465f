/*
 * Declares a view contract for a list of Item tracks: reading and replacing the list, refreshing,
 * retrying and switching a loading state. The nested Defaults class gives static lifecycle bodies
 * that implementations can call with themselves as the argument.
 */
package listing;

import ui.lifecycle.Presenter;

import listadapter.Item;

import java.util.List;

public interface TrackListView extends Presenter {

    /**
     * Static bodies for the default lifecycle methods; each one only forwards to a
     * PresenterDefaults or LifecycleListenerDefaults helper.
     */
    public final class Defaults {
        /**
         * onAttach runs the create default, and onDetach below runs the destroy-view default, so
         * attach and detach map onto those two hooks.
         */
        public static void onAttach(TrackListView $this) {
            PresenterDefaults.onCreateDefault($this);
        }

        public static void onDestroy(TrackListView $this) {
            LifecycleListenerDefaults.onDestroyDefault($this);
        }

        public static void onDetach(TrackListView $this) {
            PresenterDefaults.onDestroyViewDefault($this);
        }

        /**
         * isActive returns whatever the back-handling default returns for this view.
         */
        public static boolean isActive(TrackListView $this) {
            return PresenterDefaults.handleBackDefault($this);
        }

        public static void onStart(TrackListView $this) {
            PresenterDefaults.onStartDefault($this);
        }

        public static void onStop(TrackListView $this) {
            PresenterDefaults.onStopDefault($this);
        }

        public static void onResume(TrackListView $this) {
            PresenterDefaults.onResumeDefault($this);
        }

        public static void onPause(TrackListView $this) {
            PresenterDefaults.onPauseDefault($this);
        }
    }

    List<Item> getTracks();

    void refresh();

    void retry();

    void setLoading(boolean loading);

    void setTracks(List<? extends Item> list);
}
