/*
 * Binds the two TwoTextView rows and the submit button of the two_item layout. That layout is
 * inflated straight into a caller-supplied parent, so the parent itself serves as the binding's
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.widget.TwoTextView;

import java.util.Objects;

import res.Ids;
import res.Layouts;

public final class TwoItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final TwoTextView firstParam;

  @NonNull
  public final TwoTextView secondParam;

  private TwoItemBinding(@NonNull View rootView, @NonNull Button btnMain,
      @NonNull TwoTextView firstParam, @NonNull TwoTextView secondParam) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.firstParam = firstParam;
    this.secondParam = secondParam;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent; its return value is not
    // needed because bind then runs on parent itself.
    inflater.inflate(Layouts.two_item, parent);
    // Lookups search the whole parent, so if it already holds another view with first_row,
    // second_row or submit_button, that view may be bound instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static TwoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.first_row;
      TwoTextView firstParam = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstParam == null) {
        break missingId;
      }

      id = Ids.second_row;
      TwoTextView secondParam = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondParam == null) {
        break missingId;
      }

      id = Ids.submit_button;
      // Looked up last although stored first; a layout missing several views reports first_row
      // before second_row and submit_button.
      Button btnMain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      return new TwoItemBinding(rootView, btnMain, firstParam, secondParam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
