/*
 * Shows a favorite action as a label with a compound icon, with all favorite logic in a
 * FavoriteController subclass bound to this view's tag, drawables and enabled state. applyState
 * puts the state icon into each compound slot that already holds a drawable and sets the label to
 * the adding, already-in-favorites or add text. A layout listener passes the icon size to the
 * controller while attached; detach removes it and releases the controller. setIconSize is passed
 * straight through.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.util.ViewUtils;

public class JobFavTextView extends AppCompatTextView {

    FavoriteController favoriteController;

    public JobFavTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initController();
    }

    public JobFavTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    private void initController() {
        favoriteController = new FavoriteController(getContext()) {
            @Override
            public Object getItemTag() {
                return JobFavTextView.this.getTag();
            }

            @Override
            protected void storeTag(Object tag) {
                JobFavTextView.this.setTag(tag);
            }

            @Override
            protected void applyState(Drawable drawable, boolean progress, boolean selected) {
                // Replace every compound drawable that is set with the new state icon
                Drawable[] drawables = JobFavTextView.this.getCompoundDrawables();
                // Empty slots stay empty, so with no compound drawable set the state icon is never
                // shown.
                if (drawables[0] != null) drawables[0] = drawable;
                if (drawables[1] != null) drawables[1] = drawable;
                if (drawables[2] != null) drawables[2] = drawable;
                if (drawables[3] != null) drawables[3] = drawable;
                // This variant sizes each drawable by its intrinsic width and height.
                JobFavTextView.this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);

                // Progress wins over selected: progress shows the adding text whatever selected
                // is.
                JobFavTextView.this.setText(progress ? R.string.adding : selected ? R.string.in_favorites_already : R.string.in_favorites);
            }

            @Override
            protected void applyEnabled(boolean enabled) {
                JobFavTextView.this.setEnabled(enabled);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(layoutChangeListener);
        favoriteController.release();
    }

    // Returns the last non-null compound drawable
    private Drawable getDrawable() {
        Drawable mDrawable = null;
        final Drawable[] drawables = getCompoundDrawables();
        // Slots are read left, top, right, bottom; with drawables on the left and right the right
        // one is returned.
        if (drawables[0] != null) mDrawable = drawables[0];
        if (drawables[1] != null) mDrawable = drawables[1];
        if (drawables[2] != null) mDrawable = drawables[2];
        if (drawables[3] != null) mDrawable = drawables[3];
        return mDrawable;
    }

    public void bind(Job job, boolean selected) {
        favoriteController.bind(job, selected);
    }

    public void setIconSize(int width, int height) {
        favoriteController.setIconSize(width, height);
    }

    OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // Same sizing as the image variant: view 40 × 30 px with a 24 × 24 px icon gives 24; with
        // no compound drawable the cap is 18 dp.
        final int size = Math.min(Math.min(bottom - top, right - left), getDrawable() == null ? ViewUtils.dp(18) : Math.min(getDrawable().getIntrinsicHeight(), getDrawable().getIntrinsicWidth()));
        favoriteController.setSize(size);
    };
}
