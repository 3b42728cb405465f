/*
 * Drives the save-state icon on a job card. One SpinnerDrawable serves as the icon while a save or
 * unsave request tagged with this card's id is in progress. Otherwise a static icon is chosen from
 * custom resource ids or defaults, and from whether JobCache holds the job. Subclasses supply the
 * job id, the icon target and the loading flag. The base class registers three listeners with the
 * hosting BaseActivity for the bound job, so subscribe and unsubscribe must be paired while job
 * holds the same id.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.resources3.IconIds;

import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.FavoriteJobIdsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.StatusResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.SpinnerDrawable;
import com.bellalor.core.util.ViewUtils;

import requests.RequestManager;

import retrofit2.Call;

public abstract class AbstractJobCardController {

    /**
     * Used to resolve colors and drawables and to find the hosting BaseActivity for listener
     * registration.
     */
    Context context;
    /**
     * Shown as the icon itself while spinning; refreshDrawable does nothing while it runs, so it
     * must be stopped before a static icon can be drawn.
     */
    SpinnerDrawable stateView;
    JobForCandidate job;
    /**
     * Only picks between the two default outline icons; whether the filled icon shows comes from
     * JobCache, not from this flag.
     */
    boolean favorite;

    /**
     * Zero means the defaults chosen in refreshDrawable are used instead.
     */
    int primaryTextRes;
    int secondaryTextRes;

    /**
     * Attached to the save request for the bound job; progress events with a null tag or a tag
     * other than getJobId() are ignored.
     */
    RequestRunner.ResponseListener<StatusResponse> statusCallback = new RequestRunner.ResponseListener<StatusResponse>() {

        @Override
        public void showProgress(Object tag, boolean cancelable) {
            // Progress starting puts the spinner up through showContent; progress ending stops it
            // and redraws the static icon through showLoading.
            if (tag != null && tag.equals(getJobId())) {
                AbstractJobCardController.this.showContent();
            }
        }

        @Override
        public void hideProgress(Object tag, boolean cancelable) {
            if (tag != null && tag.equals(getJobId())) {
                AbstractJobCardController.this.showLoading();
            }
        }

        @Override
        public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
            RequestCallbacks.onError(this, errorResult, call);
        }

        // Nothing happens here: the card's display changes only through the progress callbacks.
        @Override
        public void onSuccess(RequestRunner.Response2<StatusResponse> response) {

        }

        @Override
        public boolean isCanceled() {
            return RequestCallbacks.shouldIgnore(this);
        }
    };

    /**
     * Same tag-matched handling as statusCallback, attached to the unsave request for the bound
     * job.
     */
    RequestRunner.ResponseListener<Void> actionCallback = new RequestRunner.ResponseListener<Void>() {

        @Override
        public void showProgress(Object tag, boolean cancelable) {
            if (tag != null && tag.equals(getJobId())) {
                AbstractJobCardController.this.showContent();
            }
        }

        @Override
        public void hideProgress(Object tag, boolean cancelable) {
            if (tag != null && tag.equals(getJobId())) {
                AbstractJobCardController.this.showLoading();
            }
        }

        @Override
        public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
            RequestCallbacks.onError(this, errorResult, call);
        }

        @Override
        public void onSuccess(RequestRunner.Response2<Void> response) {

        }

        @Override
        public boolean isCanceled() {
            return RequestCallbacks.shouldIgnore(this);
        }
    };

    /**
     * Attached to the favorite-ids request, which is not keyed by job, so progress uses the
     * default helpers rather than this card's spinner.
     */
    RequestRunner.ResponseListener<FavoriteJobIdsResponse> favoriteIdsCallback = new RequestRunner.ResponseListener<FavoriteJobIdsResponse>() {
        @Override
        public void showProgress(Object tag, boolean cancelable) {
            RequestCallbacks.showProgressDefault(this, tag, cancelable);
        }

        @Override
        public void hideProgress(Object tag, boolean cancelable) {
            RequestCallbacks.hideProgressDefault(this, tag, cancelable);
        }

        @Override
        public void onSuccess(RequestRunner.Response2<FavoriteJobIdsResponse> response) {
            // A null body leaves the icon alone; each id equal to the bound job's id triggers a
            // redraw, which reads JobCache rather than this list.
            if (response.body != null) {
                for (String id : response.body.favoriteJobs) {
                    if (AbstractJobCardController.this.job != null && AbstractJobCardController.this.job.id.equals(id)) {
                        showLoading();
                    }
                }
            }
        }

        @Override
        public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
            RequestCallbacks.onError(this, errorResult, call);
        }

        @Override
        public boolean isCanceled() {
            return RequestCallbacks.shouldIgnore(this);
        }
    };

    public AbstractJobCardController(Context context) {
        this.context = context;
        // Spinner tinted with spinnerColor; its size arguments and the stroke width set below are
        // converted from dp to pixels.
        stateView = new SpinnerDrawable(ContextCompat.getColor(context, ColorRes.spinnerColor), ViewUtils.dpToPx(19), ViewUtils.dpToPx(2));
        stateView.setStrokeWidth(ViewUtils.dpToPx(6));
    }

    private void refreshDrawable() {
        if (stateView.isRunning()) {
            return;
        }

        // Example: with both res ids 0, a job with elevationPlus and favorite both true gets
        // iconSmallOutlineAccent, and iconSmallFilled once JobCache holds it.
        int secondary = secondaryTextRes != 0 ? secondaryTextRes : IconIds.iconSmallFilled;

        int primary = primaryTextRes;
        if (primary == 0) {
            if (job != null && job.elevationPlus && favorite) {
                primary = IconIds.iconSmallOutlineAccent;
            } else {
                primary = IconIds.iconSmallOutline;
            }
        }

        boolean isFav = JobCache.contains(job);
        // With a null job the primary icon is used whatever JobCache reports.
        int drawable = job != null && isFav ? secondary : primary;
        Drawable icon = ContextCompat.getDrawable(context, drawable);
        setFavoriteIcon(icon, isFav, false);
    }

    private void showLoading() {
        // Stopping first matters: refreshDrawable returns early while the spinner is running, so
        // without it the spinner would stay as the icon.
        setLoading(true);
        stateView.stop();
        refreshDrawable();
    }

    private void showContent() {
        setLoading(false);
        // isFavorite is passed as true whenever the spinner is the icon.
        setFavoriteIcon(stateView, true, false);
        stateView.start();
    }

    protected void subscribe() {
        if (job != null) {
            // Throws ClassCastException if the activity found for the context is not a
            // BaseActivity.
            BaseActivity baseActivity = (BaseActivity) ViewUtils.getActivity(context);
            baseActivity.addRequestListener(RequestManager.getInstance().getFavoriteJobIdsRequest(), favoriteIdsCallback);
            baseActivity.addRequestListener(RequestManager.getInstance().getJobSaveRequest(job.id), statusCallback);
            baseActivity.addRequestListener(RequestManager.getInstance().getJobUnsaveRequest(job.id), actionCallback);
        }
        // Runs even when job is null, so any spinner is stopped and a static icon drawn either
        // way.
        showLoading();
    }

    /**
     * Takes effect on the next redraw; passing 0 for either id restores its default.
     */
    public void setStatusResIds(int primaryTextRes, int secondaryTextRes) {
        this.primaryTextRes = primaryTextRes;
        this.secondaryTextRes = secondaryTextRes;
    }

    /**
     * Compared with equals against request tags in statusCallback and actionCallback.
     */
    public abstract Object getJobId();

    public void setProgress(int progress) {
        stateView.setSpinnerProgress(progress);
    }

    /**
     * Removal only matches if it uses the same request objects and listener instances as
     * subscribe; the icon is left as it is.
     */
    protected void unsubscribe() {
        if (job != null) {
            BaseActivity baseActivity = (BaseActivity) ViewUtils.getActivity(context);
            baseActivity.removeRequestListener(RequestManager.getInstance().getFavoriteJobIdsRequest(), favoriteIdsCallback);
            baseActivity.removeRequestListener(RequestManager.getInstance().getJobSaveRequest(job.id), statusCallback);
            baseActivity.removeRequestListener(RequestManager.getInstance().getJobUnsaveRequest(job.id), actionCallback);
        }
    }

    public void setJob(JobForCandidate job, boolean favorite) {
        // A null job or a recruiter user leaves the current job, its listeners and the icon
        // unchanged.
        if (job == null || UserRole.isRecruiter()) {
            return;
        }

        unsubscribe();
        this.job = job;
        this.favorite = favorite;

        // The previous job's listeners are removed before the subclass sees the new job and the
        // icon is redrawn.
        onJobBound(job);
        refreshDrawable();
    }

    /**
     * isFavorite reflects JobCache membership (true while the spinner is shown); inverseIcons picks
     * the other "add" text.
     */
    protected abstract void setFavoriteIcon(Drawable icon, boolean isFavorite, boolean inverseIcons);

    protected abstract void onJobBound(Object job);

    /**
     * Receives true when the static icon is redrawn and false when the spinner starts.
     */
    protected abstract void setLoading(boolean loading);
}
