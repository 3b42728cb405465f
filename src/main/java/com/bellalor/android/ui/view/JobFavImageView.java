/*
 * Displays a favorite icon as an image, leaving all favorite logic to a FavoriteController
 * subclass that stores its tag, drawable and enabled state on this view. The state drawable is
 * applied as is; the progress and selected flags are not used here. A layout listener feeds the
 * icon size to the controller while attached, and on detach it is removed and the controller
 * released.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.util.ViewUtils;

public class JobFavImageView extends AppCompatImageView {

    FavoriteController favoriteController;

    public JobFavImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initController();
    }

    public JobFavImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    private void initController() {
        favoriteController = new FavoriteController(getContext()) {
            @Override
            public Object getItemTag() {
                return JobFavImageView.this.getTag();
            }

            @Override
            protected void storeTag(Object tag) {
                JobFavImageView.this.setTag(tag);
            }

            @Override
            protected void applyState(Drawable drawable, boolean progress, boolean selected) {
                JobFavImageView.this.setImageDrawable(drawable);
            }

            @Override
            protected void applyEnabled(boolean enabled) {
                JobFavImageView.this.setEnabled(enabled);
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

    public void bind(Job job, boolean selected) {
        favoriteController.bind(job, selected);
    }

    // Icon size is limited by the view bounds and the drawable's own size
    OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // Smallest of view height, view width and the drawable's intrinsic size, or an 18 dp cap
        // with no drawable; for example, a 40 × 30 px view with a 24 × 24 px drawable gives
        // min(30, 24) = 24.
        final int size = Math.min(Math.min(bottom - top, right - left), getDrawable() == null ? ViewUtils.dp(18) : Math.min(getDrawable().getIntrinsicHeight(), getDrawable().getIntrinsicWidth()));
        favoriteController.setSize(size);
    };
}
