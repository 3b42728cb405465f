/*
 * Binds the reports layout, rooted in a RelativeLayout, to typed references for an edit field, a
 * floating action button, a hint text, a RecyclerView, a report button, a linear container, a
 * nested scroll view, a counter text and a toolbar. bind looks up ten child ids in a fixed order
 * and either builds the binding or throws naming the first missing one. Both inflate overloads
 * create the view from LayoutIds.layoutReports and bind it immediately.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.NestedScrollView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ReportsBinding {

  /**
   * The root is held privately and also exposed as rootLayout; after bind, both refer to the same
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final MyEditText editText;

  public final FloatingActionButton fab;

  public final TextView hintTextView;

  public final RecyclerView recyclerView;

  public final Button reportButton;

  public final LinearLayout reportsLayout;

  public final RelativeLayout rootLayout;

  public final NestedScrollView scrollView;

  public final TextView textCounter;

  public final Toolbar toolbar;

  private ReportsBinding(final RelativeLayout rootView, final AppBarLayout appbarLayout,
      final MyEditText editText, final FloatingActionButton fab, final TextView hintTextView,
      final RecyclerView recyclerView, final Button reportButton,
      final LinearLayout reportsLayout, final RelativeLayout rootLayout,
      final NestedScrollView scrollView, final TextView textCounter, final Toolbar toolbar) {
    this.rootView = rootView;
    this.editText = editText;
    this.fab = fab;
    this.hintTextView = hintTextView;
    this.recyclerView = recyclerView;
    this.reportButton = reportButton;
    this.reportsLayout = reportsLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.textCounter = textCounter;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ReportsBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      AppBarLayout appbarLayout;
      // appbarLayout heads the chain and must exist for any bind to succeed, although no public
      // field exposes it.
      id = ResourceIds.appbarLayout;
      appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout != null) {
        MyEditText editText;
        id = ResourceIds.editText;
        editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
          FloatingActionButton fab;
          id = ResourceIds.fab;
          fab = ViewBindings.findChildViewById(rootView, id);
          if (fab != null) {
            TextView hintTextView;
            id = ResourceIds.hintTextView;
            hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView != null) {
              RecyclerView recyclerView;
              id = ResourceIds.recyclerView;
              recyclerView = ViewBindings.findChildViewById(rootView, id);
              if (recyclerView != null) {
                Button reportButton;
                id = ResourceIds.reportButton;
                reportButton = ViewBindings.findChildViewById(rootView, id);
                if (reportButton != null) {
                  LinearLayout reportsLayout;
                  id = ResourceIds.reportsLayout;
                  reportsLayout = ViewBindings.findChildViewById(rootView, id);
                  if (reportsLayout != null) {
                    // The cast comes before the last three lookups, so a root of another type
                    // throws ClassCastException even if scrollView, textCounter or toolbar is also
                    // missing.
                    final RelativeLayout rootLayout = (RelativeLayout) rootView;
                    NestedScrollView scrollView;
                    id = ResourceIds.scrollView;
                    scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                      TextView textCounter;
                      id = ResourceIds.textCounter;
                      textCounter = ViewBindings.findChildViewById(rootView, id);
                      if (textCounter != null) {
                        Toolbar toolbar;
                        id = ResourceIds.toolbar;
                        toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                          return new ReportsBinding((RelativeLayout) rootView, appbarLayout, editText, fab, hintTextView, recyclerView, reportButton, reportsLayout, rootLayout, scrollView, textCounter, toolbar);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Every failed check falls through to this break with id set to that check's resource. For
      // example, a missing textCounter yields a message naming ResourceIds.textCounter, while a
      // missing editText stops the chain before fab is ever queried.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ReportsBinding inflate(final LayoutInflater inflater) {
    // Builds the view detached, with no parent, and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  public static ReportsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. Adding to it happens below
    // and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.layoutReports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
