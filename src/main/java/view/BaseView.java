package view;

import android.content.Context;
import android.view.View;

import d20.h_2;

import s10.g_2;

import app.util.LazyUtils;

/**
 * Base for views built on demand through createView.
 */
public abstract class BaseView<V extends View> implements Banner<V> {
   private final Context context;
   private final g_2 lazyView;

   public BaseView(Context context) {
      h_2.f(context, "context");
      this.context = context;
      // Deferred so createView runs after subclass fields are set, not during this constructor.
      this.lazyView = LazyUtils.lazy(new ViewInitializer(this));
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
