package view;

import android.view.View;

import d20.g_2;

/**
 * Supplies the view for BaseView's lazy holder by calling createView.
 */
final class ViewInitializer extends g_2 implements c20.a_2 {
   @Override
   public final View y() {
      return ((BaseView)b).createView();
   }

   ViewInitializer(Object receiver) {
      super(0, receiver, BaseView.class, "initImageView", "initImageView()Landroid/view/View;", 0);
   }
}
