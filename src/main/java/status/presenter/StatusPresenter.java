package status.presenter;

import ui.lifecycle.Presenter;

public interface StatusPresenter extends Presenter {
   void render(StatusModel status);

   /**
    * Static forwarders to the Presenter defaults. isReady forwards handleBackPressed, and reload
    * forwards onViewReady.
    */
   public static final class PresenterDefaults {
      public static boolean isReady(StatusPresenter presenter) {
         return Presenter.DefaultImpls.handleBackPressed(presenter);
      }

      public static void destroy(StatusPresenter presenter) {
         Presenter.DefaultImpls.onDestroy(presenter);
      }

      public static void destroyView(StatusPresenter presenter) {
         Presenter.DefaultImpls.onDestroyView(presenter);
      }

      public static void pause(StatusPresenter presenter) {
         Presenter.DefaultImpls.onPause(presenter);
      }

      public static void resume(StatusPresenter presenter) {
         Presenter.DefaultImpls.onResume(presenter);
      }

      public static void start(StatusPresenter presenter) {
         Presenter.DefaultImpls.onStart(presenter);
      }

      public static void stop(StatusPresenter presenter) {
         Presenter.DefaultImpls.onStop(presenter);
      }

      public static void reload(StatusPresenter presenter) {
         Presenter.DefaultImpls.onViewReady(presenter);
      }
   }
}
