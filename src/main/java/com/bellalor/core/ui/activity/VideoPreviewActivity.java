/*
 * Plays one video from the Uri in the EXTRA_VIDEO_PATH_KEY extra and offers actions around it.
 * Intent extras make bindViews pick one of three button sets: plain playback, editing a published
 * video, or reviewing a fresh recording. The review and delete actions end the screen with
 * RESULT_OK and a boolean extra that names the choice, which the caller reads. Delete first waits
 * for the server call to succeed. A progress indicator covers the wait until the player is
 * prepared or fails.
 */
package com.bellalor.core.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.widget.playercontrolview.PlayerControlView;
import com.bellalor.core.util.ViewUtils;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoPreviewActivity";
    protected TextView newRecordButton;
    protected TextView deleteButton;
    protected LinearLayout editButtons;
    protected TextView reRecordButton;
    protected TextView publishButton;
    protected LinearLayout recordButtons;

    protected TextView nameText;
    protected TextView addressText;

    protected ImageView backButton;

    protected VideoView videoView;
    protected View overlayView;
    protected View controlsView;

    protected AppCompatImageView closeButton;
    protected LinearLayout editContainer;

    /**
     * Optional profile from EXTRA_CANDIDATE. When it is present in playback mode, its name and
     * address are shown above the video.
     */
    MyCandidate candidate;

    /**
     * Finds and wires the views first, then sets visibility by mode. EXTRA_PLAY_VIDEO_RESUME takes
     * precedence over EXTRA_EDIT_VIDEO_RESUME, and with neither set the re-record and publish
     * buttons show. This reads candidate, so onCreate must fill that field before calling it.
     */
    private void bindViews() {
        newRecordButton = findViewById(ResourceIds.newRecordButton);
        newRecordButton.setOnClickListener(this);
        deleteButton = findViewById(ResourceIds.deleteButton);
        deleteButton.setOnClickListener(this);
        editButtons = findViewById(ResourceIds.editButtons);
        reRecordButton = findViewById(ResourceIds.reRecordButton);
        reRecordButton.setOnClickListener(this);
        publishButton = findViewById(ResourceIds.publishButton);
        publishButton.setOnClickListener(this);
        recordButtons = findViewById(ResourceIds.recordButtons);
        overlayView = findViewById(ResourceIds.overlayView);
        closeButton = findViewById(ResourceIds.closeButton);
        closeButton.setOnClickListener(this);
        editContainer = findViewById(ResourceIds.editContainer);

        backButton = findViewById(ResourceIds.backButton);
        backButton.setOnClickListener(this);
        controlsView = findViewById(ResourceIds.controlsView);

        nameText = findViewById(ResourceIds.nameText);
        addressText = findViewById(ResourceIds.addressText);

        final boolean playVideo = getIntent().getBooleanExtra("EXTRA_PLAY_VIDEO_RESUME", false);
        // Playback mode hides every action group and shows only the back button, plus the name and
        // address when a candidate was passed.
        if (playVideo) {
            if (candidate != null) {
                backButton.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                editContainer.setVisibility(View.GONE);
                recordButtons.setVisibility(View.GONE);
                editButtons.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                editContainer.setVisibility(View.GONE);
                recordButtons.setVisibility(View.GONE);
                editButtons.setVisibility(View.GONE);
            }
        } else {
            backButton.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);

            final boolean editVideo = getIntent().getBooleanExtra("EXTRA_EDIT_VIDEO_RESUME", false);
            if (editVideo) {
                editContainer.setVisibility(View.VISIBLE);
                recordButtons.setVisibility(View.GONE);
                editButtons.setVisibility(View.VISIBLE);
            } else {
                editContainer.setVisibility(View.GONE);
                recordButtons.setVisibility(View.VISIBLE);
                editButtons.setVisibility(View.GONE);
            }
        }
    }

    private void onVideoClick(View v) {
        playVideo();
    }

    /**
     * Runs once the player is ready: the wait indicator goes away, playback starts by itself and
     * the control bar is shown.
     */
    private void onPrepared(PlayerControlView controller, MediaPlayer mp) {
        hideProgress();
        playVideo();
        controller.show();
    }

    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        hideProgress();
        // Returning false after hiding the indicator leaves the error to VideoView's default
        // handling.
        return false;
    }

    void playVideo() {
        // Starting only when the video is not already playing lets a tap resume a paused clip and
        // leaves a playing one unaffected.
        if (videoView.isPlaying()) return;
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        // Re-record and publish only report the choice, and the caller does the recording or the
        // upload. setResult comes before finish so that the result reaches the caller's launcher.
        // New record opens the recorder on top of this screen without waiting for a result.
        if (v.getId() == ResourceIds.reRecordButton) {
            // изменить видео
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_RE_RECORD", true));
            finish();
        } else if (v.getId() == ResourceIds.publishButton) {
            // опубликовать видео
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PUBLISH", true));
            finish();
        } else if (v.getId() == ResourceIds.newRecordButton) {
            // записать новое видео
            startActivity(new Intent(App.getInstance(), VideoResumeRecordActivity.class));
        } else if (v.getId() == ResourceIds.deleteButton) {
            // удалить видео
            executeWithProgress(ApiServiceProvider.getService().deleteVideoResume(LocalCache.getUserId()), new RequestRunner.ResponseListener<Void>() {
                @Override
                public void onSuccess(RequestRunner.Response2<Void> response) {
                    // Success reports the deletion to the caller and closes the screen. The toast
                    // uses the application context because this activity is already finishing.
                    setResult(RESULT_OK, new Intent().putExtra("EXTRA_VIDEO_DELETED", true));
                    finish();
                    ViewUtils.showToastResId(getApplicationContext(), StringRes.videoDeletedToast);
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {

                }
            });
        } else if (v.getId() == ResourceIds.closeButton) {
            // закрыть
            finish();
        } else if (v.getId() == ResourceIds.backButton) {
            // закрыть
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds.videoPreviewLayout);

        // Read before bindViews, which uses it to decide whether the name and address are shown.
        candidate = getIntent().getParcelableExtra("EXTRA_CANDIDATE");

        bindViews();

        videoView = findViewById(ResourceIds.videoView);
        videoView.setOnClickListener(this::onVideoClick);

        final Uri uri = getIntent().getParcelableExtra("EXTRA_VIDEO_PATH_KEY");
        Log.e(TAG, "onCreate: " + uri);

        final PlayerControlView mediaController = new PlayerControlView(this);
        // PlayerControlView supplies the controller that VideoView uses; onPrepared shows it once
        // playback starts.
        videoView.setMediaController(mediaController.getMediaControllerWrapper());
        videoView.setVideoURI(uri);
        // Whichever listener fires first, onPrepared or onVideoError, hides this indicator.
        showProgress();

        videoView.setOnPreparedListener(mp -> onPrepared(mediaController, mp));
        videoView.setOnErrorListener(this::onVideoError);

        if (candidate != null) {
            nameText.setText(UserSession.getCandidateFullName(candidate));
            addressText.setText(candidate.address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pausing and then stopping playback releases the player when the screen goes away.
        videoView.pause();
        videoView.stopPlayback();
    }
}
