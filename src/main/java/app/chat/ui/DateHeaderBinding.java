package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.dateHeader */
public final class DateHeaderBinding {
  private final RelativeLayout rootView;

  public final TextView dateText;

  private DateHeaderBinding(RelativeLayout rootView, TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DateHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.dateHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is a single required view, so a missing dateText throws at once without a labeled
   * block.
   */
  public static DateHeaderBinding bind(View rootView) {
    int id = ChatViewIds.titleText;
    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a missing dateText is reported before a root that is
    // not a RelativeLayout.
    return new DateHeaderBinding((RelativeLayout) rootView, dateText);
  }
}
