/*
 * Wraps a layout whose root view is itself the TwoTextWithDvView, so the binding has no child
 * lookups and exposes the root twice, as getRoot and as addInfoTextView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;

import com.bellalor.core.ui.widget.TwoTextWithDvView;

import java.util.Objects;

public final class AddInfoBinding {
  private final TwoTextWithDvView rootView;

  public final TwoTextWithDvView addInfoTextView;

  private AddInfoBinding(TwoTextWithDvView rootView, TwoTextWithDvView addInfoTextview) {
    this.rootView = rootView;
    this.addInfoTextView = addInfoTextview;
  }

  public TwoTextWithDvView getRoot() {
    return rootView;
  }

  public static AddInfoBinding bind(View rootView) {
    // A null root fails here with a NullPointerException naming rootView. A root of another type
    // fails at the cast below with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TwoTextWithDvView addInfoTextview = (TwoTextWithDvView) rootView;

    return new AddInfoBinding((TwoTextWithDvView) rootView, addInfoTextview);
  }

  public static AddInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.addInfo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return AddInfoBinding.bind(view);
  }
}
