/*
 * Abstract base for a Banner whose view is built lazily. The constructor wraps a ViewInitializer
 * in a Kotlin lazy. The first getView call runs the subclass's createView, and later calls return
 * the cached view.
 */
package view;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;


public abstract class BaseView<V extends View> implements Banner<V> {
   private final Context context;
   private final Lazy lazyView;

   public BaseView(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.lazyView = kotlin.LazyKt.lazy(new ViewInitializer(this));
   }

   protected final Context getContext() {
      return this.context;
   }

   @Override
   public V getView() {
      return (V) this.lazyView.getValue();
   }

   protected abstract V createView();
}
