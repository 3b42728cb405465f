package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding2 {
    private final CoordinatorLayout coordinatorRoot;

    public final ImageView imageView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    public final Button fourthButton;

    public final Toolbar toolbar;

    private ListScreenBinding2(CoordinatorLayout coordinatorRoot, ImageView imageView, Button firstButton, Button secondButton, Button thirdButton, FrameLayout frameLayout, RecyclerView recyclerView, Button fourthButton, Toolbar toolbar, TextView textView) {
        this.coordinatorRoot = coordinatorRoot;
        this.imageView = imageView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.fourthButton = fourthButton;
        this.toolbar = toolbar;
    }

    /**
     * The lookup order is listImage, listFirstButton, listSecondButton, listThirdButton,
     * listFrame, listRecycler, listFourthButton, listToolbar, listText, and all nine must exist.
     * Because i is reassigned just before each search, a failure at listRecycler leaves i at
     * listRecycler. The last three ids are then never searched.
     */
    public static ListScreenBinding2 bind(View root) {
        int i = ViewIds.listImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
        if (imageView != null) {
            i = ViewIds.listFirstButton;
            Button button = (Button) ViewBindings.findChildViewById(root, i);
            if (button != null) {
                i = ViewIds.listSecondButton;
                Button button2 = (Button) ViewBindings.findChildViewById(root, i);
                if (button2 != null) {
                    i = ViewIds.listThirdButton;
                    Button button3 = (Button) ViewBindings.findChildViewById(root, i);
                    if (button3 != null) {
                        i = ViewIds.listFrame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, i);
                        if (frameLayout != null) {
                            i = ViewIds.listRecycler;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, i);
                            if (recyclerView != null) {
                                i = ViewIds.listFourthButton;
                                Button button4 = (Button) ViewBindings.findChildViewById(root, i);
                                if (button4 != null) {
                                    i = ViewIds.listToolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, i);
                                    if (toolbar != null) {
                                        i = ViewIds.listText;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
                                        if (textView != null) {
                                            // root must be a CoordinatorLayout; any other
                                            // top-level type fails this cast after all lookups
                                            // have passed.
                                            return new ListScreenBinding2((CoordinatorLayout) root, imageView, button, button2, button3, frameLayout, recyclerView, button4, toolbar, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the id still held in i, so the message names exactly the view that returned null.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, and the
        // root is returned detached.
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the addView below is the only place the root joins parent. That
        // call requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds2.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getCoordinatorRoot() {
        return coordinatorRoot;
    }
}
