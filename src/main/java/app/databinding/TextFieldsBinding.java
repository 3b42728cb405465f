/*
 * Binds the text_fields layout, a LinearLayout root holding six input fields, each a MyEditText
 * paired with a TextInputLayout. bind looks up twelve ids in order, the edit text before its
 * layout for each field, and builds the binding only once all twelve are present. It throws a
 * NullPointerException naming the first id it cannot find. inflate inflates without attaching,
 * optionally adds the root to parent, and ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class TextFieldsBinding {

  private final LinearLayout rootView;

  /**
   * Edit text and input layout of one field are found by separate ids, first_edit_text and
   * first_input_layout, with no check of how the two nest.
   */
  public final MyEditText firstEditText;

  public final TextInputLayout firstInputLayout;

  public final MyEditText secondEditText;

  public final TextInputLayout secondInputLayout;

  public final MyEditText thirdEditText;

  public final TextInputLayout thirdInputLayout;

  public final MyEditText fourthEditText;

  public final TextInputLayout fourthInputLayout;

  public final MyEditText fifthEditText;

  public final TextInputLayout fifthInputLayout;

  public final MyEditText sixthEditText;

  public final TextInputLayout sixthInputLayout;

  /**
   * Parameters come in edit text, input layout pairs from first to sixth, and bind passes them in
   * the same order. Swapping two arguments of the same type would still compile, so the order here
   * and at the call must match.
   */
  private TextFieldsBinding(LinearLayout rootView, MyEditText firstEditText,
      TextInputLayout firstInputLayout, MyEditText secondEditText,
      TextInputLayout secondInputLayout, MyEditText thirdEditText,
      TextInputLayout thirdInputLayout, MyEditText fourthEditText,
      TextInputLayout fourthInputLayout, MyEditText fifthEditText,
      TextInputLayout fifthInputLayout, MyEditText sixthEditText,
      TextInputLayout sixthInputLayout) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.thirdEditText = thirdEditText;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthEditText = fourthEditText;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthEditText = fifthEditText;
    this.fifthInputLayout = fifthInputLayout;
    this.sixthEditText = sixthEditText;
    this.sixthInputLayout = sixthInputLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id always holds the id being searched, so the exception names the failing view. If the first
   * four fields are complete and fifth_edit_text is missing, the ninth lookup breaks out and the
   * message carries fifth_edit_text. fifth_input_layout and the sixth field are then never
   * searched.
   */
  public static TextFieldsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.first_edit_text;
      MyEditText firstEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ViewIds.first_input_layout;
      TextInputLayout firstInputLayout =
          ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ViewIds.second_edit_text;
      MyEditText secondEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ViewIds.second_input_layout;
      TextInputLayout secondInputLayout =
          ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ViewIds.third_edit_text;
      MyEditText thirdEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = ViewIds.third_input_layout;
      TextInputLayout thirdInputLayout =
          ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = ViewIds.fourth_edit_text;
      MyEditText fourthEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = ViewIds.fourth_input_layout;
      TextInputLayout fourthInputLayout =
          ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = ViewIds.fifth_edit_text;
      MyEditText fifthEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = ViewIds.fifth_input_layout;
      TextInputLayout fifthInputLayout =
          ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = ViewIds.sixth_edit_text;
      MyEditText sixthEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (sixthEditText == null) {
        break missingId;
      }

      id = ViewIds.sixth_input_layout;
      TextInputLayout sixthInputLayout =
          ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null, so every public field is non-null.
      // The root cast to LinearLayout also happens only here, after the lookups.
      return new TextFieldsBinding((LinearLayout) rootView, firstEditText, firstInputLayout,
          secondEditText, secondInputLayout, thirdEditText, thirdInputLayout, fourthEditText,
          fourthInputLayout, fifthEditText, fifthInputLayout, sixthEditText, sixthInputLayout);
    }
    // getResourceName gives the package, type and entry name for the id captured before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static TextFieldsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root for bind instead of
    // parent.
    View root = inflater.inflate(LayoutIds2.text_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
