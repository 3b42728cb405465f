/*
 * Shows a recruiter one candidate and, when an application id is known, that candidate's
 * application to a job. onCreate reads ids and flags from the intent and takes any application
 * that createIntent left in a static LRU cache. refreshViews binds whatever is known so far, and
 * runWithCandidate loads the candidate through CandidateLoader when only an id is at hand. Once a
 * candidate is loaded, refreshApplication fetches the application and trackView reports the view
 * to the server with retries. Push messages and chat socket packets for the same candidate fetch
 * the application again, and taps route through onClick.
 */
package com.bellalor.android.recruter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.callback.Consumer;
import app.callback.StartStopListener;
import app.dialog.VacancyDialogs;
import app.experiments.ExperimentManager;
import app.notifications.api.NotificationsApiProvider;
import events.CandidateOpenedEvent;
import app.pay.CandidateLoader;
import app.pay.ContactsPurchaseFlow;
import app.recruiter.RecruiterActions;
import app.ui.binding.UserProfileScreenBinding;

import analytics2.RecruiterAnalytics;

import res.AnimRes;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.IntegerRes;
import res.StringRes;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PushModel;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CommentRequest;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.AppliedCandidateObject;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.ViewCount;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.VideoPreviewActivity;
import com.bellalor.core.ui.view.TooltipFactory;
import com.bellalor.android.ui.widget.AspectRatioFrameLayout;
import com.bellalor.core.ui.widget.MyProgressBar;
import com.bellalor.core.ui.widget.VideoView;
import com.bellalor.core.ui.widget.ViewTooltip;
import com.bellalor.core.util.CountDownTimerCore;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.RefScreen;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.WindowUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.worker.PdfDownloadWorker;

import java.util.Map;

import org.valvitix.channels.Payload;

import retrofit2.Call;

/**
 * Serves as the click listener for every view passed to ViewUtils.setWrappedClickListeners in
 * setupViews, and dispatches those clicks in onClick by view id.
 */
public class CandidateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before any other step, so every method that touches views depends on
     * onCreate having run first.
     */
    UserProfileScreenBinding binding;

    /**
     * Comes from the intent extra and has first priority in getCandidateId, ahead of the candidate
     * object and the application.
     */
    String candidateId;
    /**
     * Null until it arrives as a parcelable extra, is loaded by CandidateLoader, is replaced by
     * the purchase flow, or is copied from application.candidate in refreshViews.
     */
    CandidateForRecruiter candidate;

    /**
     * Key under which createIntent caches the application, and the id that refreshApplication
     * fetches; an empty value makes refreshApplication report a plain candidate view instead.
     */
    String applicationId;
    /**
     * Filled from the static cache, by a fetch in refreshApplication, by the status dialog in
     * onApplicationChanged, or as a stub built in onCandidateLoaded.
     */
    ApplicationForRecruiter application;

    /**
     * When true, updateApplicationViews returns at once, so the application panels stay hidden as
     * hidePanels left them.
     */
    boolean showProfile;

    /**
     * Rebuilt on every refreshViews call; the old one is cancelled before it is replaced, and
     * again in onDestroy.
     */
    CountDownTimerCore countdownTimer;
    /**
     * Analytics id handed on to the chat screen, to comment tracking and to
     * ContactsPurchaseFlow.setAnalyticsSource.
     */
    String cvSearchId;

    /**
     * Becomes true only in trackView's onSuccess, and is restored from the saved state under
     * "jobApplicationViewed" after recreation.
     */
    boolean applicationViewed;
    /**
     * Set when trackView sends its first request and reset to false only after every retry has
     * failed, which lets a later trackView call try again.
     */
    boolean applicationViewPending;
    /**
     * Set in onCreate from the cached application or from the intent id; while it is non-empty,
     * refreshApplication's callbacks skip trackView, because onCreate has already reported the
     * view with this id.
     */
    String resolvedApplicationId;
    /**
     * Built lazily by showVideo; releaseVideo releases it on pause, and the next showVideo creates
     * a fresh one.
     */
    VideoView videoView;
    /**
     * Set back to null by releaseVideo once it is detached, which makes the next showVideo rebuild
     * the whole preview tree.
     */
    FrameLayout videoContainer;
    /**
     * Parent of the progress bar, the video and the fullscreen button; its anonymous subclass
     * clips all three to rounded corners.
     */
    AspectRatioFrameLayout videoAspectLayout;
    /**
     * Created in onCreate; its activity result reaches onCandidateActionResult, and it drives the
     * contact-opening steps in startChat, refreshCandidate, reloadCandidate and openProfile.
     */
    ContactsPurchaseFlow candidateActions;

    // Заявки, переданные в createIntent, по id заявки
    private static final androidx.collection.LruCache<String, ApplicationForRecruiter> applicationCache = new androidx.collection.LruCache<>(16);

    /**
     * Created at most once by showSharingTip; dismissTooltip closes it and sets it to null.
     */
    ViewTooltip sharingTooltip;

    /**
     * Registered with ChatSocketManager in onCreate and removed in onDestroy; the isConnected flag
     * is passed on but not read.
     */
    ChatSocketManager.PayloadListener channelListener = (payload, isConnected) -> onChannelPayload(payload, isConnected);
    /**
     * Registered and removed together with channelListener; it updates the loaded candidate's name
     * and avatar.
     */
    ChatSocketManager.CandidateListener jobListener = model -> onAppliedCandidateUpdated(model);
    /**
     * Added in showSharingTip and removed in onDestroy; a touch outside the tooltip closes it.
     */
    BaseActivity.TouchOutsideListener touchHandler = new BaseActivity.TouchOutsideListener() {
        @Override
        public void onTouchOutside(View view, MotionEvent ev) {
            dismissTooltip();
        }

        @Override
        public View getView() {
            return null;
        }
    };
    /**
     * Added in setupViews and removed in onDestroy; it fades the avatar and recolours the toolbar
     * as the app bar collapses.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = (layout, verticalOffset) -> onAppBarOffset(layout, verticalOffset);
    /**
     * The launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> commentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCommentResult(result)
    );
    /**
     * Handed to ComplainActivity.start; its result is read and discarded.
     */
    ActivityResultLauncher<Intent> complainResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> ignoreResult(result)
    );
    /**
     * Asks for both read and write storage, but onPermissionResult decides only on the write
     * entry.
     */
    ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> onPermissionResult(result)
    );
    /**
     * Added to PushManager.pushListeners in onCreate and removed in onDestroy.
     */
    Consumer<PushModel> pushListener = model -> onPushReceived(model);

    /**
     * Cleared by refreshViews when the candidate had to be taken from application.candidate, and
     * set again by onCandidateLoaded; while it is false, refreshApplication does nothing.
     */
    boolean refreshEnabled = true;
    /**
     * Holds the latest application request, which is cancelled before a new one starts, so this
     * screen has at most one in flight.
     */
    Call<ApplicationForRecruiterResponse> applicationCall;

    /**
     * Builds the preview tree once per container: a container holds a rounded aspect layout, which
     * holds a progress bar with the video view above it. The second block attaches the container
     * to partContainer and adds the fullscreen button whenever the container has no parent.
     */
    private void showVideo(CandidateForRecruiter data) {
        if (videoContainer == null) {
            videoContainer = new FrameLayout(this);
            videoContainer.setWillNotDraw(false);
            // Paints a gray rounded rectangle with a 5dp radius under the children and clips
            // everything to the same shape, so the gray shows until video frames cover it.
            videoAspectLayout = new AspectRatioFrameLayout(this) {
                Path path;
                final Paint paint = new Paint();

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();

                    // A fresh path is made on each attach, and onSizeChanged appends the rounded
                    // rectangle to it, so the path must exist before the first size change.
                    path = new Path();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.GRAY);
                }

                @Override
                protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                    super.onSizeChanged(w, h, oldw, oldh);
                    path.addRoundRect(new RectF(0, 0, w, h), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), Path.Direction.CW);
                }

                @Override
                protected void dispatchDraw(Canvas canvas) {
                    // Clipping comes first so that the gray fill, the video and the buttons drawn
                    // afterwards all stay inside the rounded corners.
                    canvas.clipPath(path);
                    canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), paint);
                    super.dispatchDraw(canvas);
                }
            };
            videoAspectLayout.setBackgroundColor(Color.TRANSPARENT);
            videoContainer.addView(videoAspectLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoView = new VideoView(this);
            // The preview plays the small video through the proxy cache, while openVideoResume
            // plays the full videoUrl.
            videoView.setDataSource(CandidateActivity.this, Uri.parse(App.getProxyCache().getProxyUrl(data.videoResume.smallVideoUrl)));
            videoView.setLooping(true);
            videoView.mute();
            videoView.setOpaque(false);
            videoView.start();
            // Registers updateVideoLayout, which reads the player's video width and height to size
            // the view inside the 76x50dp block.
            videoView.setMyFuncIn(() -> updateVideoLayout());
            MyProgressBar pb = new MyProgressBar(this);
            FrameLayout.LayoutParams prms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            prms.gravity = Gravity.CENTER;
            videoAspectLayout.addView(pb, prms);
            // videoView добавляется поверх индикатора загрузки
            videoAspectLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (videoContainer.getParent() == null) {
            // Runs for a new container and also for one that has been detached, and adds the
            // fullscreen button, drawn last and so above the video.
            binding.partContainer.addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView btnFullscreen = new ImageView(this);
            btnFullscreen.setId(IdRes.fullscreen_button);
            btnFullscreen.setImageResource(DrawableRes.ic_fullscreen);
            FrameLayout.LayoutParams prms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            prms.gravity = Gravity.CENTER;
            btnFullscreen.setLayoutParams(prms);
            videoAspectLayout.addView(btnFullscreen);
        }

        videoAspectLayout.setDrawingReady(false);
    }

    /**
     * Hides the three application panels; refreshViews and updateApplicationViews call this first
     * and then show only what the current data supports.
     */
    private void hidePanels() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.GONE);
        binding.cardLayout.setVisibility(View.GONE);
    }

    private void dismissTooltip() {
        if (sharingTooltip != null) {
            sharingTooltip.close();
            sharingTooltip = null;
        }
    }

    /**
     * Called from onPause. Because the container is dropped here, onResume's showVideo builds a
     * new VideoView rather than restarting the released one.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
        if (videoContainer != null && videoContainer.getParent() != null) {
            videoAspectLayout.setDrawingReady(false);
            ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
            videoContainer = null;
        }
    }

    /**
     * The first non-null source wins. For example, with no id extra, no candidate and an
     * application whose candidate has id "c7", the result is "c7"; when all three are absent, the
     * result is null.
     */
    private String getCandidateId() {
        if (candidateId != null) {
            return candidateId;
        } else if (candidate != null) {
            return candidate.candidateId;
        } else if (application != null && application.candidate != null) {
            return application.candidate.candidateId;
        }
        return null;
    }

    /**
     * The application is not put in the extras; it goes into the static applicationCache under
     * applicationId, and onCreate reads it from there. The applicationId must be non-null whenever
     * an application is given, because LruCache rejects null keys. With 16 slots, an entry can be
     * evicted before onCreate reads it, in which case refreshApplication has to fetch the
     * application.
     */
    public static Intent createIntent(String candidateId, CandidateForRecruiter candidate, String applicationId,
                                      ApplicationForRecruiter application, boolean showProfile, boolean showApplication,
                                      String analyticsSource, String cvSearchId) {
        if (application != null) {
            applicationCache.put(applicationId, application);
        }

        return new Intent(App.getInstance(), CandidateActivity.class)
                .putExtra("EXTRA_CANDIDATE_ID", candidateId)
                .putExtra("EXTRA_CANDIDATE", candidate)
                .putExtra("EXTRA_APPLICATION_ID", applicationId)
                .putExtra("EXTRA_SHOW_PROFILE", showProfile)
                .putExtra("EXTRA_SHOW_APPLICATION", showApplication)
                .putExtra("EXTRA_ANL_SRC", analyticsSource)
                .putExtra("EXTRA_ANL_CV_SEARCH_ID", cvSearchId);
    }

    /**
     * The guards run in order: logged in, refresh enabled, candidate present. For example, when
     * only a candidate id was passed, the first call returns at the candidate check, and
     * onCandidateLoaded calls again once the candidate is set.
     */
    private void refreshApplication() {
        if (!UserSession.isLoggedIn()) return;
        if (!refreshEnabled) return;
        // Ждём, пока загрузится кандидат
        if (candidate == null) return;

        if (applicationCall != null) {
            // Cancels the previous request so that an older response cannot overwrite the
            // application after a newer one.
            applicationCall.cancel();
        }

        if (!TextUtils.isEmpty(applicationId)) {
            applicationCall = ApiServiceProvider.getService().getApplication(applicationId);
            executeWithProgressFlag(
                    applicationCall,
                    new RequestRunner.ResponseListener<ApplicationForRecruiterResponse>() {
                        @Override
                        public boolean isCanceled() {
                            return RequestCallbacks.shouldIgnore(this);
                        }

                        @Override
                        public void showProgress(Object callRequest, boolean isChainRequest) {
                            RequestCallbacks.showProgressDefault(this, callRequest, isChainRequest);
                        }

                        @Override
                        public void hideProgress(Object callRequest, boolean isChainRequest) {
                            RequestCallbacks.hideProgressDefault(this, callRequest, isChainRequest);
                        }

                        @Override
                        public void onSuccess(RequestRunner.Response2<ApplicationForRecruiterResponse> response) {
                            // An empty body keeps the application already held, so a stub from
                            // onCandidateLoaded survives a response that lacks one.
                            if (response.body != null && response.body.application != null) {
                                application = response.body.application;
                            }
                            // Reports the view only if onCreate has not already done so with
                            // resolvedApplicationId, and passes the freshly fetched id.
                            if (TextUtils.isEmpty(resolvedApplicationId)) {
                                trackView(application != null? application.applicationId : null);
                            }
                            updateApplicationViews();
                        }

                        @Override
                        public void onFailure(RequestRunner.ErrorResult error, Call<ApplicationForRecruiterResponse> failedCall) {
                            // The view is still reported on failure, using whatever application
                            // this screen already holds.
                            if (TextUtils.isEmpty(resolvedApplicationId)) {
                                trackView(application != null? application.applicationId : null);
                            }
                        }
                    },
                    true
            );
        } else {
            // With no application id, the view is reported for the candidate alone.
            trackView(null);
        }
    }

    private void setupViews() {
        // Each listed view sends its clicks to onClick, which tells them apart by view id.
        ViewUtils.setWrappedClickListeners(this,
                binding.avatarImage,
                binding.cardLayout,
                binding.secondaryButton,
                binding.descriptionText,
                binding.coverImage,
                binding.editButton,
                binding.actionButton,
                binding.saveButton,
                binding.primaryButton,
                binding.nameText,
                binding.headerLayout,
                binding.partContainer
        );

        binding.appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * Sizes the video to fill a 76x50dp block and crops it at the center. For example, a 1280x720
     * video gives k = (50*1280)/(720*76) ≈ 1.17 > 1, so leftMargin = round(-0.17/2*76) = -6 and
     * the width is 88, which is about 16:9. A 720x1280 video gives k ≈ 0.37, so topMargin = -43
     * and the height is 136. The negative margins let the excess spill past the block, where the
     * rounded clip hides it.
     */
    private Integer updateVideoLayout() throws Exception {
        FrameLayout.LayoutParams prms = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // размеры блока вписанного в контейнер
        int cntH = ViewUtils.dpToPx(50);
        int cntW = ViewUtils.dpToPx(76);
        int videoH = videoView.getMediaPlayer().getVideoHeight();
        int videoW = videoView.getMediaPlayer().getVideoWidth();
        // Отношение размеров блока к размерам вписанного видео, то есть 1,0 если размеры блока такие же, как и видео
        // Больше единицы - блок выше видео
        // Меньше единицы - блок шире видео
        double k_scN_vdH = (cntH * 1.) / videoH;
        double k_scN_vdW = (cntW * 1.) / videoW;
        double k_scN_vd = k_scN_vdH / k_scN_vdW;
        prms.leftMargin = k_scN_vd <= 1
                ? 0
                : (int) Math.round(-(k_scN_vd - 1) / 2 * cntW);
        prms.topMargin = k_scN_vd >= 1
                ? 0
                : (int) Math.round(((-1 / k_scN_vd) + 1) / 2 * cntH);
        prms.width = cntW - 2 * prms.leftMargin;
        prms.height = cntH - 2 * prms.topMargin;

        videoView.setScaleX(1.00001f);
        videoView.requestLayout();
        videoView.invalidate();
        return null;
    }

    /**
     * When only the application id is known, it builds a stub application around the candidate, so
     * updateApplicationViews can show the header before the fetch. The steps run in this order:
     * bind views, re-enable refresh, fetch the application, then run the pending action on a fully
     * bound screen.
     */
    private void onCandidateLoaded(Runnable action, CandidateForRecruiter candidate) {
        this.candidate = candidate;
        if (application == null && this.applicationId != null) {
            application = new ApplicationForRecruiter();
            application.applicationId = this.applicationId;
            application.candidate = candidate;
        }
        refreshViews();
        refreshEnabled = true;
        refreshApplication();

        if (action != null) {
            action.run();
        }
    }

    /**
     * Only HTTP 404 is handled here; any other error leaves the screen unchanged. It marks the
     * error as not cacheable, hides the content and shows a dialog whose action finishes the
     * activity.
     */
    private void handleNotFound(RequestRunner.ErrorResult error) {
        if (error.httpCode == 404) {
            error.cacheable = false;
            binding.scrollView.setVisibility(View.GONE);
            binding.shadowLayout.setVisibility(View.GONE);

            showErrorDialog(
                    App.getInstance().getString(StringRes.candidate_not_found_title),
                    App.getInstance().getString(StringRes.candidate_not_found_message),
                    true,
                    this::finish
            );
        }
    }

    /**
     * Reloads the application only when the packet names the same candidate as getCandidateId; any
     * field left null along the way makes it ignore the packet.
     */
    private void onChannelPayload(Payload payload, boolean isConnected) {
        if (payload != null && payload.appliedCandidateObject != null && payload.appliedCandidateObject.candidate != null && payload.appliedCandidateObject.candidate.id != null) {
            if (payload.appliedCandidateObject.candidate.id.equals(getCandidateId())) {
                refreshApplication();
            }
        }
    }

    /**
     * Works only once a candidate is loaded and the ids match; it copies the name and avatar,
     * marks the candidate as contacted and rebinds every view.
     */
    private void onAppliedCandidateUpdated(AppliedCandidateObject candidateInfo) {
        if (candidate != null && candidateInfo != null && candidateInfo.candidate != null
                && candidateInfo.candidate.id != null && candidateInfo.candidate.id.equals(getCandidateId())) {
            candidate.firstName = candidateInfo.candidate.firstName;
            candidate.lastName = candidateInfo.candidate.lastName;
            candidate.avatar = candidateInfo.candidate.avatar;
            candidate.markAlreadyContacted();
            refreshViews();
        }
    }

    /**
     * For example, with a scroll range of 300 and an offset of -150, the fraction is 0.5 and the
     * avatar alpha is 255 - (int)(0.5*255) = 128. The title colour is blended by the same
     * fraction, while both toolbar icons are always tinted with the accent colour.
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        float fraction = Math.abs(verticalOffset * 1f / appBarLayout.getTotalScrollRange());
        binding.avatarImage.setImageAlpha(255 - Math.min(255, Math.max(0, (int) (fraction * 255))));
        binding.toolbar.setTitleTextColor(RefScreen.blendColor(fraction, ContextCompat.getColor(binding.toolbar.getContext(), ColorRes.text_primary)));
        int toolbarChevronColor = ContextCompat.getColor(binding.toolbar.getContext(), ColorRes.accent);
        DrawableUtils.tintDrawable(binding.toolbar.getNavigationIcon(), toolbarChevronColor);
        DrawableUtils.tintDrawable(binding.toolbar.getOverflowIcon(), toolbarChevronColor);
        binding.contentLayout.requestLayout();
        binding.contentLayout.invalidate();
    }

    /**
     * Saves the comment on the candidate, copies that candidate into the application and notifies
     * the local cache, then rebinds. The tracking source is "applist" when the intent's
     * EXTRA_SHOW_APPLICATION flag is true and "feed" otherwise, and a missing comment is tracked
     * as "".
     */
    private void onCommentLoaded(RequestRunner.Response2<CommentForRecruiterResponse> response) {
        if (candidate != null) {
            candidate.comment = response.body.comment;
        }
        if (application != null) {
            application.candidate = candidate;
            LocalCache.notifyApplicationForRecruiter(application);
        }

        refreshViews();
        showMessage(getString(StringRes.comment_saved));
        RecruiterAnalytics.trackCvComment(getCandidateId(), candidate.comment != null? candidate.comment.comment : "", cvSearchId, getIntent().getBooleanExtra("EXTRA_SHOW_APPLICATION", false) ? "applist" : "feed");
    }

    /**
     * Acts only on RESULT_OK with data present; the EXTRA_TEXT string is sent as the new comment,
     * and the response reaches onCommentLoaded.
     */
    private void onCommentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            CommentRequest commentRequest = new CommentRequest();
            commentRequest.comment = result.getData().getStringExtra("EXTRA_TEXT");
            executeWithProgress(ApiServiceProvider.getService().addComment(getCandidateId(), commentRequest), response -> onCommentLoaded(response));
        }
    }

    /**
     * Reads the result code and discards it, so the complaint screen's outcome changes nothing
     * here.
     */
    private static void ignoreResult(ActivityResult result) {
        result.getResultCode();
    }

    /**
     * Only the write-storage entry is read: when granted, the PDF download starts; otherwise a
     * snackbar asks for that permission.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        Boolean isGranted = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isGranted) {
            downloadWithPermission();
        } else {
            PermissionUtils.showPermissionSnackbar(CandidateActivity.this, StringRes.storage_permission_required, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, false);
        }
    }

    /**
     * Any push refreshes the application, whichever candidate it concerns; the notification is
     * then cancelled under the shared candidate tag and the push's own id.
     */
    private void onPushReceived(PushModel pushModel) {
        refreshApplication();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel("NOTIFICATION_TAG_CANDIDATE", pushModel.notificationId);
    }

    /**
     * Opens the chat with chatId as the user id and "userprofile" as the source.
     */
    private void openChat(String chatId, CandidateForRecruiter data) {
        startActivity(new Intent(App.getInstance(), ChatActivity.class)
                .putExtra("EXTRA_USER_ID", chatId)
                .putExtra("EXTRA_OPEN_FROM", "userprofile")
                .putExtra("EXTRA_ANL_CV_SEARCH_ID", cvSearchId)
        );
    }

    /**
     * A blocked candidate stops here; otherwise the contact flow runs first, and the chat opens
     * only from its callback.
     */
    private void startChat(String chatId) {
        if (RecruiterActions.isBlocked(candidate)) return;

        candidateActions.openContacts(this, this.candidate, getIntent().getStringExtra("EXTRA_ANL_SRC"), true, data -> openChat(chatId, data));
    }

    /**
     * Shows a full-size preview only for a contacted candidate with an original avatar. For a
     * candidate not yet contacted, it shakes the contacts button and vibrates to point at it; a
     * contacted candidate with no original avatar gets no reaction.
     */
    private void showAvatar() {
        if (RecruiterActions.isBlocked(candidate)) return;

        if (candidate != null && candidate.avatar != null && candidate.avatar.original != null && candidate.alreadyContacted) {
            ImageLoader.openImagePreview(binding.avatarImage, new String[]{candidate.avatar.original}, 0);
        } else if (candidate != null && !candidate.alreadyContacted) {
            binding.editButton.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.shake));
            DeviceUtils2.vibrate();
        }
    }

    private void openJobApplications(String candidateId) {
        startActivity(new Intent(App.getInstance(), WorkerActiveJobApplicationsActivity.class)
                .putExtra("EXTRA_CANDIDATE_ID", candidateId)
        );
    }

    /**
     * Follows the same rule as showAvatar, but opens the full video resume through the proxy
     * cache.
     */
    private void openVideoResume() {
        if (RecruiterActions.isBlocked(candidate)) return;

        if (candidate != null && candidate.videoResume != null && !TextUtils.isEmpty(candidate.videoResume.videoUrl) && candidate.alreadyContacted) {
            Intent intent = new Intent(App.getInstance(), VideoPreviewActivity.class);
            intent.putExtra("EXTRA_PLAY_VIDEO_RESUME", true);
            intent.putExtra("EXTRA_CANDIDATE", candidate);
            intent.putExtra("EXTRA_VIDEO_PATH_KEY", Uri.parse(App.getProxyCache().getProxyUrl(candidate.videoResume.videoUrl)));
            startActivity(intent);
        } else if (candidate != null && !candidate.alreadyContacted) {
            binding.editButton.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.shake));
            DeviceUtils2.vibrate();
        }
    }

    private void openProfile() {
        RecruiterActions.callCandidate(this, candidateActions, candidate, true, "userprofile", cvSearchId, getIntent().getStringExtra("EXTRA_ANL_SRC"));
    }

    /**
     * Keeps the second application passed by the status dialog and rebinds the application panels.
     */
    private void onApplicationChanged(ApplicationForRecruiter result2, ApplicationForRecruiter application) {
        this.application = application;
        updateApplicationViews();
    }

    private void requestCandidateAction() {
        RecruiterActions.editComment(this, candidate, commentResultLauncher);
    }

    private void setCandidate(CandidateForRecruiter data) {
        this.candidate = data;
        refreshViews();
    }

    /**
     * A blocked candidate stops here; otherwise the contact flow runs with a null flag, and its
     * result replaces the candidate and rebinds the views.
     */
    private void refreshCandidate() {
        if (RecruiterActions.isBlocked(candidate)) return;

        candidateActions.openContacts(this, candidate, getIntent().getStringExtra("EXTRA_ANL_SRC"), null, data -> setCandidate(data));
    }

    private void reloadCandidate() {
        candidateActions.openContactsForCandidate(this, candidate, getIntent().getStringExtra("EXTRA_ANL_SRC"), this::onCandidateRefreshed);
    }

    /**
     * Only RESULT_OK from the purchase flow triggers a reload, through runWithCandidate, so a
     * candidate is present first.
     */
    private void onCandidateActionResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            runWithCandidate(this::reloadCandidate);
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * A null result leaves everything as it was. BOUGHT and IN_PROGRESS each show their own
     * message; any other status rebinds the views silently.
     */
    private void onCandidateRefreshed(CandidateForRecruiter data) {
        if (data != null) {
            this.candidate = data;
            if (data.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.BOUGHT) {
                showMessage(com.bellalor.core.App.getInstance().getString(StringRes.contacts_bought));
            } else if (data.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) {
                showMessage(com.bellalor.core.App.getInstance().getString(StringRes.contacts_purchase_in_progress));
            }

            refreshViews();
        }
    }

    /**
     * The file name is the cv_file_name format filled with the candidate's name; the worker
     * downloads by candidate id.
     */
    private void downloadPdf() {
        ViewUtils.showToastResId(this, StringRes.download_started);
        String fileName = String.format(App.getInstance().getString(StringRes.cv_file_name), UserSession.getCandidateName(candidate));
        PdfDownloadWorker.enqueueDownload(getCandidateId(), fileName);
    }

    /**
     * Runs the action at once only when both the action and the candidate exist. Otherwise it
     * loads by id and then runs onCandidateLoaded, so onCreate's runWithCandidate(null) always
     * reloads, even when a candidate came in the intent. With no id at all, it logs an exception
     * and drops the action.
     */
    private void runWithCandidate(Runnable a) {
        if (a != null && candidate != null) {
            a.run();
        } else {
            if (getCandidateId() != null) {
                new CandidateLoader().load(
                        this,
                        getCandidateId(),
                        false,
                        data -> onCandidateLoaded(a, data),
                        error -> handleNotFound(error)
                );
            } else {
                Logger2.logException(new Exception("getCandidateId() == null"));
            }
        }
    }

    /**
     * The share icon appears only for BOUGHT. The tip shows while the setting is still true and
     * then sets it to false, so it appears at most once per stored setting.
     */
    private void showSharingTip(CandidateForRecruiter.PurchaseStatus purchaseStatus) {
        if (purchaseStatus != CandidateForRecruiter.PurchaseStatus.BOUGHT) {
            binding.coverImage.setVisibility(View.GONE);
            return;
        }

        binding.coverImage.setVisibility(View.VISIBLE);

        if (com.bellalor.core.App.getSettings().getBoolean("IS_SHOWN_CANDIDATE_SHARING_TIP", true)) {
            if (sharingTooltip == null) {
                sharingTooltip = TooltipFactory.createEndTooltip(binding.coverImage, getString(StringRes.share_cv_tip));
            }
            addTouchOutsideListener(touchHandler);
            sharingTooltip.show();
            com.bellalor.core.App.getSettings().putBoolean("IS_SHOWN_CANDIDATE_SHARING_TIP", false);
        }
    }

    public static void start(Context context, String candidateId, CandidateForRecruiter candidate,
                             String applicationId, ApplicationForRecruiter application, boolean showProfile, boolean showApplication,
                             String analyticsSource, String cvSearchId) {
        context.startActivity(createIntent(candidateId, candidate, applicationId, application, showProfile, showApplication, analyticsSource, cvSearchId));
    }

    private void downloadWithPermission() {
        runWithCandidate(this::downloadPdf);
    }

    /**
     * Syncs the candidate to the local cache and, once contacted, adds the candidate's contact
     * with a digits-only phone. It then hides the panels and rebinds the application panels and
     * the candidate fields. Every call restarts the highlight timer.
     */
    private void refreshViews() {
        if (candidate != null) {
            LocalCache.notifyCandidateForRecruiter(candidate);

            if (candidate != null && candidate.alreadyContacted) {
                NotificationsApiProvider.instance.getApi().addContact(new CandidateOpenedEvent(
                        null,
                        PhoneUtils.stripNonDigits(candidate.phone),
                        TextHelper.formatFullName(candidate.firstName, candidate.lastName),
                        null,
                        true));
                candidate.markAlreadyContacted();
            }
        }

        hidePanels();

        // A candidate borrowed from the application turns refresh off until onCandidateLoaded
        // runs; it is taken after the cache step above, so that step skipped it in this call.
        if (application != null && candidate == null) {
            candidate = application.candidate;
            refreshEnabled = false;
        }
        updateApplicationViews();

        // A missing candidate counts as NOT_BOUGHT, so the avatar is blurred for every status
        // except BOUGHT.
        CandidateForRecruiter.PurchaseStatus purchaseStatus = candidate != null ? candidate.getPurchaseStatus() : CandidateForRecruiter.PurchaseStatus.NOT_BOUGHT;
        ImageLoader.loadUrlWithBlur(binding.avatarImage, candidate != null && candidate.avatar != null ? candidate.avatar.small : null, purchaseStatus == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS
                || purchaseStatus == CandidateForRecruiter.PurchaseStatus.NOT_BOUGHT);

        if (candidate != null) {
            binding.emailText.setText(UserSession.getCandidateName(candidate));
            binding.profilePart.setData(this.candidate);

            if (candidate.videoResume != null) {
                showVideo(candidate);
            }

            if (!TextUtils.isEmpty(this.candidate.address)) {
                binding.phoneText.setVisibility(View.VISIBLE);
                binding.phoneText.setText(this.candidate.address);
            } else {
                binding.phoneText.setVisibility(View.GONE);
            }

            RecruiterActions.bindStatusBadge(binding.locationText, this.candidate);

            // The lock shows only over a real avatar: a half-filled lock for IN_PROGRESS, a full
            // lock for NOT_BOUGHT, and none for BOUGHT.
            if (candidate.avatar != null && candidate.avatar.small != null) {
                binding.verifiedIcon.setImageResource(purchaseStatus == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS ? DrawableRes.ic_lock_in_progress : DrawableRes.ic_lock);
                binding.verifiedIcon.setVisibility(purchaseStatus == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS
                        || purchaseStatus == CandidateForRecruiter.PurchaseStatus.NOT_BOUGHT ? View.VISIBLE : View.GONE);
            } else {
                binding.verifiedIcon.setVisibility(View.GONE);
            }
            binding.footerLayout.setVisibility(purchaseStatus == CandidateForRecruiter.PurchaseStatus.BOUGHT ? View.VISIBLE : View.GONE);
            // This visibility is set again further down from the chat check, and that later value
            // is the one that stays.
            binding.subtitleText.setVisibility(purchaseStatus == CandidateForRecruiter.PurchaseStatus.BOUGHT ? View.VISIBLE : View.GONE);
            binding.editButton.setVisibility(purchaseStatus == CandidateForRecruiter.PurchaseStatus.BOUGHT ? View.GONE : View.VISIBLE);

            binding.editButton.setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
            showSharingTip(purchaseStatus);

            binding.primaryButton.setVisibility(candidate.isActiveCandidate() ? View.VISIBLE : View.GONE);
            binding.saveButton.setVisibility(candidate.isChatAllowed()? View.VISIBLE : View.GONE);
            binding.subtitleText.setVisibility(candidate.isNoChatForVkMiniapp()? View.VISIBLE : View.GONE);

            updateCommentView();

            if (purchaseStatus == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) {
                binding.editButton.setText(StringRes.purchase_in_progress);
                binding.editButton.setTextColor(ContextCompat.getColor(this, ColorRes.text_primary));
                binding.editButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.button_in_progress)));
            } else {
                binding.editButton.setText(App.getInstance().getString(StringRes.open_contacts));
                binding.editButton.setTextColor(ContextCompat.getColor(this, ColorRes.button_text));
                binding.editButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, ColorRes.accent)));
            }
        }

        // emailText holds the candidate's name from the line above; with no candidate, the title
        // keeps whatever text emailText already had.
        binding.collapsingToolbar.setTitle(binding.emailText.getText());
        setTitle(binding.emailText.getText());

        if (countdownTimer != null) countdownTimer.cancel();
        // The highlight value is an end time in seconds. For example, an end 90 seconds after the
        // NTP time gives a 90000 ms timer that ticks each second, keeping ratingText visible, and
        // hides it on finish.
        final long hilightedTs = candidate == null ? 0 : candidate.getHighlightedSeconds();
        if (hilightedTs > 0) {
            countdownTimer = new CountDownTimerCore((hilightedTs - TimeUtils.getNtpTimeSeconds()) * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    binding.ratingText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish(boolean sendIntent) {
                    binding.ratingText.setVisibility(View.GONE);
                }
            }.start();
        } else {
            binding.ratingText.setVisibility(View.GONE);
        }
    }

    /**
     * With a non-empty comment, it builds a block of styled text: an 18sp bold title, the comment,
     * then "length of max" taken from the comment_length format. For example, a 42-character
     * comment prints 42 against the comment_max_length integer. An empty comment shows the add
     * button instead.
     */
    private void updateCommentView() {
        if (candidate == null) return;

        if (candidate.comment != null && !TextUtils.isEmpty(candidate.comment.comment)) {
            binding.secondaryButton.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(SpanTextBuilder
                    .create()
                    .appendStyledText(getString(StringRes.comment_title), true, 18, ContextCompat.getColor(this, ColorRes.text_title))
                    .appendStyledText("\n\n", false, 12, 0)
                    .appendStyledText(candidate.comment.comment, false, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                    .appendStyledText("\n\n", false, 14, 0)
                    .appendStyledText(
                            String.format(getString(StringRes.comment_length), candidate.comment.comment.length(), getResources().getInteger(IntegerRes.comment_max_length)),
                            false,
                            12,
                            ContextCompat.getColor(this, ColorRes.text_secondary)
                    )
                    .build()
            );
        } else {
            binding.secondaryButton.setVisibility(View.VISIBLE);
            binding.descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only for a logged-in user on the application view; the header always shows for a known
     * application, and the status card only when the status is set.
     */
    private void updateApplicationViews() {
        if (UserSession.isLoggedIn() && !showProfile) {
            hidePanels();

            if (application != null) {
                // A worker who applied has applications to list: the row that opens them shows.
                binding.headerLayout.setVisibility(View.VISIBLE);
                if (application.candidate != null && application.candidate.alreadyContacted) {
                    NotificationsApiProvider.instance.getApi().addContact(new CandidateOpenedEvent(
                            null,
                            PhoneUtils.stripNonDigits(application.candidate.phone),
                            TextHelper.formatFullName(application.candidate.firstName, application.candidate.lastName),
                            null,
                            true));
                    application.candidate.markAlreadyContacted();
                }

                LocalCache.notifyApplicationForRecruiter(application);

                if (application.job != null) {
                    binding.ageText.setText(application.job.getProfessionTitle());
                    binding.bioText.setText(application.job.description);
                    binding.nicknameText.setText(application.job.address);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // The notification id is the Java hash of the job id followed by the candidate
                    // id, with null taken as "". For example, job "j1" and candidate "c7" give the
                    // hash of "j1c7". The candidate part is "" while the candidate field is null.
                    notificationManager.cancel("NOTIFICATION_TAG_CANDIDATE", TextHelper.javaHashCode(
                            (TextHelper.emptyIfNull(application.job.jobId) + (candidate != null ? (TextHelper.emptyIfNull(getCandidateId())) : ""))
                    ));
                }

                if (application.status != null) {
                    binding.cardLayout.setVisibility(View.VISIBLE);
                    binding.statusText.setText(ApplicationForRecruiter.getStatusText(application.status, false));
                    binding.statusText.setBackgroundColor(ContextCompat.getColor(this, application.getStatusIcon()));
                    // A "closed" application hides the button that opens the status dialog.
                    binding.actionButton.setVisibility(application.status.equals("closed") ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    private void trackView(String applicationId) {
        // Marks the candidate as viewed at most once per screen: the flag is set only after a
        // successful response and is kept in the saved instance state. While a request is under
        // way no second one is sent.
        if (!applicationViewed && !applicationViewPending && getCandidateId() != null) {
            applicationViewPending = true;
            // Allows up to 5 retries, each with a growing wait. After failure n, remaining becomes
            // 5 - n, and the wait is (5 - remaining) seconds, so the retries wait 1, 2, 3, 4 and 5
            // seconds, for 6 attempts in all. The sixth failure clears the pending flag.
            int[] remainingCounter = new int[]{5, 5};
            Call<ViewCount> call = ApiServiceProvider.getService().markCandidateViewed(getCandidateId(), applicationId);
            executeSilently(
                    call,
                    new RequestRunner.ResponseListener<ViewCount>() {
                        @Override
                        public boolean isCanceled() {
                            return RequestCallbacks.shouldIgnore(this);
                        }
                        @Override
                        public void showProgress(Object callRequest, boolean isChainRequest) {
                            RequestCallbacks.showProgressDefault(this, callRequest, isChainRequest);
                        }
                        @Override
                        public void hideProgress(Object callRequest, boolean isChainRequest) {
                            RequestCallbacks.hideProgressDefault(this, callRequest, isChainRequest);
                        }
                        @Override
                        public void onSuccess(RequestRunner.Response2<ViewCount> response) {
                            applicationViewed = true;
                        }
                        @Override
                        public void onFailure(RequestRunner.ErrorResult error, Call<ViewCount> failedCall) {
                            if (remainingCounter[0] > 0) {
                                error.cacheable = false;
                                --remainingCounter[0];
                                // A Retrofit Call runs only once, so each retry runs a clone;
                                // passing this same listener lets every retry share the counter.
                                executeCallWithWait((remainingCounter[1] - remainingCounter[0]) * 1000, call.clone(), this, false, false, null);
                            } else {
                                applicationViewPending = false;
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onClick(View v) {
        // The id is read before any candidate load, so the lambdas below keep the value known at
        // the moment of the tap.
        String candidateId = getCandidateId();
        if (v.getId() == IdRes.writeButton) {
            if (RecruiterActions.isRestricted()) return;
            runWithCandidate(() -> startChat(candidateId));
        } else if (v.getId() == IdRes.logoImage) {
            if (RecruiterActions.isRestricted()) return;
            runWithCandidate(this::showAvatar);
        } else if (v.getId() == IdRes.actionsLayout) {
            runWithCandidate(() -> openJobApplications(candidateId));
        } else if (v.getId() == IdRes.nameText) {
            ComplainActivity.start(this, candidateId, "candidate", null, null, null, ComplainActivity.ComplainType.CANDIDATE_COMPLAINT, complainResultLauncher);
        } else if (v.getId() == IdRes.userPartContainer) {
            if (RecruiterActions.isRestricted()) return;
            runWithCandidate(this::openVideoResume);
        } else if (v.getId() == IdRes.applyButton) {
            if (RecruiterActions.isRestricted()) return;

            runWithCandidate(this::openProfile);
        } else if (v.getId() == IdRes.actionButton) {
            // Opens the status dialog on the current application; the chosen application returns
            // through onApplicationChanged.
            RecruiterActions.showStatusDialog(this, application, (app1, app2) -> onApplicationChanged(app1, app2), false);
        } else if (v.getId() == IdRes.userCard) {
            if (application.job == null) return;
            VacancyForRecruiterActivity.start(this, application.job.jobId,  null, null, null);
        } else if (v.getId() == IdRes.respondButton || v.getId() == IdRes.descriptionText) {
            runWithCandidate(this::requestCandidateAction);
        } else if (v.getId() == IdRes.callButton) {
            if (RecruiterActions.isRestricted()) return;
            runWithCandidate(this::refreshCandidate);
        } else if (v.getId() == IdRes.shareImage) {
            dismissTooltip();
            // The first option downloads the PDF, asking for storage permission first only below
            // Android 10 when write access is missing. The second option shares text built from
            // the candidate's name and id.
            VacancyDialogs.showTwoOptionDialog(this, new StartStopListener() {
                @Override
                public void onStarted() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (!DeviceUtils2.hasPermission(CandidateActivity.this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        } else {
                            downloadWithPermission();
                        }
                    } else {
                        downloadWithPermission();
                    }
                }

                @Override
                public void onStopped() {
                    final String fullName = UserSession.getCandidateName(candidate);
                    IntentUtils.shareText(
                            CandidateActivity.this,
                            String.format(getString(StringRes.share_cv_text), fullName, getCandidateId()),
                            String.format(getString(StringRes.cv_file_name), fullName),
                            null,
                            getString(StringRes.share_cv_title)
                    );
                }
            });
        }
    }

    /**
     * The order matters: binding and views come first, then the intent extras, the cache lookup
     * and a first bind, then the candidate load. The saved view flag is restored before trackView
     * can run, and the listeners are registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UserProfileScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupViews();
        lightStatusBar = false;
        WindowUtils.setStatusBarColor(getWindow(), ColorRes.status_bar);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

        applicationId = getIntent().getStringExtra("EXTRA_APPLICATION_ID");
        candidate = getIntent().getParcelableExtra("EXTRA_CANDIDATE");
        candidateId = getIntent().getStringExtra("EXTRA_CANDIDATE_ID");
        showProfile = getIntent().getBooleanExtra("EXTRA_SHOW_PROFILE", false);
        cvSearchId = getIntent().getStringExtra("EXTRA_ANL_CV_SEARCH_ID");

        if (applicationId != null) {
            // The cache entry is left in place, so a recreated activity can find the same
            // application again while it is still cached.
            application = applicationCache.get(applicationId);
        }

        refreshViews();
        if (candidateId != null) {
            runWithCandidate(null);
        }

        candidateActions = new ContactsPurchaseFlow(this, null, activityResult -> onCandidateActionResult(activityResult));
        candidateActions.setAnalyticsSource(cvSearchId);

        if (savedInstanceState != null) {
            applicationViewed = savedInstanceState.getBoolean("jobApplicationViewed");
        }

        RecruiterAnalytics.trackCvView(getCandidateId(), cvSearchId, getIntent().getStringExtra("EXTRA_ANL_SRC"));

        // Prefers the cached application's own id and falls back to the intent id when that is
        // empty.
        if (application != null || applicationId != null) {
            if (application != null) {
                resolvedApplicationId = application.applicationId;
            }
            if (TextUtils.isEmpty(resolvedApplicationId) && !TextUtils.isEmpty(applicationId)) {
                resolvedApplicationId = applicationId;
            }
        }

        PushManager.pushListeners.add(pushListener);
        ChatSocketManager.getInstance().addPacketListener(channelListener);
        ChatSocketManager.getInstance().addCandidateListener(jobListener);

        // With an id already known, the view is reported here; otherwise refreshApplication's
        // callbacks report it after the fetch.
        if (!TextUtils.isEmpty(resolvedApplicationId)) {
            trackView(resolvedApplicationId);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes everything onCreate and showSharingTip registered, including the timer, the push
        // and socket listeners, the touch handler and the app bar listener.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        PushManager.pushListeners.remove(pushListener);
        ChatSocketManager.getInstance().removePacketListener(channelListener);
        ChatSocketManager.getInstance().removeCandidateListener(jobListener);
        removeTouchOutsideListener(touchHandler);
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback in the background; onResume builds the preview again.
        releaseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, but refreshApplication returns there until a candidate
        // is present.
        updateApplicationViews();
        refreshApplication();
        if (candidate != null && candidate.videoResume != null) {
            showVideo(candidate);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps applicationViewed across recreation so that the view is not reported twice.
        outState.putBoolean("jobApplicationViewed", applicationViewed);
    }

    /**
     * Static entry point for CandidateCallback.
     */
    public static void onCommentLoadedOf(CandidateActivity activity, RequestRunner.Response2 response) {
        // The raw Response2 is passed straight on, and onCommentLoaded reads
        // response.body.comment, so the body must hold a CommentForRecruiterResponse.
        activity.onCommentLoaded(response);
    }
}
