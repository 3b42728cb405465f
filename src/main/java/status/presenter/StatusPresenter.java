/*
 * Contract for a presenter that draws a StatusModel, plus a holder of static helpers. Each helper
 * forwards one lifecycle event to the shared Presenter or LifecycleListener default, so
 * implementations like StatusPresenterImpl can route every override through one place.
 */
package status.presenter;

import ui.lifecycle.LifecycleListener;
import ui.lifecycle.Presenter;

public interface StatusPresenter extends Presenter {
   void render(StatusModel status);

   public static final class PresenterDefaults {
      /**
       * Returns whatever the shared back-press default returns; StatusPresenterImpl uses it as its
       * handleBackPressed result.
       */
      public static boolean isReady(StatusPresenter presenter) {
         return Presenter.PresenterDefaults.handleBackDefault(presenter);
      }

      public static void destroy(StatusPresenter presenter) {
         LifecycleListener.LifecycleListenerDefaults.onDestroyDefault(presenter);
      }

      public static void destroyView(StatusPresenter presenter) {
         Presenter.PresenterDefaults.onDestroyViewDefault(presenter);
      }

      public static void pause(StatusPresenter presenter) {
         Presenter.PresenterDefaults.onPauseDefault(presenter);
      }

      public static void resume(StatusPresenter presenter) {
         Presenter.PresenterDefaults.onResumeDefault(presenter);
      }

      public static void start(StatusPresenter presenter) {
         Presenter.PresenterDefaults.onStartDefault(presenter);
      }

      public static void stop(StatusPresenter presenter) {
         Presenter.PresenterDefaults.onStopDefault(presenter);
      }

      /**
       * Forwards to the view-ready default, not to any separate reload logic.
       */
      public static void reload(StatusPresenter presenter) {
         Presenter.PresenterDefaults.onViewReadyDefault(presenter);
      }
   }
}
