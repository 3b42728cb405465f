/*
 * Shows the recruiter's profile header as one list item: a background image, an avatar, a two-line
 * name block, an info line and a formatted phone number. While the view is attached, it listens
 * for the shared recruiter status request and rebuilds the name block from LocalCache each time
 * that request succeeds. setData fills the images and texts from a passed MyRecruiter, but it sets
 * the name only while the name text is empty. The styled name from bindName, which reads the
 * cached status and recruiter, therefore takes precedence.
 */
package com.bellalor.android.recruter.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import analytics.EventTracker;

import bi.ColorRes;
import bi.DrawableRes;
import bi.IdRes;
import bi.LayoutRes;

import com.bellalor.android.recruter.ui.activity.RecruiterSettingsActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.Background;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.WindowUtils;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

import retrofit2.Call;

public class RecruiterProfileHeaderView extends LinearLayout implements View.OnClickListener {

    NetworkImageViewWithProgress backgroundImage;
    FrameLayout avatarFrame;
    MyImageView avatarImage;
    TextView nameText;
    TextView infoText;
    ImageView settingsButton;
    TextView detailText;

    /**
     * The response passed to onSuccess is not read; bindName pulls the status from LocalCache
     * instead. Progress display and cancellation are handed to the shared RequestCallbacks
     * defaults.
     */
    RequestRunner.ResponseListener<RecruiterStatusResponse> recruiterStatusCallback = new RequestRunner.ResponseListener<RecruiterStatusResponse>() {
        @Override
        public void onSuccess(RequestRunner.Response2<RecruiterStatusResponse> response) {
            // Refresh the header once the recruiter status has arrived
            bindName();
        }

        @Override
        public void onFailure(RequestRunner.ErrorResult errorResult, Call rawResponse) {

        }

        @Override
        public void showProgress(Object tag, boolean canCancel) {
            RequestCallbacks.showProgressDefault(this, tag, canCancel);
        }

        @Override
        public void hideProgress(Object tag, boolean success) {
            RequestCallbacks.hideProgressDefault(this, tag, success);
        }

        @Override
        public boolean isCanceled() {
            return RequestCallbacks.shouldIgnore(this);
        }
    };

    public RecruiterProfileHeaderView(Context context) {
        super(context);
        init();
    }

    public RecruiterProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The 8dp bottom margin sits in RecyclerView.LayoutParams, so it only takes effect when the
     * view is a RecyclerView child. In the layout editor the method returns right after inflating,
     * so views are not bound and the orientation and white background are not set.
     */
    void init() {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, ViewUtils.dpToPx(8));
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(LayoutRes.recruiter_profile_header_view, this);
        if (isInEditMode()) return;
        bindViews();

        setOrientation(VERTICAL);

        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
    }

    private void bindViews() {
        settingsButton = findViewById(IdRes.open_settings_button);
        backgroundImage = findViewById(IdRes.background_image);
        nameText = findViewById(IdRes.name_text);
        avatarFrame = findViewById(IdRes.avatar_frame);
        avatarImage = findViewById(IdRes.avatar_image);
        infoText = findViewById(IdRes.info_text);
        detailText = findViewById(IdRes.detail_text);

        // Clicks on these three views are routed to onClick below, which branches on the view id.
        ViewUtils.setWrappedClickListeners(this, settingsButton, backgroundImage, avatarImage);
    }

    /**
     * Precondition: the context must be a BaseActivity, otherwise this cast throws
     * ClassCastException; attach, detach and the settings click all depend on it.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        WindowUtils.setStatusBarColor(getActivity().getWindow(), ColorRes.white);
        // The listener is registered on attach and removed in onDetachedFromWindow, so status
        // updates only reach a view that is on screen.
        getActivity().addRequestListener(RecruiterRequestHub.getInstance2().statusRequest, recruiterStatusCallback);

        // Renders right away from whatever is already cached, without waiting for the request to
        // finish.
        bindName();
    }

    /**
     * Does nothing unless both the recruiter status and the recruiter are cached. The result is
     * the wallet id in regular 14sp on the first line and the company name in bold 16sp on the
     * second. For example, if background.cropped is empty, hasBackground is false, so the wallet
     * id uses midpoint_color and the name uses black; with a cropped URL, both lines are white.
     */
    private void bindName() {
        if (LocalCache.getRecruiterStatus() != null) {
            MyRecruiter recruiter = LocalCache.getRecruiter();
            if (recruiter != null) {
                boolean hasBackground = recruiter.background != null && !TextUtils.isEmpty(recruiter.background.cropped);
                nameText.setText(SpanTextBuilder.create().appendStyledText(LocalCache.getRecruiterStatus().companyWalletId, false, 14f, ContextCompat.getColor(getContext(), hasBackground ? ColorRes.white : ColorRes.midpoint_color)).appendStyledText("\n", false, 14f, 0).appendStyledText(recruiter.companyName, true, 16f, ContextCompat.getColor(getContext(), hasBackground ? ColorRes.white : ColorRes.black)).build());
            }
        }
    }

    @Override
    public void onClick(View v) {
        MyRecruiter recruiter = LocalCache.getRecruiter();
        int id = v.getId();
        if (id == IdRes.open_settings_button) {
            EventTracker.trackSettingsClick("profile", null);
            getActivity().startActivity(new Intent(getContext(), RecruiterSettingsActivity.class));
        } else if (id == IdRes.background_image) {
            // A preview opens only when a full-size original URL exists. The single-element array
            // with index 0 shows just that image.
            if (recruiter != null && recruiter.background != null && recruiter.background.original != null) {
                ImageLoader.openImagePreview(backgroundImage, new String[]{recruiter.background.original}, 0);
            }
        } else if (id == IdRes.avatar_image) {
            if (recruiter != null && recruiter.avatar != null && recruiter.avatar.original != null) {
                ImageLoader.openImagePreview(avatarImage, new String[]{recruiter.avatar.original}, 0);
            }
        }
    }

    /**
     * Pairs with the registration in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getActivity().removeRequestListener(RecruiterRequestHub.getInstance2().statusRequest, recruiterStatusCallback);
    }

    /**
     * A null recruiter returns early and leaves whatever was shown before.
     */
    public void setData(MyRecruiter recruiter) {
        if (recruiter == null) {
            return;
        }
        boolean hasBackground = recruiter.background != null && !TextUtils.isEmpty(recruiter.background.cropped);
        // Without a cropped URL, a null URL is passed so the recruiter background drawable shows
        // instead of a loading placeholder. Corners are rounded by 12dp.
        backgroundImage.loadRoundedImage(hasBackground ? recruiter.background.cropped : null, hasBackground ? DrawableRes.background_loading_placeholder : DrawableRes.recruiter_background_drawable, ViewUtils.dpToPx(12), ContextCompat.getColor(App.getInstance(), ColorRes.colorAccent));
        // A name already set, such as the styled text from bindName, is left in place.
        if (TextUtils.isEmpty(nameText.getText())) {
            nameText.setText(recruiter.companyName);
        }
        nameText.setTextColor(ContextCompat.getColor(getContext(), hasBackground ? ColorRes.white : ColorRes.black));
        // Uses the small avatar URL when present; otherwise it passes null.
        ImageLoader.loadImageSimple(avatarImage, recruiter.avatar != null && recruiter.avatar.small != null ? Uri.parse(recruiter.avatar.small) : null, true, false);
        infoText.setText(UserSession.getMyRecruiterName(recruiter));
        detailText.setText(PhoneUtils.formatForDisplay(recruiter.phone));
    }
}
