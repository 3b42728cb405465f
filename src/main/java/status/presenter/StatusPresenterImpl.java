/*
 * Turns a StatusModel into calls on a StatusView: render hides an empty title or subtitle line,
 * then pushes the icon, texts and action. All lifecycle and back-press overrides defer to the
 * StatusPresenter.PresenterDefaults helpers. The view given to the constructor is the only state
 * held.
 */
package status.presenter;

import app.ui.icon.TitledIcon;
import app.ui.icon.Visual;
import kotlin.jvm.internal.Intrinsics;
import navigation.PayRouter;

public final class StatusPresenterImpl implements StatusPresenter {
   private final StatusView view;

   @Override
   public void render(StatusModel status) {
      Intrinsics.checkNotNullParameter(status, "status");
      TitledIcon state = status.getState();
      Visual action = status.getAction();
      // Hiding happens before the texts are set, and an empty title is still passed to setTitle;
      // render never re-shows a line it hid on an earlier call.
      if (state.getTitle().length() == 0) {
         this.view.hideTitle();
      }

      if (state.getSubtitle().length() == 0) {
         this.view.hideSubtitle();
      }

      // Icon, texts and action are set on every call, whatever was hidden above.
      this.view.setIcon(state.getIcon());
      this.view.setTitle(state.getTitle());
      this.view.setSubtitle(state.getSubtitle());
      this.view.setAction(action);
   }

   @Override
   public boolean handleBackPressed() {
      return StatusPresenter.PresenterDefaults.isReady(this);
   }

   @Override
   public void onViewReady() {
      StatusPresenter.PresenterDefaults.reload(this);
   }

   @Override
   public void onDestroy() {
      StatusPresenter.PresenterDefaults.destroy(this);
   }

   @Override
   public void onDestroyView() {
      StatusPresenter.PresenterDefaults.destroyView(this);
   }

   @Override
   public void onPause() {
      StatusPresenter.PresenterDefaults.pause(this);
   }

   @Override
   public void onResume() {
      StatusPresenter.PresenterDefaults.resume(this);
   }

   @Override
   public void onStart() {
      StatusPresenter.PresenterDefaults.start(this);
   }

   @Override
   public void onStop() {
      StatusPresenter.PresenterDefaults.stop(this);
   }

   public StatusPresenterImpl(StatusView view, PayRouter router) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(router, "router");
      this.view = view;
   }
}
