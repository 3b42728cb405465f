/*
 * Keeps a scrolling content view clear of a Snackbar and of a LinearLayout dependency, on top of
 * the app-bar scrolling layout from the superclass. On a Snackbar change the child's paddings are
 * saved once into padding, then the child is translated up by the Snackbar's showing height and
 * given a top padding of the Snackbar height; removal puts both back. On a LinearLayout change the
 * child is translated up in proportion to the dependency's y position, and the superclass still
 * handles every change afterwards.
 */
package com.bellalor.android.ui.widget.behavior;

import android.content.Context;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bellalor.core.util.ViewUtils;

public class MoveUpBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Snackbars are declared as dependencies only from Honeycomb up; the LinearLayout case has no
     * such check.
     */
    private static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /**
     * The child's paddings from before the Snackbar changed them, restored when it leaves; null
     * while no Snackbar has changed them.
     */
    private int[] padding;

    public MoveUpBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        // Any LinearLayout sibling counts as a dependency, not one specific view.
        return super.layoutDependsOn(parent, child, dependency) || (SNACKBAR_BEHAVIOR_ENABLED && dependency instanceof Snackbar.SnackbarLayout) || dependency instanceof LinearLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

        if (dependency instanceof Snackbar.SnackbarLayout) {
            if (padding == null) {
                padding = new int[] { child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom() };
            }
            child.setTranslationY(translationY);
            child.setPadding(0, dependency.getHeight(), 0, 0);
            if (child instanceof ScrollView) {
                ((ScrollView) child).pageScroll(View.FOCUS_DOWN);
            }
        }

        if (dependency instanceof LinearLayout) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Moves the child up by its height plus bottom margin, scaled by the dependency's y
            // over the value from ViewUtils.getActionBarSize: margin 16, height 48, y 28 and size
            // 56 give -64 × 0.5 = -32.
            float translationYResult = -(layoutParams.bottomMargin + child.getHeight())
                    * (dependency.getY() / ViewUtils.getActionBarSize(child.getContext()));
            child.setTranslationY(translationYResult);
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final View child, final View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            child.setTranslationY(0);
            // Clearing padding lets the next Snackbar save the paddings afresh.
            if (padding != null) {
                child.setPadding(padding[0], padding[1], padding[2], padding[3]);
                padding = null;
            }
        }
        super.onDependentViewRemoved(parent, child, dependency);
    }
}
