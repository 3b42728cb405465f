package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding {
    private final CardView rootCard;

    /**
     * Typed as plain View because bind does no cast on the placeholder lookups, so any view class
     * with the matching id is accepted.
     */
    public final View placeholder1;

    public final View placeholder2;

    public final View placeholder3;

    public final View placeholder4;

    public final View placeholder5;

    public final View placeholder6;

    public final View placeholder7;

    public final View placeholder8;

    public final View placeholder9;

    public final View placeholder10;

    public final View placeholder11;

    /**
     * The only child cast to a concrete type. Its lookup comes twelfth, after placeholder11 and
     * before placeholder12 and placeholder13.
     */
    public final ShimmerFrameLayout shimmerLayout;

    public final View placeholder12;

    public final View placeholder13;

    private ShimmerPlaceholderBinding(CardView rootCard, View placeholder1, View placeholder2, View placeholder3, View placeholder4, View placeholder5, View placeholder6, View placeholder7, View placeholder8, View placeholder9, View placeholder10, View placeholder11, ShimmerFrameLayout shimmerLayout, View placeholder12, View placeholder13) {
        this.rootCard = rootCard;
        this.placeholder1 = placeholder1;
        this.placeholder2 = placeholder2;
        this.placeholder3 = placeholder3;
        this.placeholder4 = placeholder4;
        this.placeholder5 = placeholder5;
        this.placeholder6 = placeholder6;
        this.placeholder7 = placeholder7;
        this.placeholder8 = placeholder8;
        this.placeholder9 = placeholder9;
        this.placeholder10 = placeholder10;
        this.placeholder11 = placeholder11;
        this.shimmerLayout = shimmerLayout;
        this.placeholder12 = placeholder12;
        this.placeholder13 = placeholder13;
    }

    /**
     * Order is placeholder1 through placeholder11, then shimmerLayout, then placeholder12 and
     * placeholder13, and each search runs only if the one before it succeeded. i is set just
     * before every search. For example, if placeholder7 is absent, six views have been found, i
     * equals placeholder7, and the remaining seven ids are never searched.
     */
    public static ShimmerPlaceholderBinding bind(View root) {
        int i = ViewIds.placeholder1;
        View view = ViewBindings.findChildViewById(root, i);
        if (view != null) {
            i = ViewIds.placeholder2;
            View view2 = ViewBindings.findChildViewById(root, i);
            if (view2 != null) {
                i = ViewIds.placeholder3;
                View view3 = ViewBindings.findChildViewById(root, i);
                if (view3 != null) {
                    i = ViewIds.placeholder4;
                    View view4 = ViewBindings.findChildViewById(root, i);
                    if (view4 != null) {
                        i = ViewIds.placeholder5;
                        View view5 = ViewBindings.findChildViewById(root, i);
                        if (view5 != null) {
                            i = ViewIds.placeholder6;
                            View view6 = ViewBindings.findChildViewById(root, i);
                            if (view6 != null) {
                                i = ViewIds.placeholder7;
                                View view7 = ViewBindings.findChildViewById(root, i);
                                if (view7 != null) {
                                    i = ViewIds.placeholder8;
                                    View view8 = ViewBindings.findChildViewById(root, i);
                                    if (view8 != null) {
                                        i = ViewIds.placeholder9;
                                        View view9 = ViewBindings.findChildViewById(root, i);
                                        if (view9 != null) {
                                            i = ViewIds.placeholder10;
                                            View view10 = ViewBindings.findChildViewById(root, i);
                                            if (view10 != null) {
                                                i = ViewIds.placeholder11;
                                                View view11 = ViewBindings.findChildViewById(root, i);
                                                if (view11 != null) {
                                                    i = ViewIds.shimmerLayout;
                                                    // A view with this id that is not a
                                                    // ShimmerFrameLayout fails this cast instead of
                                                    // returning null.
                                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(root, i);
                                                    if (shimmerFrameLayout != null) {
                                                        i = ViewIds.placeholder12;
                                                        View view12 = ViewBindings.findChildViewById(root, i);
                                                        if (view12 != null) {
                                                            i = ViewIds.placeholder13;
                                                            View view13 = ViewBindings.findChildViewById(root, i);
                                                            if (view13 != null) {
                                                                // root must be a CardView for this cast to succeed.
                                                                return new ShimmerPlaceholderBinding((CardView) root, view, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, shimmerFrameLayout, view12, view13);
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
                    }
                }
            }
        }
        // The resource name comes from i, the id of the lookup that returned null, whichever of
        // the fourteen it was.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ShimmerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only shapes the layout params. The addView below does
        // the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds2.shimmerPlaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return rootCard;
    }
}
