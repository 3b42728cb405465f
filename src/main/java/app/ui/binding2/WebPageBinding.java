/*
 * Wraps a web-page screen: a RelativeLayout root holding an app bar, a progress bar, a MyToolbar
 * and a WebView. inflate builds it from LayoutIds.layoutWebPage and calls bind. bind requires four
 * children in order and throws naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.MyToolbar;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding {
    public final ProgressBar progressBar;
    public final MyToolbar toolbar;
    public final WebView webView;
    private final RelativeLayout rootView;

    private WebPageBinding(final RelativeLayout rootView, final AppBarLayout appBarLayout, final ProgressBar progressBar, final MyToolbar toolbar, final WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * The IDs here are ResourceIds.appbar and ResourceIds.progress rather than names matching the
     * fields. The app bar is required even though it gets no public field, so a layout without it
     * fails on appbar first.
     */
    public static WebPageBinding bind(final View view) {
        int id = ResourceIds.appbar;
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = ResourceIds.progress;
            final ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = ResourceIds.toolbar;
                final MyToolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = ResourceIds.webView;
                    final WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new WebPageBinding((RelativeLayout)view, appBarLayout, progressBar, toolbar, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static WebPageBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the view. When attachToParent is true it is added with addView,
     * so viewGroup must then be non-null.
     */
    public static WebPageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutIds.layoutWebPage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
