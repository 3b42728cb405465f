/*
 * Gives typed access to the list screen: inflate builds LayoutIds2.layoutListScreen and calls
 * bind, which looks up the app bar, the emptyText view, the toolbar and the RecyclerView in that
 * order. bind constructs the binding only when all four are found. Otherwise it throws
 * NullPointerException naming the id of the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the list screen layout, whose root must be a LinearLayout. titleText holds the view found
 * under emptyText.
 */
public final class ListScreenBinding
{
    private final LinearLayout rootView;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    
    /**
     * appBarLayout is required by bind but not kept as a field; only the root and three children
     * are stored.
     */
    private ListScreenBinding(final LinearLayout linearLayout, final AppBarLayout appBarLayout, final TextView textView, final Toolbar toolbar, final RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.titleText = textView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
    
    public static ListScreenBinding bind(final View view) {
        int id = ViewIds.listAppBar;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = ViewIds.emptyText;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewIds.toolbar;
                final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = ViewIds.recyclerView;
                    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The cast to LinearLayout runs only after all four lookups succeed, so a
                        // missing child is reported before a wrong root type.
                        return new ListScreenBinding((LinearLayout) view, appBarLayout, textView, toolbar, recyclerView);
                    }
                }
            }
        }
        // id holds the last id tried, which is the one whose lookup returned null. For example, a
        // layout without the toolbar yields a message naming the resource of ViewIds.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
     */
    public static ListScreenBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * With attachToParent true, viewGroup must be non-null. bind runs after addView, so a failed
     * bind leaves the view attached.
     */
    public static ListScreenBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by the addView below instead.
        final View inflate = layoutInflater.inflate(LayoutIds2.layoutListScreen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
