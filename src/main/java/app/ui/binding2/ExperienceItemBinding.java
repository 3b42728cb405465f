/*
 * Binds one experience list item under a ConstraintLayout root and exposes seven text views;
 * changeButton and deleteButton are named as buttons but typed as TextView. inflate takes a parent
 * and an attach flag, inflates the layout, optionally attaches it, and calls bind. bind resolves
 * every child by id before it constructs the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public final class ExperienceItemBinding {
  private final ConstraintLayout rootView;

  public final TextView changeButton;

  public final TextView deleteButton;

  public final TextView descTextView;

  public final TextView durationTextView;

  public final TextView lastPlaceTextView;

  public final TextView placeTextView;

  public final TextView professionTextView;

  private ExperienceItemBinding(ConstraintLayout rootView, TextView changeButton,
      TextView deleteButton, TextView descTextView, TextView durationTextView,
      TextView lastPlaceTextView, TextView placeTextView, TextView professionTextView) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.deleteButton = deleteButton;
    this.descTextView = descTextView;
    this.durationTextView = durationTextView;
    this.lastPlaceTextView = lastPlaceTextView;
    this.placeTextView = placeTextView;
    this.professionTextView = professionTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExperienceItemBinding bind(View rootView) {
    int id;
    // findChildViewById searches the views under the root, not the root itself, and returns null
    // when nothing matches. Each null breaks out with id still set to the id just tried.
    missingId: {
      id = ResourceIds.changeButton;
      // A view with the right id but a type other than TextView fails this cast with
      // ClassCastException instead of the missing-view error. The same holds for each cast below.
      TextView changeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = ResourceIds.deleteButton;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.descTextView;
      TextView descTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = ResourceIds.durationTextView;
      TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = ResourceIds.lastPlaceTextView;
      TextView lastPlaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastPlaceTextView == null) {
        break missingId;
      }

      id = ResourceIds.placeTextView;
      TextView placeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeTextView == null) {
        break missingId;
      }

      id = ResourceIds.professionTextView;
      TextView professionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (professionTextView == null) {
        break missingId;
      }

      return new ExperienceItemBinding((ConstraintLayout) rootView, changeButton, deleteButton,
          descTextView, durationTextView, lastPlaceTextView, placeTextView, professionTextView
          );
    }
    // Example: if the first four views exist but lastPlaceTextView does not, id equals
    // ResourceIds.lastPlaceTextView here. The remaining two lookups never run, and the message
    // carries that single resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ExperienceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.experienceItem, parent, false);
    // Attaching happens before bind, so if bind throws, the new view stays in parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return ExperienceItemBinding.bind(view);
  }
}
