/*
 * Plays a video from an intent Uri and shows one of three control sets chosen by extras. One views
 * a video resume with a close button, one edits an existing resume with re-record and delete, and
 * one reviews a fresh recording with rewrite and publish. Choices go back to the caller as
 * RESULT_OK extras, and delete calls the API first. Playback starts once the video is prepared,
 * with progress shown until then.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.ui.widget.playercontrolview.PlayerControlView;
import com.bellalor.android.util.ViewUtils;

import retrofit2.Call;

public class VideoPreviewActivity extends BaseActivity2 implements View.OnClickListener {

    protected AppCompatImageView backImageView;
    protected LinearLayout toolbar;
    protected TextView rewriteTextView;
    protected TextView publishTextView;
    protected LinearLayout rewriteAndPublishContainer;
    protected TextView rerecordTextView;
    protected TextView deleteTextView;
    protected LinearLayout rerecordAndDeleteContainer;
    protected View topGradient;
    protected ImageView closeImageView;
    protected View bottomGradient;
    protected TextView titleTextView;
    protected TextView locationTextView;
    protected VideoView videoView;
    /**
     * Read from EXTRA_PLAY_VIDEO_RESUME; true selects the viewing mode.
     */
    private boolean playResume;

    /**
     * Optional; when present its name and address fill the overlay title and location.
     */
    Candidate candidate;

    /**
     * Must run after setContentView and after candidate is assigned, because it looks up views and
     * branches on candidate.
     */
    private void initViews(){
        backImageView = (AppCompatImageView) findViewById(R.id.back_imageView);
        backImageView.setOnClickListener(this);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        rewriteTextView = (TextView) findViewById(R.id.rewrite_textView);
        rewriteTextView.setOnClickListener(this);
        publishTextView = (TextView) findViewById(R.id.publish_textView);
        publishTextView.setOnClickListener(this);
        rewriteAndPublishContainer = (LinearLayout) findViewById(R.id.rewrite_and_publish_container);
        rerecordTextView = (TextView) findViewById(R.id.rerecord_textView);
        rerecordTextView.setOnClickListener(this);
        deleteTextView = (TextView) findViewById(R.id.delete_textView);
        deleteTextView.setOnClickListener(this);
        rerecordAndDeleteContainer = (LinearLayout) findViewById(R.id.rerecord_and_delete_container);
        topGradient = findViewById(R.id.top_gradient);
        closeImageView = (ImageView) findViewById(R.id.close);
        closeImageView.setOnClickListener(this);
        bottomGradient = findViewById(R.id.bottom_gradient);
        titleTextView = (TextView) findViewById(R.id.title_textView);
        locationTextView = (TextView) findViewById(R.id.location_textView);

        playResume = getIntent().getBooleanExtra("EXTRA_PLAY_VIDEO_RESUME", false);
        // Viewing mode takes priority over the edit extra. Both of its branches hide the toolbar
        // and both action rows; they differ only in whether title and location are shown.
        if(playResume){
            if(candidate != null){
                closeImageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                locationTextView.setVisibility(View.VISIBLE);

                toolbar.setVisibility(View.GONE);
                rewriteAndPublishContainer.setVisibility(View.GONE);
                rerecordAndDeleteContainer.setVisibility(View.GONE);
            }else {
                closeImageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.GONE);
                locationTextView.setVisibility(View.GONE);

                toolbar.setVisibility(View.GONE);
                rewriteAndPublishContainer.setVisibility(View.GONE);
                rerecordAndDeleteContainer.setVisibility(View.GONE);
            }
        }else {
            // record / edit screen
            closeImageView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            locationTextView.setVisibility(View.GONE);
            // Outside viewing mode, EXTRA_EDIT_VIDEO_RESUME picks edit over record; a missing
            // extra means record.
            if(getIntent().getBooleanExtra("EXTRA_EDIT_VIDEO_RESUME", false)){
                // edit mode
                toolbar.setVisibility(View.VISIBLE);
                rewriteAndPublishContainer.setVisibility(View.GONE);
                rerecordAndDeleteContainer.setVisibility(View.VISIBLE);
            }else {
                // record mode
                toolbar.setVisibility(View.GONE);
                rewriteAndPublishContainer.setVisibility(View.VISIBLE);
                rerecordAndDeleteContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The isPlaying check makes a tap during playback do nothing, while a tap after pause or
     * completion starts it again.
     */
    void playVideo() {
        if (videoView.isPlaying()) {
            return;
        }
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rewrite_textView){

            // Rewrite and publish only report the choice and close; the caller performs the
            // action.
            setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_RE_RECORD", true));
            finish();
        }else if(v.getId() == R.id.publish_textView){
            setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_PUBLISH", true));
            finish();
        }else if(v.getId() == R.id.rerecord_textView){
            // re record
            startActivity(new Intent(App.getAppContext(), VideoResumeRecordActivity.class));
        }else if(v.getId() == R.id.delete_textView){
            // delete
            request(ApiClient.get().deleteVideoResume(CandidateStore.getCandidateId()), new ApiCallbacks.ApiCallback<Void>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<Void> response) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_VIDEO_DELETED", true));
                    finish();
                    ViewUtils.showToastRes(getApplicationContext(), R.string.video_resume_is_deleted);
                }

                @Override
                public void onFailure(ApiCallbacks.ApiError error, Call call) {}
            });
        }else if(v.getId() == R.id.back_imageView){
            finish();
        }else if(v.getId() == R.id.close){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and candidate are set before initViews, which needs both.
        super.setContentView(R.layout.activity_video_preview);
        candidate = getIntent().getParcelableExtra("EXTRA_CANDIDATE");
        initViews();

        videoView = findViewById(R.id.video);
        videoView.setOnClickListener(v -> playVideo());
        Uri videoPath = getIntent().getParcelableExtra("EXTRA_VIDEO_PATH_KEY");
        Log.e(logTag, "onCreate: " + videoPath);

        // Its media controller wrapper becomes the VideoView's controller, and show() is called
        // once the video is prepared.
        PlayerControlView playerControlView = new PlayerControlView(this);
        videoView.setMediaController(playerControlView.getMediaControllerWrapper());
        videoView.setVideoURI(videoPath);

        // Progress stays visible until the prepared or the error listener hides it.
        showProgress();
        videoView.setOnPreparedListener(mp -> {
            hideProgress();
            playVideo();
            playerControlView.show();
        });

        videoView.setOnErrorListener((mp, what, extra) -> {
            hideProgress();
            // Returning false lets VideoView run its own default error handling after the progress
            // is hidden.
            return false;
        });

        // Fills the overlay only when a candidate was passed, matching the visibility set in
        // initViews.
        if(candidate != null){
            titleTextView.setText(UserSession.getDisplayName(candidate));
            locationTextView.setText(candidate.address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing and stopping playback on destroy stops the video once the screen is gone.
        videoView.pause();
        videoView.stopPlayback();
    }
}
