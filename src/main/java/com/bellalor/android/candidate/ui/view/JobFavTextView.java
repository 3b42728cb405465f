/*
 * Shows a job's favourite state as a text view with a compound icon, handing the logic to an
 * anonymous AbstractJobCardController that keeps the job id in the view's tag. The controller
 * reads the id back from the tag, writes it there when a job is bound, and pushes the icon and
 * label into the view. Listening starts on attach, or in setCandidate when the view is already
 * attached, and stops on detach. A layout listener, registered over the same span, gives the
 * controller a size for setProgress.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.util.ViewUtils;

import app.resources3.StringRes;

public class JobFavTextView extends AppCompatTextView {
	AbstractJobCardController favHelper;

	public JobFavTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initHelper();
	}

	public JobFavTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		initHelper();
	}

	private void initHelper() {
		// Built in every constructor, so favHelper is set before any public method can run.
		favHelper = new AbstractJobCardController(getContext()) {
			@Override
			public Object getJobId() {
				return JobFavTextView.this.getTag();
			}

			@Override
			protected void setLoading(boolean loading) {
				JobFavTextView.this.setEnabled(loading);
			}

			@Override
			protected void setFavoriteIcon(Drawable icon, boolean isFavorite, boolean inverseIcons) {
				// установим иконки
				Drawable[] compoundDrawable = JobFavTextView.this.getCompoundDrawables();

				// Only slots that already hold a drawable are replaced, so the icon stays on the
				// side set in the layout, and a view with no compound drawable gets no icon.
				if (compoundDrawable[0] != null) compoundDrawable[0] = icon;
				if (compoundDrawable[1] != null) compoundDrawable[1] = icon;
				if (compoundDrawable[2] != null) compoundDrawable[2] = icon;
				if (compoundDrawable[3] != null) compoundDrawable[3] = icon;

				JobFavTextView.this.setCompoundDrawablesWithIntrinsicBounds(compoundDrawable[0], compoundDrawable[1], compoundDrawable[2], compoundDrawable[3]);
				// The label follows the state: the in-favourites text when favourite, otherwise
				// one of two add texts chosen by inverseIcons.
				JobFavTextView.this.setText(isFavorite ? StringRes.inFavorites : (inverseIcons ? StringRes.addToFavoritesInverse : StringRes.addToFavorites));
			}

			@Override
			protected void onJobBound(Object jobId) {
				JobFavTextView.this.setTag(jobId);
			}
		};
	}

	/**
	 * Override sizes for icons
	 */
	public void setIconSize(int strokeIconRes, int fillIconRes) {
		favHelper.setStatusResIds(strokeIconRes, fillIconRes);
	}

	public void setCandidate(JobForCandidate candidate, boolean withoutFavBehaviour) {
		favHelper.setJob(candidate, withoutFavBehaviour);
		// setJob drops the listeners; a bound view that is shown listens for the new job at once
		if (isAttachedToWindow()) favHelper.subscribe();
	}

	/**
	 * Returns the last non-null slot in left, top, right, bottom order, so with icons on both left
	 * and right the right one wins.
	 */
	private Drawable getDrawable() {
	    Drawable[] drawables = getCompoundDrawables();
	    Drawable res = null;
	    if (drawables[0] != null) res = drawables[0];
	    if (drawables[1] != null) res = drawables[1];
	    if (drawables[2] != null) res = drawables[2];
	    if (drawables[3] != null) res = drawables[3];
	    return res;
    }

    View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int heightPx = bottom - top;
            int widthPx = right - left;

            // The size is the smallest of the view's height, the view's width and the icon's
            // smaller intrinsic side, or 18dp when there is no icon; a 40×120 px view with a 24×24
            // px icon gives 24.
            favHelper.setProgress(Math.min(Math.min(heightPx, widthPx),
                    getDrawable() == null ? ViewUtils.dpToPx(18)
                            : Math.min(getDrawable().getIntrinsicHeight(), getDrawable().getIntrinsicWidth())));

        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so layout changes and the job's favourite
        // requests are only followed while attached.
        addOnLayoutChangeListener(layoutListener);
        favHelper.subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(layoutListener);
        favHelper.unsubscribe();
    }

}
