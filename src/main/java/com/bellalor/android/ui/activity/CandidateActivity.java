/*
 * Shows a candidate's profile, and optionally one of their job applications, to the current user.
 * From this screen the user can open contacts, write, call, comment, complain or act on the
 * application. Data comes from intent extras, the shared application cache, the candidate and
 * application API calls, and two EventBus listeners. Each source updates the candidate or
 * application field and then calls refreshCandidateViews or refreshApplicationViews to redraw. A
 * view of the candidate is reported to the server with retries, and once a report succeeds no
 * further one is sent. Screens started from here answer through onActivityResult with request
 * codes 1, 2, 3 and 12002.
 */
package com.bellalor.android.ui.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardLinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.CommentRequest;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.ApplicationResponse;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.CandidateResponse;
import com.bellalor.android.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.android.data.remote.model.response.ViewCount;
import com.bellalor.android.helper.action.ActionGuard;
import com.bellalor.android.helper.dialog.ContactViewHelper;
import com.bellalor.android.manager.ContactAccessManager;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.ui.view.UserProfilePartView;
import com.bellalor.android.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.android.ui.widget.RoundedFrameLayout;
import com.bellalor.android.ui.widget.VideoPlayerView;
import com.bellalor.android.util.Clock;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsLogger;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.ColorBlender;
import com.bellalor.android.util.CountdownTimer;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.WindowUtils;
import com.bellalor.android.util.DrawableUtils;

import f.e.e_2;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.json.JSONObject;

import retrofit2.Call;

public class CandidateActivity extends BaseActivity2 implements View.OnClickListener {

    Application application;
    /**
     * Shared by every instance and created with 16 as its argument; onCreate passes
     * EXTRA_APPLICATION_ID to it and takes the result as the starting application, so application
     * views can be drawn before any network call.
     */
    public static final e_2<String, Application> applicationCache = new e_2<>(16);
    String candidateId;
    String applicationId;
    /**
     * Application id sent with the view report from onCreate, taken from the cached application or
     * else from the id extra; while it stays empty, fetchApplication sends the report itself once
     * its request ends.
     */
    String viewedApplicationId;

    Candidate candidate;
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbar;
    NetworkImageViewWithProgress avatarImage;
    ImageView lockImage;
    FrameLayout videoContainer;
    RoundedFrameLayout roundedFrame;
    VideoPlayerView videoPlayer;
    View vacancyStatusContainer;
    RelativeLayout activeRequestsContainer;
    CardLinearLayout commentsContainer;
    FrameLayout smallVideoContainer;
    TextView commentTextView;
    View commentDivider;
    Button actionsButton, writeButton, callButton;
    LinearLayout writeCallButtonsContainer;
    MaterialButton openContactButton;
    TextView vacancyStatusTextView, vacancyProfessionTextView, vacancyDescriptionTextView, vacancyAddressTextView, callsPreferenceTextView;
    TextView titleTextView, locationTextView, lastOnlineTextView, highlightChipTextView;
    TextView activeRequestsTextView, activeRequestsCountTextView, abuseTextView;
    UserProfilePartView userProfilePart;
    /**
     * jobApplicationViewed turns true once a view report succeeds and survives recreation through
     * onSaveInstanceState; showProfileOnly comes from EXTRA_SHOW_PROFILE and makes
     * refreshApplicationViews return before touching any application view.
     */
    boolean jobApplicationViewed, showProfileOnly;
    /**
     * True while a view report and its retries are running, so recordApplicationView does not
     * start a second one; it goes back to false only after every retry has failed.
     */
    boolean applicationViewPending;
    CountdownTimer countdownTimer;
    /**
     * Cleared when the candidate was taken from the application instead of the API, which turns
     * fetchApplication into a no-op; set again after ensureCandidateLoaded loads the candidate.
     */
    boolean shouldFetchApplication = true;
    /**
     * Last application request, kept so fetchApplication can cancel it before starting another
     * one.
     */
    Call<ApplicationResponse> applicationCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        avatarImage = findViewById(R.id.image);
        lockImage = findViewById(R.id.lock_image);

        vacancyStatusContainer = findViewById(R.id.vacancy_status_container);
        commentsContainer = findViewById(R.id.comments_container);
        commentTextView = findViewById(R.id.comment_text_view);
        commentDivider = findViewById(R.id.comment_text_dv);
        actionsButton = findViewById(R.id.actions_button);
        callsPreferenceTextView = findViewById(R.id.candidate_prefers_calls_text_view);

        vacancyStatusTextView = findViewById(R.id.vacancy_status_textView);
        vacancyProfessionTextView = findViewById(R.id.vacancy_profession_textView);
        vacancyDescriptionTextView = findViewById(R.id.vacancy_description_textView);
        vacancyAddressTextView = findViewById(R.id.vacancy_address_textView);
        writeButton = findViewById(R.id.write_button);
        callButton = findViewById(R.id.call_button);
        writeCallButtonsContainer = findViewById(R.id.write_call_actions_btns_container);
        openContactButton = findViewById(R.id.open_contact_button);
        titleTextView = findViewById(R.id.title_textView);
        locationTextView = findViewById(R.id.location_textView);
        highlightChipTextView = findViewById(R.id.highlight_chip_textView);
        lastOnlineTextView = findViewById(R.id.last_online_textView);

        userProfilePart = findViewById(R.id.view_user_profile_part);
        abuseTextView = findViewById(R.id.abuse_textView);
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);

        activeRequestsTextView = findViewById(R.id.active_requests_textView);
        activeRequestsCountTextView = findViewById(R.id.active_requests_count_textView);
        activeRequestsContainer = findViewById(R.id.active_requests_container);

        smallVideoContainer = findViewById(R.id.video_resume_small_container);

        // Every listed view routes its clicks to onClick, which branches on the view id.
        ViewUtils.setOnClickListeners(this, avatarImage, vacancyStatusContainer, commentsContainer, commentTextView, openContactButton,
                actionsButton, writeButton, callButton, abuseTextView, activeRequestsContainer, smallVideoContainer);

        // The base flag is turned off before a custom status bar colour is set for this screen.
        useDefaultStatusBarColor = false;
        WindowUtils.setStatusBarColor(getWindow(), R.color.light2_status_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Runs as the app bar scrolls: f is the collapsed fraction, 0 when expanded and 1 when
        // fully collapsed. For example an offset of -150 with a scroll range of 300 gives f 0.5,
        // so the avatar alpha becomes 255 - 127 = 128 and reaches 0 when collapsed, while the
        // title colour is blended by f.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (toolbar == null || coordinatorLayout == null) {
                return;
            }
            Toolbar toolbar = CandidateActivity.this.toolbar;
            float f = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
            avatarImage.setImageAlpha(255 - Math.min(255, Math.max(0, (int) (255 * f))));
            toolbar.setTitleTextColor(ColorBlender.blend(f, ContextCompat.getColor(toolbar.getContext(), R.color.black_text)));
            // The navigation and overflow icons get the accent colour on every offset change,
            // whatever f is.
            int iconsColor = ContextCompat.getColor(toolbar.getContext(), R.color.colorAccent);
            DrawableUtils.tint(toolbar.getNavigationIcon(), iconsColor);
            DrawableUtils.tint(toolbar.getOverflowIcon(), iconsColor);
            coordinatorLayout.requestLayout();
            coordinatorLayout.invalidate();
        });

        // Any of these extras may be missing; getCandidateId2 later picks the first id it can find
        // in candidateId, candidate or application.
        applicationId = getIntent().getStringExtra("EXTRA_APPLICATION_ID");
        candidate = getIntent().getParcelableExtra("EXTRA_CANDIDATE");
        candidateId = getIntent().getStringExtra("EXTRA_CANDIDATE_ID");
        showProfileOnly = getIntent().getBooleanExtra("EXTRA_SHOW_PROFILE", false);
        if (applicationId != null) {
            // Looked up only when an id was passed; otherwise application stays null until the
            // push listener or the actions dialog sets it.
            application = applicationCache.d(applicationId);
        }
        // Drawn first from the extras and the cache, so the screen is filled before the candidate
        // request below returns.
        refreshCandidateViews();
        // With an explicit candidate id the candidate is always requested, even when a parcelled
        // one was passed, because a null callback skips the early return in ensureCandidateLoaded.
        if (candidateId != null) {
            ensureCandidateLoaded(null);
        }
        // Restored before recordApplicationView runs below, so a recreated activity whose view was
        // already reported does not report it again.
        if (savedInstanceState != null) {
            jobApplicationViewed = savedInstanceState.getBoolean("jobApplicationViewed");
        }
        AnalyticsTracker2.trackCandidateView(getCandidateId2(), getIntent().getStringExtra("EXTRA_ANL_SRC"));

        if (application != null || applicationId != null) {
            if (application != null) {
                viewedApplicationId = application.applicationId;
            }
            if (TextUtils.isEmpty(viewedApplicationId) && !TextUtils.isEmpty(applicationId)) {
                viewedApplicationId = applicationId;
            }
            // JSONObject.put declares JSONException, and the tracking block runs through
            // ErrorLogger.runSafely rather than a try block.
            ErrorLogger.runSafely(() -> {
                // The source stays null unless a flag is set; when both EXTRA_SHOW_APPLICATION and
                // EXTRA_FROM_PUSH are true, push wins because it is checked last.
                String from = null;
                if (getIntent().getBooleanExtra("EXTRA_SHOW_APPLICATION", false)) {
                    from = "applist";
                }
                if (getIntent().getBooleanExtra("EXTRA_FROM_PUSH", false)) {
                    from = "push";
                }
                JSONObject jObject = new JSONObject().put("user_id", getCandidateId2());
                jObject.put("source", from);
                AnalyticsTracker.getInstance().track("R: Application View", jObject);
            });
        }
        // Registered here and removed in onDestroy; each listener updates a field and redraws when
        // an event concerns this screen.
        EventBus.getInstance().addApplicationListener(applicationListener);
        EventBus.getInstance().addContactViewListener(contactViewListener);

        // Reports here only when an application id is known; otherwise fetchApplication sends the
        // report after its request, or at once with a null id when there is no application id.
        if (!TextUtils.isEmpty(viewedApplicationId)) {
            recordApplicationView(viewedApplicationId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The highlight countdown is stopped so its callbacks no longer change views of a
        // destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getInstance().removeApplicationListener(applicationListener);
        EventBus.getInstance().removeContactViewListener(contactViewListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause; releaseVideo also drops videoContainer, so
        // onResume builds a fresh player.
        releaseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Application views are redrawn from current state first, then a forced fetch runs;
        // fetchApplication returns early when logged out, when no candidate is loaded, or when
        // shouldFetchApplication is false.
        refreshApplicationViews();
        fetchApplication(true);
        // Rebuilt here because onPause released the previous preview.
        if (candidate != null && candidate.videoResume != null) {
            showVideoResume(candidate);
        }
    }

    /**
     * Builds the small looping video preview and attaches it to smallVideoContainer. The first
     * block runs only while videoContainer is null, which is on the first call and after
     * releaseVideo; the second runs only while the container is detached.
     */
    private void showVideoResume(Candidate candidate) {
        if (videoContainer == null) {
            videoContainer = new FrameLayout(this);
            videoContainer.setWillNotDraw(false);
            // Subclass that clips its children to a 5 dp rounded rectangle and paints a grey
            // rounded background under them.
            roundedFrame = new RoundedFrameLayout(this) {

                Path clipPath;
                Paint paint = new Paint();
                private int cornerRadius = 5;

                @Override
                protected void dispatchDraw(Canvas canvas) {
                    // clipPath must already exist here: it is created in onAttachedToWindow and
                    // filled in onSizeChanged, and an attached view gets its size during layout
                    // before it is drawn.
                    canvas.clipPath(clipPath);
                    canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), ViewUtils.dpToPx(cornerRadius), ViewUtils.dpToPx(cornerRadius), paint);
                    super.dispatchDraw(canvas);
                }

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    clipPath = new Path();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.GRAY);
                }

                @Override
                protected void onSizeChanged(int w, int h, int oldW, int oldH) {
                    super.onSizeChanged(w, h, oldW, oldH);
                    // Corners use the same 5 dp radius as the grey background drawn in
                    // dispatchDraw.
                    clipPath.addRoundRect(new RectF(0, 0, w, h), ViewUtils.dpToPx(cornerRadius), ViewUtils.dpToPx(cornerRadius), Path.Direction.CW);
                }
            };
            roundedFrame.setBackgroundColor(Color.TRANSPARENT);
            videoContainer.addView(roundedFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoPlayer = new VideoPlayerView(this);
            // The small video url is resolved through App.getUrlResolver before being parsed into
            // a Uri.
            videoPlayer.setVideoUri(this, Uri.parse(App.getUrlResolver().resolve(candidate.videoResume.smallVideoUrl)));
            videoPlayer.setLooping(true);
            videoPlayer.prepare();
            videoPlayer.setOpaque(false);
            videoPlayer.start();
            // Crops the video so that it fills the small preview frame
            videoPlayer.setMyFuncIn(() -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                final int height = ViewUtils.dpToPx(50);
                final int width = ViewUtils.dpToPx(76);
                final int videoHeight = videoPlayer.getMediaPlayer().getVideoHeight();
                final int videoWidth = videoPlayer.getMediaPlayer().getVideoWidth();
                // Ratio of the height scale to the width scale needed to fit the video. Above 1
                // the video is widened past the frame's sides, below 1 it is made taller. Example,
                // taking one dp as one pixel, with a 1280x720 video: 50/720 = 0.0694 and 76/1280 =
                // 0.0594 give a ratio of 1.17. So topMargin is 0, leftMargin is round(-38 x 0.17)
                // = -6, and the width becomes 76 + 12 = 88, close to 16:9 at a height of 50.
                final double videoRatio = height * 1.00 / videoHeight / (width * 1.00 / videoWidth);
                params.leftMargin = (int) (videoRatio <= 1 ? 0 : Math.round(width / -2.00 * (videoRatio - 1.00)));
                params.topMargin = (int) (videoRatio >= 1 ? 0 : Math.round(height / 2.00 * (-1.00 / videoRatio + 1.00)));
                // The negative margin is subtracted twice, widening the view by the overflow on
                // both sides so it stays centred in the frame.
                params.width = width - params.leftMargin - params.leftMargin;
                params.height = height - params.topMargin - params.topMargin;
                videoPlayer.setScaleX(1.00001f);
                videoPlayer.requestLayout();
                videoPlayer.invalidate();
                return null;
            });
            // The progress view is added before the player, so the player, as the later child,
            // draws on top of it.
            View v = ViewUtils.inflate(roundedFrame, R.layout.view_progress);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            roundedFrame.addView(v, params);
            roundedFrame.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The container and a centred play icon are attached only while detached, so repeated
        // calls on an attached container add no second icon.
        if (videoContainer.getParent() == null) {
            smallVideoContainer.addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView playBtnView = new ImageView(this);
            playBtnView.setImageResource(R.drawable.video_play_small);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            playBtnView.setLayoutParams(params);
            roundedFrame.addView(playBtnView);
        }
        roundedFrame.setDrawingReady(false);
    }

    /**
     * Releases the player, then detaches and forgets the container, so the next showVideoResume
     * builds a new frame and player.
     */
    private void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (videoContainer != null && videoContainer.getParent() != null) {
            roundedFrame.setDrawingReady(false);
            videoContainer.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                videoContainer.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            smallVideoContainer.removeView(videoContainer);
            videoContainer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("jobApplicationViewed", jobApplicationViewed);
    }

    /**
     * Returns the first known id: the explicit extra, then the loaded candidate, then the
     * application's candidate. It returns null when none is known, which stops both the view
     * report and the candidate request.
     */
    private String getCandidateId2() {
        if (candidateId != null) {
            return candidateId;
        }
        if (candidate != null) {
            return candidate.id;
        }
        if (application != null && application.candidate != null) {
            return application.candidate.id;
        }
        return null;
    }

    /**
     * Replaces application with payload.q only when its candidate id equals this screen's
     * candidate id, so events for other candidates are ignored.
     */
    EventBus.PushListener applicationListener = payload -> {
        if (payload != null && payload.q != null && payload.q.candidate != null && payload.q.candidate.id != null && payload.q.candidate.id.equals(getCandidateId2())) {
            application = payload.q;
            refreshApplicationViews();
        }
    };

    /**
     * For a contact_view result with a non-null id, marks the loaded candidate's contacts as
     * opened and redraws; nothing happens while no candidate is loaded.
     */
    EventBus.ContactViewListener contactViewListener = result -> {
        if (candidate == null || result == null || result.id == null || !"contact_view".equals(result.type)) {
            return;
        }
        candidate.contactsOpened = true;
        refreshCandidateViews();
    };

    /**
     * Requests the application by applicationId and redraws its views, passing forceUpdate through
     * to requestCancellable. With no application id it skips the request and records the view with
     * a null id straight away.
     */
    private void fetchApplication(boolean forceUpdate) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!shouldFetchApplication) {
            return;
        }
        if (candidate == null) {
            return;
        }
        // A request still running is cancelled first, so repeated resumes or push events leave
        // only the newest one in flight.
        if (applicationCall != null) {
            applicationCall.cancel();
        }
        if (!TextUtils.isEmpty(applicationId)) {
            requestCancellable(applicationCall = ApiClient.getApi().getApplication(applicationId), new ApiCallbacks.ApiCallback<ApplicationResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<ApplicationResponse> resp) {
                    // A response without an application keeps the current one instead of clearing
                    // it.
                    if (resp.body != null && resp.body.application != null) {
                        application = resp.body.application;
                    }
                    // The view report waits for this request when onCreate had no application id
                    // to send; it also runs on error, so a failed fetch still records the view.
                    if (TextUtils.isEmpty(viewedApplicationId)) {
                        recordApplicationView(application != null ? application.applicationId : null);
                    }
                    refreshApplicationViews();
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, Call<ApplicationResponse> clone) {
                    if (TextUtils.isEmpty(viewedApplicationId)) {
                        recordApplicationView(application != null ? application.applicationId : null);
                    }
                }
            }, forceUpdate);
        } else {
            recordApplicationView(null);
        }
    }

    /**
     * Runs onLoaded at once when the candidate is already loaded; otherwise requests the candidate
     * by getCandidateId2. onLoaded runs only after a successful load, so a failed request drops
     * the action that asked for it. A null onLoaded always leads to a request.
     */
    private void ensureCandidateLoaded(final Runnable onLoaded) {
        if (onLoaded != null && candidate != null) {
            onLoaded.run();
            return;
        }
        if (getCandidateId2() != null) {
            request(ApiClient.getApi().getCandidate(getCandidateId2()), new ApiCallbacks.ApiCallback<CandidateResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<CandidateResponse> resp) {
                    candidate = resp.body.candidate;
                    // When only an application id is known, a stub application is built around the
                    // loaded candidate, so later code that reads application.candidate works
                    // before fetchApplication replaces it.
                    if (application == null && applicationId != null) {
                        application = new Application();
                        application.applicationId = applicationId;
                        application.candidate = candidate;
                    }
                    refreshCandidateViews();
                    // Re-enabled because the candidate now comes from the API, and an application
                    // fetch follows at once.
                    shouldFetchApplication = true;
                    fetchApplication(true);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, Call<CandidateResponse> clone) {
                    // A 404 clears showError and shows a user-not-found dialog whose button
                    // finishes the activity; any other code leaves the error untouched.
                    if (error.code == 404) {
                        error.showError = false;
                        showErrorDialog(App.getContext().getString(R.string.user_not_found), App.getContext().getString(R.string.close), true, CandidateActivity.this::finish);
                    }
                }
            });
        } else {
            ErrorLogger.log(new Exception("getCandidateId() == null"));
        }
    }

    /**
     * Redraws the avatar, header, contact buttons, comment and highlight chip, and the application
     * views as well. It is called after every change to candidate.
     */
    private void refreshCandidateViews() {
        if (candidate != null) {
            // The candidate is saved to CandidateStore on every refresh, and an opened-contacts
            // flag is also recorded by id.
            CandidateStore.putCandidate(candidate);
            if (candidate.contactsOpened) {
                Candidate.markContactsOpened(candidate.id);
            }
        }
        // Application views are hidden first; refreshApplicationViews below shows them again only
        // when it has an application and may show it.
        hideApplicationViews();
        if (application != null) {
            // Without a loaded candidate the application's embedded one is used, and application
            // fetching is switched off until ensureCandidateLoaded succeeds.
            if (candidate == null) {
                candidate = application.candidate;
                shouldFetchApplication = false;
            }
        }
        refreshApplicationViews();
        // A missing candidate counts as NOT_BOUGHT, so the avatar load still receives the locked
        // flag.
        Candidate.PurchaseStatus inProgress = candidate != null ? candidate.getContactsStatus() : Candidate.PurchaseStatus.NOT_BOUGHT;
        // The third argument is true for IN_PROGRESS and NOT_BOUGHT, the same states that show the
        // lock icon below.
        ImageLoader.load(avatarImage, candidate != null && candidate.avatar != null ? candidate.avatar.url : null, inProgress == Candidate.PurchaseStatus.IN_PROGRESS || inProgress == Candidate.PurchaseStatus.NOT_BOUGHT);
        if (candidate != null) {
            titleTextView.setText(UserSession.getFullName(candidate));
            userProfilePart.setData(candidate);
            if (candidate.videoResume != null) {
                showVideoResume(candidate);
            }
            if (!TextUtils.isEmpty(candidate.location)) {
                locationTextView.setVisibility(View.VISIBLE);
                locationTextView.setText(candidate.location);
            } else {
                locationTextView.setVisibility(View.GONE);
            }
            ActionGuard.showLastOnline(lastOnlineTextView, candidate);

            if (candidate.avatar != null && candidate.avatar.url != null) {
                // IN_PROGRESS shows a waiting icon and NOT_BOUGHT a lock, while BOUGHT hides it;
                // the icon is shown only when the avatar has a url.
                lockImage.setImageResource(inProgress == Candidate.PurchaseStatus.IN_PROGRESS ? R.drawable.moderate_wait_24_white : R.drawable.lock_white_24);
                lockImage.setVisibility(inProgress == Candidate.PurchaseStatus.IN_PROGRESS || inProgress == Candidate.PurchaseStatus.NOT_BOUGHT ? View.VISIBLE : View.GONE);
            } else {
                lockImage.setVisibility(View.GONE);
            }
            // Write and call buttons appear only for BOUGHT, and the open-contact button appears
            // in every other state.
            writeCallButtonsContainer.setVisibility(inProgress == Candidate.PurchaseStatus.BOUGHT ? View.VISIBLE : View.GONE);
            callsPreferenceTextView.setVisibility(inProgress == Candidate.PurchaseStatus.BOUGHT ? View.VISIBLE : View.GONE);
            openContactButton.setVisibility(inProgress == Candidate.PurchaseStatus.BOUGHT ? View.GONE : View.VISIBLE);
            // Inside that container the call button follows phoneAvailable, and the write button
            // is hidden for candidates who prefer calls.
            callButton.setVisibility(candidate.phoneAvailable ? View.VISIBLE : View.GONE);
            writeButton.setVisibility(candidate.prefersCalls() ? View.GONE : View.VISIBLE);
            callsPreferenceTextView.setVisibility(!candidate.prefersCalls() ? View.GONE : View.VISIBLE);

            refreshCommentViews();

            // IN_PROGRESS switches the open-contact button to a pending label with dark text on
            // cyan; every other state uses white text on the accent colour.
            if (inProgress == Candidate.PurchaseStatus.IN_PROGRESS) {
                openContactButton.setText(R.string.open_contact_in_progress);
                openContactButton.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                openContactButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.cyan_background)));
            } else {
                openContactButton.setText(App.getContext().getString(R.string.open_contact));
                openContactButton.setTextColor(ContextCompat.getColor(this, R.color.white_text));
                openContactButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
            }
        }

        // Both titles copy the text view, which keeps its previous text when no candidate is
        // loaded.
        collapsingToolbar.setTitle(titleTextView.getText());
        setTitle(titleTextView.getText());

        // Any previous countdown is cancelled, so a single timer drives the highlight chip.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The end time is in seconds, like Clock.nowSeconds. For an end 90 seconds away the timer
        // runs 90 000 ms with 1 000 ms ticks, showing the chip on each tick and hiding it on
        // finish. A zero end, or no candidate, hides the chip straight away.
        final long candidateHighlightPaymentEndsAt = candidate == null ? 0 : candidate.getHighlightEndsAt();
        if (candidateHighlightPaymentEndsAt > 0) {
            countdownTimer = new CountdownTimer((candidateHighlightPaymentEndsAt - Clock.nowSeconds()) * 1000, 1_000) {
                @Override
                public void onTick(long remainMs) {
                    highlightChipTextView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish(final boolean isFinishedWithoutCancel) {
                    highlightChipTextView.setVisibility(View.GONE);
                }
            };
            countdownTimer.start();
        } else {
            highlightChipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the saved comment when it has text, otherwise shows commentsContainer in its place;
     * the divider is visible only with a comment, and both views open the comment editor from
     * onClick.
     */
    private void refreshCommentViews() {
        if (candidate == null) {
            return;
        }
        if (candidate.commentForRecruiter != null && !TextUtils.isEmpty(candidate.commentForRecruiter.text)) {
            commentsContainer.setVisibility(View.GONE);
            commentTextView.setVisibility(View.VISIBLE);
            TextView tv = commentTextView;
            SpannableBuilder builder = SpannableBuilder.create();
            // The text is built as an upper-case header, the comment, then a counter. For example,
            // a 42-character comment fills n_n_counter with 42 and the comment_text_limit integer.
            builder.append(getString(R.string.your_comment).toUpperCase(), true, 12, ContextCompat.getColor(this, R.color.black_50percent));
            builder.append("\n\n", false, 12, 0);
            builder.append(candidate.commentForRecruiter.text, false, 14, ContextCompat.getColor(this, R.color.black_text));
            builder.append("\n\n", false, 14, 0);
            builder.append(
                    String.format(
                            getString(R.string.n_n_counter),
                            candidate.commentForRecruiter.text.length(),
                            getResources().getInteger(R.integer.comment_text_limit)
                    ),
                    false, 12, ContextCompat.getColor(this, R.color.cyan_text3)
            );
            tv.setText(builder.build());
            commentDivider.setVisibility(View.VISIBLE);
        } else {
            commentsContainer.setVisibility(View.VISIBLE);
            commentTextView.setVisibility(View.GONE);
            commentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the application's job and status for a logged-in user unless showProfileOnly is set;
     * in those two cases it returns before hiding anything. With no application the views stay
     * hidden.
     */
    private void refreshApplicationViews() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (showProfileOnly) {
            return;
        }
        hideApplicationViews();
        if (application == null) {
            return;
        }
        // application.candidate is read without a null check, so every application handled here
        // must carry a candidate.
        if (application.candidate.contactsOpened) {
            Candidate.markContactsOpened(application.candidate.id);
        }
        CandidateStore.putApplication(application);
        if (application.job != null) {
            vacancyProfessionTextView.setText(application.job.getProfession());
            vacancyDescriptionTextView.setText(application.job.description);
            vacancyAddressTextView.setText(application.job.address);

            // The candidate notification for this application is cleared. Its id is an int hash of
            // the job id followed by the candidate id, and the id part is empty when no candidate
            // is loaded.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel("NOTIFICATION_TAG_CANDIDATE", StringUtils.toIntHash(StringUtils.nullToEmpty(application.job.id) + (candidate != null ? StringUtils.nullToEmpty(getCandidateId2()) : "")));
        }
        if (application.status != null) {
            vacancyStatusContainer.setVisibility(View.VISIBLE);
            vacancyStatusTextView.setText(Application.getStatusText(application.status, false));
            vacancyStatusTextView.setBackgroundColor(ContextCompat.getColor(this, application.getStatusColor()));

            // The actions button is shown only when the application has a status.
            actionsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the application-related views; refreshApplicationViews shows the status row and
     * actions button again when it can.
     */
    private void hideApplicationViews() {
        activeRequestsContainer.setVisibility(View.GONE);
        actionsButton.setVisibility(View.GONE);
        vacancyStatusContainer.setVisibility(View.GONE);
    }

    /**
     * Reports one view of the candidate, tagged with an application id or null. It is skipped when
     * already reported, while a report is pending, or when no candidate id is known. On failure it
     * retries five times, waiting 5 minus attemptsLeft[0] seconds after the decrement: 1, 2, 3, 4,
     * then 5 seconds. If the last retry also fails, pending is cleared so a later call can try
     * again.
     */
    private void recordApplicationView(String applicationId) {
        if (jobApplicationViewed || applicationViewPending || getCandidateId2() == null) {
            return;
        }
        applicationViewPending = true;
        // attemptsLeft[0] counts down the retries, while attemptsLeft[1] keeps the starting 5 for
        // the delay; an array lets the callback change the count.
        final int[] attemptsLeft = {5, 5};
        Call<ViewCount> viewCall = ApiClient.getApi().viewCandidate(getCandidateId2(), applicationId);
        requestInBackground(viewCall, new ApiCallbacks.ApiCallback<ViewCount>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<ViewCount> response) {
                jobApplicationViewed = true;
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call<ViewCount> clone) {
                // Retry with a growing delay while attempts are left
                if (attemptsLeft[0] > 0) {
                    error.showError = false;
                    --attemptsLeft[0];
                    // Each retry sends a clone of the original call, since a Retrofit call can run
                    // only once, and reuses this same callback.
                    requestDelayed((attemptsLeft[1] - attemptsLeft[0]) * 1000, viewCall.clone(), this, false, false, null);
                } else {
                    applicationViewPending = false;
                }
            }
        });
        // Logged once for each started report, before the server answers and whatever the result.
        AnalyticsLogger.logCandidateView(getCandidateId2());
    }

    /**
     * Waits until the candidate is loaded, then hands it to ActionGuard.callCandidate; a missing
     * candidate is logged with the known ids first.
     */
    private void startCallFromProfile(final boolean loadCall) {
        ensureCandidateLoaded(() -> {
            if (candidate == null) {
                ErrorLogger.log(new NullPointerException("candidate not found " + candidateId + " " + application));
            }
            ActionGuard.callCandidate(this, candidate, loadCall, "userprofile", getIntent().getStringExtra("EXTRA_ANL_SRC"));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12002 returns an id in EXTRA_ID_OUTPUT; only when it is present is ContactAccessManager
        // told that contacts were unlocked. Its callback then replaces candidate, shows a message
        // for BOUGHT or IN_PROGRESS, and redraws.
        if (requestCode == 12002 && resultCode == RESULT_OK) {
            String candidateId = data == null ? null : data.getStringExtra("EXTRA_ID_OUTPUT");
            if (candidateId != null) {
                new ContactAccessManager().onContactsUnlocked(this, candidate, getIntent().getStringExtra("EXTRA_ANL_SRC"), candidate -> {
                    if (candidate != null) {
                        this.candidate = candidate;
                        if (candidate.getContactsStatus() == Candidate.PurchaseStatus.BOUGHT) {
                            showMessage(App.getContext().getString(R.string.contacts_opened));
                        } else if (candidate.getContactsStatus() == Candidate.PurchaseStatus.IN_PROGRESS) {
                            showMessage(App.getContext().getString(R.string.contacts_will_opened));
                        }
                        refreshCandidateViews();
                    }
                });
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Code 1 comes from the complaint screen started in onClick.
            showMessage(getString(R.string.thank_you_complaint_was_sent));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // When OffersForCandidateActivity returns OK, application views are enabled and the
            // application is fetched again.
            showProfileOnly = false;
            fetchApplication(true);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The edited text is sent to the server, and the saved comment is applied in
            // onCommentSaved.
            CommentRequest r = new CommentRequest();
            r.text = data.getStringExtra("EXTRA_TEXT");
            request(ApiClient.getApi().saveComment(getCandidateId2(), r), (ApiCallbacks.ApiCallback<CommentForRecruiterResponse>) resp -> {
                onCommentSaved(resp);
            });
        }
    }

    /**
     * Copies the saved comment into the candidate and puts the candidate back into the
     * application, so the stored application carries it too. It then redraws and tracks the save
     * with source applist or feed, chosen by EXTRA_SHOW_APPLICATION.
     */
    public void onCommentSaved(ApiCallbacks.ApiResponse<CommentForRecruiterResponse> resp) {
        if (candidate != null) {
            candidate.commentForRecruiter = resp.body.comment;
        }
        if (application != null) {
            application.candidate = candidate;
            CandidateStore.putApplication(application);
        }
        refreshCandidateViews();
        showMessage(getString(R.string.your_comment_saved));
        AnalyticsTracker2.trackCommentSaved(getCandidateId2(), candidate.commentForRecruiter != null ? candidate.commentForRecruiter.text : "", getIntent().getBooleanExtra("EXTRA_SHOW_APPLICATION", false) ? "applist" : "feed");
    }

    @Override
    public void onClick(View v) {
        // The id is read once per click and captured by the callbacks below, so they use the id
        // known at click time.
        final String candidateId = getCandidateId2();
        // Logged-out users are sent to login, tagged with the candidate id; otherwise the offers
        // screen opens with request code 2 once the candidate is loaded.
        if (v.getId() == R.id.respond_button) {
            if (!UserSession.isLoggedIn()) {
                showLogin(false, "candidate_" + candidateId);
            } else {
                ensureCandidateLoaded(() -> {
                    if (candidate != null) {
                        startActivityForResult(new Intent(App.getContext(), OffersForCandidateActivity.class).putExtra("EXTRA_CANDIDATE_ID", candidateId), 2);
                    }
                });
            }
        } else if (v.getId() == R.id.write_button) {
            // Writing first passes ActionGuard's click block and the login check, then
            // ContactViewHelper is shown with the contacts-opened state and opens ChatActivity
            // from its result callback.
            if (ActionGuard.isClickBlocked()) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                showLogin(false, "candidate_" + candidateId);
            } else {
                ensureCandidateLoaded(() -> new ContactAccessManager().checkContactsOpened(this, candidate, contactsOpened -> ContactViewHelper.show(this, null, ContactViewHelper.Type.TYPE_CONTACT_VIEW, contactsOpened, !contactsOpened, result ->
                        startActivity(new Intent(App.getContext(), ChatActivity.class).putExtra("EXTRA_USER_ID", candidateId).putExtra("EXTRA_TITLE", UserSession.getFullName(candidate)).putExtra("EXTRA_OPEN_FROM", "userprofile")),
                        candidateId, true, getIntent().getStringExtra("EXTRA_ANL_SRC"))));
            }
        } else if (v.getId() == R.id.image) {
            // The full-screen avatar needs a full url and opened contacts; with contacts closed,
            // the open-contact button bounces and the device vibrates instead.
            ensureCandidateLoaded(() -> {
                if (candidate != null && candidate.avatar != null && candidate.avatar.fullUrl != null && candidate.contactsOpened) {
                    ImageLoader.openFullscreen(avatarImage, new String[]{candidate.avatar.fullUrl}, 0);
                } else if (candidate != null && !candidate.contactsOpened) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    openContactButton.startAnimation(animation);
                    DeviceUtils.vibrate();
                }
            });
        } else if (v.getId() == R.id.active_requests_container) {
            ensureCandidateLoaded(() -> {
                startActivity(new Intent(App.getContext(), WorkerActiveJobApplicationsActivity.class)
                        .putExtra("EXTRA_CANDIDATE_ID", candidateId)
                        .putExtra("EXTRA_IS_INVITES_MODE", false));
            });
        } else if (v.getId() == R.id.abuse_textView) {
            ComplainActivity.start(this, candidateId, "candidate", ComplainActivity.ComplaintType.CANDIDATE_COMPLAINT, 1);
        } else if (v.getId() == R.id.video_resume_small_container) {
            // Same rule as the avatar: the full video opens only with a url and opened contacts,
            // and closed contacts bounce the open-contact button.
            ensureCandidateLoaded(() -> {
                if (candidate != null && candidate.videoResume != null && !TextUtils.isEmpty(candidate.videoResume.url) && candidate.contactsOpened) {
                    Intent intent = new Intent(App.getContext(), VideoPreviewActivity.class);
                    intent.putExtra("EXTRA_PLAY_VIDEO_RESUME", true);
                    intent.putExtra("EXTRA_CANDIDATE", candidate);
                    intent.putExtra("EXTRA_VIDEO_PATH_KEY", Uri.parse(App.getUrlResolver().resolve(candidate.videoResume.url)));
                    startActivity(intent);
                } else if (candidate != null && !candidate.contactsOpened) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    openContactButton.startAnimation(animation);
                    DeviceUtils.vibrate();
                }
            });
        } else if (v.getId() == R.id.call_button) {
            if (ActionGuard.isClickBlocked()) {
                return;
            }
            // Calling is limited to recruiters; checkContactsOpened passes its boolean result on
            // as loadCall to startCallFromProfile.
            if (!UserSession.isRecruiter()) {
                return;
            }
            ensureCandidateLoaded(() -> new ContactAccessManager().checkContactsOpened(this, candidate, this::startCallFromProfile));
        } else if (v.getId() == R.id.actions_button) {
            // The actions dialog hands back the changed application, which replaces the field and
            // is redrawn.
            ActionGuard.showApplicationActions(this, application, (oldApplication, newApplication) -> {
                application = newApplication;
                refreshApplicationViews();
            }, false);
        } else if (v.getId() == R.id.vacancy_status_container) {
            // application is read without a null check; this container is made visible only while
            // an application with a status is shown.
            if (application.job == null) {
                return;
            }
            // The job and its id are passed to VacancyActivity.JOB_CACHE before VacancyActivity
            // starts with the id as a string.
            VacancyActivity.JOB_CACHE.e(application.job.id, application.job);
            startActivity(new Intent(this, VacancyActivity.class).putExtra("EXTRA_JOB_ID", String.valueOf(application.job.id)));
        } else if (v.getId() == R.id.comments_container || v.getId() == R.id.comment_text_view) {
            // The editor receives the current comment, or an empty string, and the same limit used
            // by the counter; its result comes back under code 3.
            ensureCandidateLoaded(() -> startActivityForResult(new Intent(CandidateActivity.this, EditTextActivity.class)
                    .putExtra("EXTRA_TITLE", getString(R.string.your_comment))
                    .putExtra("EXTRA_HINT", getString(R.string.your_comment_hint))
                    .putExtra("EXTRA_TEXT", candidate.commentForRecruiter != null ? candidate.commentForRecruiter.text : "")
                    .putExtra("EXTRA_LIMIT", getResources().getInteger(R.integer.comment_text_limit)), 3));
        } else if (v.getId() == R.id.open_contact_button) {
            // ContactAccessManager returns the updated candidate, which replaces the field before
            // the views are redrawn.
            ensureCandidateLoaded(() -> new ContactAccessManager().openContacts(this, candidate, getIntent().getStringExtra("EXTRA_ANL_SRC"), candidate -> {
                this.candidate = candidate;
                refreshCandidateViews();
            }));
        }
    }

    /**
     * Every push event triggers a forced application fetch and cancels the notification with the
     * model's id under the candidate tag.
     */
    @Override
    public void onEvent(final PushModel model) {
        super.onEvent(model);
        fetchApplication(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel("NOTIFICATION_TAG_CANDIDATE", model.notificationId);
    }
}
