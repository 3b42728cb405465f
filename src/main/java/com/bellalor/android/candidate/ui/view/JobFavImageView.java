/*
 * Shows a job's favourite icon by handing all the logic to an AbstractJobCardController, whose
 * hooks write back into this view. The job id lives in the view tag, the icon is set as the
 * drawable, and the loading state maps onto the enabled flag. Subscription follows window
 * attachment, and a layout listener passes the icon size to the controller's progress.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.util.ViewUtils;

//     Кнопка для добавления вакансии в избранное
public class JobFavImageView extends AppCompatImageView {

    public JobFavImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFavoriteHelper();
    }

    public JobFavImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFavoriteHelper();
    }

    AbstractJobCardController favoriteHelper;

    private void initFavoriteHelper() {
        // Built in both constructors, before any bind or attach call uses it.
        favoriteHelper = new AbstractJobCardController(getContext()) {

            @Override
            public Object getJobId() {
                // Reads the id that onJobBound stored in the tag.
                return JobFavImageView.this.getTag();
            }

            @Override
            protected void setLoading(boolean isLoading) {
                JobFavImageView.this.setEnabled(isLoading);
            }

            @Override
            protected void setFavoriteIcon(Drawable icon, boolean isFavorite, boolean animated) {
                JobFavImageView.this.setImageDrawable(icon);
            }

            @Override
            protected void onJobBound(Object jobId) {
                JobFavImageView.this.setTag(jobId);
            }
        };
    }

    public void bind(JobForCandidate job, boolean showConfirmDialog) {
        // Hidden when there is no job or when the user's role is recruiter.
        if (job == null || UserRole.isRecruiter()) {
            setVisibility(GONE);
            return;
        } else setVisibility(VISIBLE);

        favoriteHelper.setJob(job, showConfirmDialog);
        // setJob drops the listeners; a bound view that is shown listens for the new job at once
        if (isAttachedToWindow()) favoriteHelper.subscribe();
    }
    
    View.OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Example in pixels: a 48 by 40 view with a 24 by 24 drawable gives min(40, 24) = 24.
            // With no drawable, 18dp stands in for the drawable size.
            final int size = Math.min(Math.min(bottom - top, right - left), getDrawable() == null ? ViewUtils.dpToPx(18) : Math.min(getDrawable().getIntrinsicHeight(), getDrawable().getIntrinsicWidth()));
            favoriteHelper.setProgress(size);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Size tracking and the job's favourite requests run only while attached.
        addOnLayoutChangeListener(layoutListener);
        favoriteHelper.subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops size tracking and the controller's subscription until the view is attached again.
        removeOnLayoutChangeListener(layoutListener);
        favoriteHelper.unsubscribe();
    }
}
