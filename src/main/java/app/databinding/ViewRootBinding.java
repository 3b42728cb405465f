/*
 * Wraps a layout root of any View type with no child lookups; inflate creates it detached,
 * attaches it when asked, and bind only rejects a null root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutIds2;

public final class ViewRootBinding {
    private final View rootView;

    private ViewRootBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ViewRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.viewRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewRootBinding bind(View rootView) {
        // No cast or child search happens, so a null root is the only input bind refuses.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewRootBinding(rootView);
    }
}
