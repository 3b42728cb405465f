/*
 * Gives typed access to an empty-search layout under a FrameLayout root: an image, two buttons,
 * and title and body text. inflate builds the view tree and passes it to bind, which requires all
 * five children and fails on the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public final class EmptySearchBinding {
  private final FrameLayout rootView;

  public final ImageView image;

  public final Button increaseRadiusButton;

  public final Button saveSearchButton;

  public final TextView text;

  public final TextView title;

  private EmptySearchBinding(FrameLayout rootView, ImageView image, Button increaseRadiusButton,
      Button saveSearchButton, TextView text, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.increaseRadiusButton = increaseRadiusButton;
    this.saveSearchButton = saveSearchButton;
    this.text = text;
    this.title = title;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmptySearchBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is reassigned before each one, so
    // after a break it still holds the missing id, which getResourceName turns into a readable
    // name for the exception.
    missingId: {
      id = ResourceIds.imageView;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.increaseRadiusButton;
      Button increaseRadiusButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (increaseRadiusButton == null) {
        break missingId;
      }

      id = ResourceIds.saveSearchButton;
      Button saveSearchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveSearchButton == null) {
        break missingId;
      }

      id = ResourceIds.textTextView;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.titleTextView;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new EmptySearchBinding((FrameLayout) rootView, image, increaseRadiusButton,
          saveSearchButton, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EmptySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, a non-null parent only supplies layout
    // parameters. Attaching is done separately by addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View view = inflater.inflate(LayoutIds.emptySearch, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return EmptySearchBinding.bind(view);
  }
}
