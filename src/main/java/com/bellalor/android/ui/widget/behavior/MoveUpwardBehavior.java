/*
 * Shifts a scrolling content view up while a Snackbar slides in, on top of the app-bar scrolling
 * layout from the superclass, and restores it when the Snackbar is removed. Top and bottom
 * paddings are captured on the first layout and are the values restored, so paddings set later are
 * not what the view returns to.
 */
package com.bellalor.android.ui.widget.behavior;

import android.content.Context;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MoveUpwardBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /**
     * -1 marks a padding not yet captured; onLayoutChild fills each one once.
     */
    int paddingTop = -1;
    int paddingBottom = -1;

    public MoveUpwardBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (paddingTop == -1) {
            paddingTop = child.getPaddingTop() ;
        }
        if (paddingBottom == -1) {
            paddingBottom = child.getPaddingBottom();
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || (SNACKBAR_BEHAVIOR_ENABLED && dependency instanceof Snackbar.SnackbarLayout);
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

        // Reacts only while the Snackbar's translationY is positive: height 48 at translationY 20
        // gives -28, and a captured paddingTop of 8 moves the child to -20.
        if (dependency instanceof Snackbar.SnackbarLayout && dependency.getTranslationY() > 0) {
            child.setTranslationY(translationY + paddingTop);
            // Top padding becomes the Snackbar height and bottom padding is dropped, after which a
            // ScrollView child pages down.
            child.setPadding(child.getPaddingLeft(), dependency.getHeight(), child.getPaddingRight(), 0);
            if (child instanceof ScrollView) {
                ((ScrollView) child).pageScroll(View.FOCUS_DOWN);
            }
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            child.setTranslationY(0);
            // Restores the paddings captured at first layout, not the ones in place just before
            // this Snackbar.
            child.setPadding(child.getPaddingLeft(), paddingTop, child.getPaddingRight(), paddingBottom);
            if (child instanceof ScrollView) {
                ((ScrollView) child).pageScroll(View.FOCUS_DOWN);
            }
        }
    }
}
