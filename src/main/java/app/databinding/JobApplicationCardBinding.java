/*
 * Wraps a job application card holding a JobApplicationView, an apply button, a right-side layout
 * and several text views. inflate builds the card and hands its root to bind. bind runs eight
 * lookups in order and builds the binding only if all succeed; otherwise it throws naming the
 * first child missing. The root must be a CardLinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardLinearLayout;

import com.bellalor.android.candidate.ui.view.JobApplicationView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class JobApplicationCardBinding {
  @NonNull
  private final CardLinearLayout rootView;

  @NonNull
  public final JobApplicationView applicationView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView noteText;

  private JobApplicationCardBinding(@NonNull CardLinearLayout rootView,
      @NonNull JobApplicationView applicationView, @NonNull Button applyButton,
      @NonNull TextView nameText, @NonNull TextView dateText, @NonNull LinearLayout rightLayout,
      @NonNull TextView statusText, @NonNull TextView infoText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.applicationView = applicationView;
    this.applyButton = applyButton;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.infoText = infoText;
    this.noteText = noteText;
  }

  @NonNull
  public CardLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobApplicationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the card root because attachToRoot is false; the manual attach needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds2.jobApplicationCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobApplicationCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break reports the first missing child. For
    // example, a card with every view except dateText passes the first three lookups and fails
    // with ViewIds.jobDateText.
    missingId: {
      id = ViewIds.jobApplicationView;
      // JobApplicationView is a custom view; a view with this id of another type fails here with
      // ClassCastException, not the missing-view message.
      JobApplicationView applicationView = (JobApplicationView) ViewBindings.findChildViewById(rootView, id);
      if (applicationView == null) {
        break missingId;
      }

      id = ViewIds.jobApplyButton;
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.jobNameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.jobDateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The right-side layout is required for binding to succeed even though no field keeps it.
      id = ViewIds.jobRightLayout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ViewIds.jobStatusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.jobInfoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.jobNoteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so missing views are reported
      // ahead of a wrong root type.
      return new JobApplicationCardBinding((CardLinearLayout) rootView, applicationView,
          applyButton, nameText, dateText, rightLayout, statusText, infoText, noteText);
    }
    // getResourceName turns the int id into its resource name for the message; lookups after the
    // failing one are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
