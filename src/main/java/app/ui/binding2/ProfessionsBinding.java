/*
 * Binds the professions layout, rooted in a LinearLayout, to a close icon, a search icon, an edit
 * field with its container, next and skip buttons, a RecyclerView list, a toolbar and its progress
 * bar. bind resolves nine child ids in a fixed order, returning a fully populated binding or
 * throwing with the name of the first missing id. The inflate overloads create the view from
 * LayoutIds.layoutProfessions and bind it at once, so callers never hold a partly bound screen.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.ui.widget.MyEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfessionsBinding {

  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final ImageView leftSearchIcon;

  public final Button nextButton;

  public final RecyclerView professionsList;

  public final MyEditText searchEditText;

  public final LinearLayout searchLayout;

  public final Button skipButton;

  public final Toolbar toolbar;

  public final ProgressBar toolbarProgress;

  /**
   * Parameter names differ from the fields: closeBtn becomes closeButton and
   * professionsRecyclerView becomes professionsList.
   */
  private ProfessionsBinding(final LinearLayout rootView, final ImageView closeBtn,
      final ImageView leftSearchIcon, final Button nextButton,
      final RecyclerView professionsRecyclerView, final LinearLayout rootLayout,
      final MyEditText searchEditText, final LinearLayout searchLayout, final Button skipButton,
      final Toolbar toolbar, final ProgressBar toolbarProgress) {
    this.rootView = rootView;
    this.closeButton = closeBtn;
    this.leftSearchIcon = leftSearchIcon;
    this.nextButton = nextButton;
    this.professionsList = professionsRecyclerView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
    this.toolbarProgress = toolbarProgress;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfessionsBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      ImageView closeBtn;
      // Ids are checked in this order and the first null stops the chain, so only one missing view
      // is ever reported, even if several are absent.
      id = ResourceIds.closeBtn;
      closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn != null) {
        ImageView leftSearchIcon;
        id = ResourceIds.leftSearchIcon;
        leftSearchIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftSearchIcon != null) {
          Button nextButton;
          id = ResourceIds.nextButton;
          nextButton = ViewBindings.findChildViewById(rootView, id);
          if (nextButton != null) {
            RecyclerView professionsRecyclerView;
            id = ResourceIds.professionsRecyclerView;
            professionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (professionsRecyclerView != null) {
              // The root is cast before the search views are looked up. A root that is not a
              // LinearLayout throws ClassCastException here rather than producing the missing-id
              // message.
              final LinearLayout rootLayout = (LinearLayout) rootView;
              MyEditText searchEditText;
              id = ResourceIds.searchEditText;
              searchEditText = ViewBindings.findChildViewById(rootView, id);
              if (searchEditText != null) {
                LinearLayout searchLayout;
                id = ResourceIds.searchLayout;
                searchLayout = ViewBindings.findChildViewById(rootView, id);
                if (searchLayout != null) {
                  Button skipButton;
                  id = ResourceIds.skipButton;
                  skipButton = ViewBindings.findChildViewById(rootView, id);
                  if (skipButton != null) {
                    Toolbar toolbar;
                    id = ResourceIds.toolbar;
                    toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                      ProgressBar toolbarProgress;
                      id = ResourceIds.toolbarProgress;
                      toolbarProgress = ViewBindings.findChildViewById(rootView, id);
                      if (toolbarProgress != null) {
                        return new ProfessionsBinding((LinearLayout) rootView, closeBtn, leftSearchIcon, nextButton, professionsRecyclerView, rootLayout, searchEditText, searchLayout, skipButton, toolbar, toolbarProgress);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // For example, if closeBtn and toolbar are both missing, id is still ResourceIds.closeBtn
      // because the later lookups never ran, and the message names only that resource.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfessionsBinding inflate(final LayoutInflater inflater) {
    // Builds the view with no parent, so the inflater generates no layout parameters for the root
    // and the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static ProfessionsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since adding is done by hand below.
    final View root = inflater.inflate(LayoutIds.layoutProfessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
