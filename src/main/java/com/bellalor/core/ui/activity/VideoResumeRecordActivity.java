/*
 * Records a video resume of up to one minute with CameraView, hands it to the preview screen, then
 * compresses and uploads it. The flow goes from the idle layout to the camera after a permission
 * check, then to recording with a one-second countdown ticker, then to the preview. The preview's
 * result either restarts the camera or starts publishing. Publishing waits for
 * VideoResumeCompressor when it reports progress, then uploads the compressed file, or the raw one
 * if that is missing. Files live in a video_resume folder under the app's image directory.
 */
package com.bellalor.core.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.VideoResumeCompressor;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.ProgressRequestBody;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.ViewUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoResumeRecordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoResumeRecordActivity";
    protected FrameLayout cameraControls;
    protected FrameLayout sampleButton;
    protected ImageView recordButton;
    protected LinearLayout sampleLayout;
    protected TextView statusText;
    protected ImageView resumeButton;
    protected ImageView pauseButton;
    protected LinearLayout recordingInfo;
    protected LinearLayout recordingControls;
    protected FrameLayout timerFrame;
    protected ProgressBar timerProgress;
    protected TextView timerText;
    protected FrameLayout uploadOverlay;
    protected ProgressBar uploadProgress;
    protected MyImageView sampleImage;
    protected ImageView switchCameraButton;
    protected Button startButton;

    protected CameraView cameraView;
    private View closeButton;

    /**
     * Main-thread handler for the countdown ticker. onPause clears it and onResume posts a fresh
     * chain, so only one chain runs at a time.
     */
    private final Handler handler = new Handler();

    /**
     * Milliseconds recorded so far, advanced by the ticker in steps of 1000. A value of -1 stops
     * the ticker from counting. startRecordingUi sets it to 0 and ensurePermissionsAndStart sets
     * it back to -1.
     */
    int elapsedMillis = -1;

    ActivityResultLauncher<Intent> previewLauncher;
    ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Entry point for the camera step. With both camera and microphone granted, it resets the
     * timer, shows the camera controls with the pre-recording info and opens the camera. Otherwise
     * it asks for both at once, and onPermissionsResult calls back here when both are granted. It
     * is also used to reset the recorder after a take and for re-recording.
     */
    private void ensurePermissionsAndStart() {
        if (DeviceUtils2.hasPermission(getApplicationContext(), Manifest.permission.CAMERA)
                && DeviceUtils2.hasPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)) {
            elapsedMillis = -1;
            timerProgress.setProgress(0);
            closeButton.setVisibility(View.GONE);
            sampleButton.setVisibility(View.GONE);
            sampleLayout.setVisibility(View.GONE);
            cameraControls.setVisibility(View.VISIBLE);
            recordingInfo.setVisibility(View.VISIBLE);
            timerFrame.setVisibility(View.GONE);
            recordingControls.setVisibility(View.GONE);
            uploadOverlay.setVisibility(View.GONE);
            cameraView.open();
        } else {
            permissionLauncher.launch(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }

    public VideoResumeRecordActivity() {
        // Both launchers are registered at construction, before the activity starts, as AndroidX
        // requires.
        previewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPreviewResult);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
    }

    private void bindViews() {
        closeButton = findViewById(ResourceIds.closeButton);
        closeButton.setOnClickListener(this);
        startButton = findViewById(ResourceIds.startButton);
        startButton.setOnClickListener(this);
        cameraView = findViewById(ResourceIds.cameraView);
        sampleButton = findViewById(ResourceIds.sampleButton);
        sampleButton.setOnClickListener(this);
        sampleLayout = findViewById(ResourceIds.sampleLayout);
        recordButton = findViewById(ResourceIds.recordButton);
        recordButton.setOnClickListener(this);
        switchCameraButton = findViewById(ResourceIds.switchCameraButton);
        switchCameraButton.setOnClickListener(this);
        cameraControls = findViewById(ResourceIds.cameraControls);
        recordingInfo = findViewById(ResourceIds.recordingInfo);
        pauseButton = findViewById(ResourceIds.pauseButton);
        pauseButton.setOnClickListener(this);
        resumeButton = findViewById(ResourceIds.resumeButton);
        resumeButton.setOnClickListener(this);
        timerFrame = findViewById(ResourceIds.timerFrame);
        timerProgress = findViewById(ResourceIds.timerProgress);
        timerText = findViewById(ResourceIds.timerText);
        recordingControls = findViewById(ResourceIds.recordingControls);
        statusText = findViewById(ResourceIds.statusText);
        uploadProgress = findViewById(ResourceIds.uploadProgress);
        uploadOverlay = findViewById(ResourceIds.uploadOverlay);
        sampleImage = findViewById(ResourceIds.sampleImage);
    }

    /**
     * Only an OK result carries choices. Re-record returns to the ready camera, and publish starts
     * compressAndPublish. Any other code leaves the camera state that openPreview set up.
     */
    private void onPreviewResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            boolean reRecord = result.getData().getBooleanExtra("EXTRA_RE_RECORD", false);
            boolean publish = result.getData().getBooleanExtra("EXTRA_PUBLISH", false);
            if (reRecord) {
                ensurePermissionsAndStart();
            }
            if (publish) {
                compressAndPublish();
            }
        }
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // A permission missing from the map counts as denied, because Boolean.TRUE.equals is false
        // for null. Any denial shows a single snackbar naming what was refused and returns without
        // opening the camera.
        final boolean cameraPermissionOk = Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA));
        final boolean audioPermissionOk = Boolean.TRUE.equals(result.get(Manifest.permission.RECORD_AUDIO));
        if (! cameraPermissionOk || ! audioPermissionOk) {
            if (! cameraPermissionOk && ! audioPermissionOk) {
                PermissionUtils.showPermissionSnackbar(this, StringRes.permissionsDeniedAll, new String[]{Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, false);
            } else if (! cameraPermissionOk) {
                PermissionUtils.showPermissionSnackbar(this, StringRes.cameraPermissionDenied, new String[]{Manifest.permission.CAMERA}, false);
            } else if (! audioPermissionOk) {
                PermissionUtils.showPermissionSnackbar(this, StringRes.audioPermissionDenied, new String[]{android.Manifest.permission.RECORD_AUDIO}, false);
            }
            return;
        }
        ensurePermissionsAndStart();
    }

    private void updateUploadProgress(long uploaded, long total) {
        // The percentage is computed in long before the cast, so large byte counts stay in range:
        // 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
        uploadProgress.setProgress((int) (uploaded * 100 / total));
    }

    private void onUploadProgress(long uploaded, long total) {
        // Forwards each progress report to the UI thread, because the progress bar may only be
        // changed there.
        runOnUiThread(() -> updateUploadProgress(uploaded, total));
    }

    /**
     * Overlay for compression and upload, which hides the idle and camera groups.
     * onSaveInstanceState reads its visibility.
     */
    private void showUploading() {
        uploadOverlay.setVisibility(View.VISIBLE);
        sampleButton.setVisibility(View.GONE);
        sampleLayout.setVisibility(View.GONE);
        cameraControls.setVisibility(View.GONE);
    }

    /**
     * Resets the recorder first, so the camera is ready again when the preview closes. The preview
     * plays the raw file from its file Uri and reports back to onPreviewResult.
     */
    private void openPreview(File videoFile) {
        ensurePermissionsAndStart();
        final Intent intent = new Intent(App.getInstance(), VideoPreviewActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH_KEY", Uri.fromFile(videoFile));
        previewLauncher.launch(intent);
    }

    /**
     * First-launch layout: the close button, the sample button and the sample text, with the
     * camera and recording groups hidden.
     */
    private void showIdle() {
        closeButton.setVisibility(View.VISIBLE);
        cameraControls.setVisibility(View.GONE);
        sampleButton.setVisibility(View.VISIBLE);
        sampleLayout.setVisibility(View.VISIBLE);
        recordingControls.setVisibility(View.GONE);
        uploadOverlay.setVisibility(View.GONE);
    }

    private void startRecordingUi() {
        // Setting 0 lets the ticker start counting. The progress bar starts empty, and the timer
        // and recording controls replace the pre-recording info.
        elapsedMillis = 0;
        timerProgress.setProgress(0);

        cameraControls.setVisibility(View.VISIBLE);
        recordingInfo.setVisibility(View.GONE);
        timerFrame.setVisibility(View.VISIBLE);
        recordingControls.setVisibility(View.VISIBLE);
        uploadOverlay.setVisibility(View.GONE);
    }

    private void compressAndPublish() {
        showUploading();
        statusText.setText(StringRes.processingText);

        // A nonzero progress from the compressor makes the upload wait for the listener's
        // onFinish; a progress of zero uploads at once.
        if (VideoResumeCompressor.getProgress() != 0) {
            VideoResumeCompressor.setProgressListener(new com.yovenny.videocompress.VideoCompressor.ProgressListener() {
                @Override
                public void onProgress(int percent) {
                    statusText.setText(StringRes.compressingText);
                    uploadProgress.setProgress(percent);
                }

                @Override
                public void onFinish(boolean b, String resultPath) {
                    // Starts the upload regardless of the flag and path it receives; uploadVideo
                    // picks the file by checking the disk.
                    uploadVideo();
                }
            });
        } else {
            uploadVideo();
        }
    }

    private void uploadVideo() {
        // Uses the same folder the recorder writes to. The compressed file is preferred. Without
        // it, the raw recording is sent; without either, the user is told, the screen ends with
        // RESULT_CANCELED and nothing is uploaded.
        final File dir = new File(FileUtils.getOrCreateImageDir(getApplicationContext()), "video_resume");
        File videoFile;
        videoFile = new File(new File(dir, "videoresume_compressed.mp4").getAbsolutePath());
        if (! videoFile.exists()) {
            videoFile = new File(new File(dir, "videoresume_notcompressed.mp4").getAbsolutePath());
            if (! videoFile.exists()) {
                ViewUtils.showToastResId(App.getInstance(), StringRes.videoNotFound);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        // Wraps the mp4 body with onUploadProgress as its callback, which drives the percentage
        // bar.
        final ProgressRequestBody progressRequestBody = new ProgressRequestBody(RequestBody.create(videoFile, MediaType.get("video/mp4")), this::onUploadProgress);

        // Sent as the multipart field video under the file's own name, so the server receives
        // either the compressed name or the raw name.
        final MultipartBody.Part part = MultipartBody.Part.createFormData("video", videoFile.getName(), progressRequestBody);
        showUploading();
        statusText.setText(StringRes.processingText);
        executeCallWithFlags(ApiServiceProvider.getService().uploadVideoResume(LocalCache.getUserId(), part), new RequestRunner.ResponseListener<Void>() {
            @Override
            public void onSuccess(RequestRunner.Response2<Void> response) {
                // The stored flag records whether the last upload succeeded; a failure sets it to
                // false.
                App.getSettings().putBoolean("VIDEO_RESUME_PUBLISHED", true);

                ViewUtils.showToastResId(getApplicationContext(), StringRes.videoPublishedToast);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                App.getSettings().putBoolean("VIDEO_RESUME_PUBLISHED", false);

                // On failure the screen stays open. When the error result runs onDone, the overlay
                // and the processing text come back.
                errorResult.onDone = () -> {
                    showUploading();
                    statusText.setText(StringRes.processingText);
                };
            }
        }, false, true, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.closeButton) {
            // Closing reports RESULT_CANCELED, just as the missing-file case in uploadVideo does.
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == ResourceIds.sampleButton) {
            // The sample button opens the preview in playback mode with a remote video loaded
            // through the app's proxy cache, without waiting for a result.
            final Intent intent = new Intent(App.getInstance(), VideoPreviewActivity.class);
            intent.putExtra("EXTRA_PLAY_VIDEO_RESUME", true);
            intent.putExtra("EXTRA_VIDEO_PATH_KEY", Uri.parse(App.getProxyCache().getProxyUrl("https://media.example/video/example.mp4")));
            startActivity(intent);
        } else if (v.getId() == ResourceIds.startButton) {
            ensurePermissionsAndStart();
        } else if (v.getId() == ResourceIds.recordButton) {
            // The 60000 ms limit passed below must match the 60000 ms countdown in onResume.
            startRecordingUi();
            final File dir = new File(FileUtils.getOrCreateImageDir(getApplicationContext()), "video_resume");
            // mkdirs returns false when the folder already exists, so a failure is logged only
            // when no folder is there afterwards. Recording is attempted either way.
            if (! dir.mkdirs() && ! dir.exists()) {
                Logger2.error(TAG, "failed to create directory " + "video_resume");
            }
            // ограничение в 1 минуту
            cameraView.takeVideo(new File(dir, "videoresume_notcompressed.mp4"), 60000);
        } else if (v.getId() == ResourceIds.switchCameraButton) {
            // CameraView switches between the front and back cameras; both returned values are
            // accepted with no extra step.
            final Facing facing = cameraView.toggleFacing();
            switch (facing) {
                case BACK:
                    break;
                case FRONT:
                    break;
            }
        } else if (v.getId() == ResourceIds.pauseButton) {
            // The pause button closes the camera. The resume button calls stopVideo, which ends
            // the take, and CameraView then delivers the file to onVideoTaken.
            cameraView.close();
        } else if (v.getId() == ResourceIds.resumeButton) {
            cameraView.stopVideo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is hardware-accelerated for the camera preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        super.setContentView(LayoutIds.videoResumeRecordLayout);

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        bindViews();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // EXTRA_PUBLISH_RESUME skips the recorder completely. No idle layout is shown, no camera
        // listener is added and no sample image is loaded. A screen recreated while it was
        // publishing takes the publish up again, since onDestroy dropped the old compressor listener.
        final boolean publish = getIntent().getBooleanExtra("EXTRA_PUBLISH_RESUME", false)
                || savedInstanceState != null && savedInstanceState.getBoolean("EXTRA_PUBLISH_RESUME");
        if (publish) {
            compressAndPublish();
            return;
        }

        // The idle layout is applied only on first creation, not when the activity is recreated
        // from a saved state.
        if (savedInstanceState == null) {
            showIdle();
        }

        // Camera errors are logged and shown as a toast with the exception message; the layout is
        // left as it is.
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                Logger2.logException(exception);
                ViewUtils.showToastText(App.getInstance(), getString(StringRes.videoErrorPrefix) + "\n" + exception.getMessage());
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                // The preview opens first and compression of the raw take starts alongside it. By
                // the time publish is chosen, compression may be finished or still running, and
                // compressAndPublish checks which.
                openPreview(result.getFile());
                VideoResumeCompressor.compressVideo();
            }
        });

        ImageLoader.loadUriSimple(sampleImage, Uri.parse("https://media.example/video/example_android.png"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The upload overlay is shown only while publishing.
        outState.putBoolean("EXTRA_PUBLISH_RESUME", uploadOverlay.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
        // The compressor listener refers to this activity, so it is cleared on every destroy. A
        // screen recreated while publishing sets its own in onCreate.
        VideoResumeCompressor.setProgressListener(null);
    }

    @Override
    protected void onPause() {
        // Pending ticks are dropped before pausing, and the camera is closed; onResume reopens it
        // and restarts the ticker.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
        cameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera reopens on resume only when both permissions are already held, so returning
        // to the screen never prompts for them.
        if (DeviceUtils2.hasPermission(getApplicationContext(), Manifest.permission.CAMERA) && DeviceUtils2.hasPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)) {
            cameraView.open();
        }

        // Ticker that runs once a second while the screen is resumed. It reposts itself every time
        // but counts only while elapsedMillis is between 0 and 60000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Counts up to 60000 and shows the time left. At an elapsed value of 15000, the
                // text formats Date(45000), which is 45 seconds after the epoch in UTC, and the
                // progress is 15000 / 60000 * 100 = 25. Once elapsedMillis reaches 60000, it stops
                // adding.
                if (elapsedMillis != -1 && elapsedMillis < 60000) {
                    elapsedMillis += 1000;
                    timerText.setText(DateTimeUtils.utcFormat.get().format(new Date(60000L - elapsedMillis)));
                    final int progress = (int) (elapsedMillis / 60000.0 * 100.0);
                    timerProgress.setProgress(progress);
                }
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }
}
