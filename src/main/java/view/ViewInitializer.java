/*
 * Zero-argument function object whose invoke calls createView on the BaseView passed in as its
 * receiver. BaseView uses it as the initializer for its lazy view.
 */
package view;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ViewInitializer extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
   @Override
   public final View invoke() {
      return ((BaseView)receiver).createView();
   }

   ViewInitializer(Object receiver) {
      super(0, receiver, BaseView.class, "initImageView", "initImageView()Landroid/view/View;", 0);
   }
}
