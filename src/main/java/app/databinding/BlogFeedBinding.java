/*
 * Wraps a blog feed layout whose root view is itself a BlogFeedView, so binding needs no child
 * lookup. inflate builds the view tree and hands its root to bind, which checks that root and
 * casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.view.BlogFeedView;

import app.res.LayoutIds2;

public final class BlogFeedBinding {
  @NonNull
  private final BlogFeedView rootView;

  private BlogFeedBinding(@NonNull BlogFeedView rootView, @NonNull BlogFeedView feedView) {
    this.rootView = rootView;
  }

  @NonNull
  public BlogFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs. parent still supplies layout params. It must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(LayoutIds2.blogFeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogFeedBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the feed view are the same object; a root of another type fails this cast with
    // ClassCastException.
    BlogFeedView feedView = (BlogFeedView) rootView;

    return new BlogFeedBinding((BlogFeedView) rootView, feedView);
  }
}
