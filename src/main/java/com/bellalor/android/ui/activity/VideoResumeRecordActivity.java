/*
 * Runs the screen that records a video resume and publishes it. The create button checks camera
 * and audio permissions, and startCamera then switches from the placeholder to the camera
 * controls. Recording writes video_resume/videoresume_notcompressed.mp4 under the app storage dir.
 * The camera listener then opens VideoPreviewActivity for a result and calls
 * CompressionManager.startCompression. A publish flag in that result runs publishVideoResume,
 * which waits while compression is running and then uploads whichever file exists. A handler tick
 * once a second drives the countdown and progress bar from recordSeconds, where -1 means nothing
 * is being recorded.
 */
package com.bellalor.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.CompressionManager;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ProgressRequestBody;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.FileUtils;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.PermissionRequester;
import com.bellalor.android.util.ViewUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.e_2;
import com.otaliastudios.cameraview.f_2;
import com.yovenny.videocompress.i_2;

import java.io.File;
import java.util.Date;

import l.v;
import l.w;

import retrofit2.b;

/**
 * Acts as the click listener for the back, placeholder, create, record, toggle, pause and stop
 * views, which are all registered in bindViews.
 */
public class VideoResumeRecordActivity extends BaseActivity implements View.OnClickListener {

    protected CameraView cameraView;
    protected FrameLayout placeholderView;
    protected MyImageView placeholderImageView;
    protected LinearLayout placeholderTextAndBtnView;
    protected Button createVideoResumeButton;
    protected ImageView videoRecImageView;
    protected ImageView toggleCameraImageView;
    protected FrameLayout cameraContainer;
    protected ImageView pauseImageView;
    protected ImageView stopImageView;
    protected FrameLayout pauseOrStopContainer;
    protected LinearLayout recOrToggleContainer;
    protected ProgressBar progressBar;
    protected TextView recTimeTextView;
    protected LinearLayout recTimeContainer;
    protected TextView loadingTextView;
    protected ProgressBar progressBarPercents;
    protected FrameLayout fileLoadingContainer;

    private View backImageView;

    /**
     * Elapsed recording time, which the tick raises by 1000 each second. At -1 the tick skips its
     * update. startCamera resets it to -1 and showRecordingState sets it to 0.
     */
    int recordSeconds = -1;
    /**
     * Created while the activity is built, so the posted tick runs on the main thread and can
     * touch views directly.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on hardware acceleration for this window before setContentView, so it is in place
        // when the layout's views are created.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.setContentView(R.layout.activity_video_resume_record);
        f_2.e(0);

        // Must run before anything below, because publishVideoResume and showPlaceholderState both
        // read fields assigned there.
        bindViews();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
        }

        // In publish mode the screen only uploads the file already recorded, so it skips the
        // placeholder and the camera listener entirely. A screen recreated while it was publishing
        // takes the publish up again, since onDestroy dropped the old compression listener.
        final boolean publishResume = getIntent().getBooleanExtra("EXTRA_PUBLISH_RESUME", false)
                || savedInstanceState != null && savedInstanceState.getBoolean("EXTRA_PUBLISH_RESUME");
        if (publishResume) {
            publishVideoResume();
            return;
        }

        // Only a fresh start shows the placeholder. A screen recreated outside publishing skips
        // this call.
        if (savedInstanceState == null) {
            showPlaceholderState();
        }

        cameraView.n(new e_2() {

            @Override
            public void b(Throwable exception) {
                super.b(exception);
                // The error is logged and shown as a toast with its message on a second line. The
                // screen stays in whatever state it was in.
                ErrorLogger.logException(exception);
                ViewUtils.showToastText(App.getAppContext(), getString(R.string.camera_error) + "\n" + exception.getMessage());
            }

            @Override
            public void i(final File video) {
                // openPreview resets the camera layout and starts the preview with request code 0,
                // which onActivityResult handles. Compression starts after the preview is
                // launched, so publishVideoResume may find it still running.
                openPreview(video);

                CompressionManager.startCompression();
            }

        });

        // Loads the sample image from a fixed remote address into the placeholder image view.
        ImageLoader.load(placeholderImageView, Uri.parse("https://media.example/video/example_android.png"));
    }

    /**
     * Looks up every view field and sets this activity as the click listener on the seven tappable
     * views. onClick tells them apart by id. placeholderImageView gets no listener.
     */
    private void bindViews() {
        backImageView = findViewById(R.id.back_imageView);
        backImageView.setOnClickListener(this);
        createVideoResumeButton = findViewById(R.id.create_video_resume_button);
        createVideoResumeButton.setOnClickListener(this);
        cameraView = findViewById(R.id.camera_view);
        placeholderView = findViewById(R.id.placeholder_view);
        placeholderView.setOnClickListener(this);
        placeholderTextAndBtnView = findViewById(R.id.placeholder_text_and_btn_view);
        videoRecImageView = findViewById(R.id.video_rec_image_view);
        videoRecImageView.setOnClickListener(this);
        toggleCameraImageView = findViewById(R.id.toggle_camera_image_view);
        toggleCameraImageView.setOnClickListener(this);
        cameraContainer = findViewById(R.id.camera_container);
        recOrToggleContainer = findViewById(R.id.rec_or_toggle_container);
        pauseImageView = findViewById(R.id.pause_image_view);
        pauseImageView.setOnClickListener(this);
        stopImageView = findViewById(R.id.stop_image_view);
        stopImageView.setOnClickListener(this);
        pauseOrStopContainer = findViewById(R.id.pause_or_stop_container);
        progressBar = findViewById(R.id.progress_bar);
        recTimeTextView = findViewById(R.id.rec_time_textView);
        recTimeContainer = findViewById(R.id.rec_time_container);
        loadingTextView = findViewById(R.id.loading_textView);
        progressBarPercents = findViewById(R.id.progressBarPercents);
        fileLoadingContainer = findViewById(R.id.file_loading_container);

        placeholderImageView = findViewById(R.id.placeholder_imageView);
    }

    /**
     * If either CAMERA or RECORD_AUDIO is missing, requests both with code 5 and changes no
     * layout. onRequestPermissionsResult calls back here once both are granted.
     */
    private void startCamera() {
        if (!DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.CAMERA) || !DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)) {
            PermissionRequester.request(VideoResumeRecordActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 5);
            return;
        }
        // Resetting to -1 stops the countdown tick from advancing, and the bar starts at 0 for the
        // next recording.
        recordSeconds = -1;
        progressBar.setProgress(0);
        // The back button stays hidden throughout the camera state. Only showPlaceholderState
        // makes it visible again.
        backImageView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        placeholderTextAndBtnView.setVisibility(View.GONE);
        cameraContainer.setVisibility(View.VISIBLE);
        recOrToggleContainer.setVisibility(View.VISIBLE);
        pauseOrStopContainer.setVisibility(View.GONE);
        recTimeContainer.setVisibility(View.GONE);
        fileLoadingContainer.setVisibility(View.GONE);
        cameraView.E();
    }

    /**
     * Shows only the progress container for compression and upload. The back button's visibility
     * is left unchanged.
     */
    private void showLoadingState() {
        fileLoadingContainer.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
        placeholderTextAndBtnView.setVisibility(View.GONE);
        cameraContainer.setVisibility(View.GONE);
    }

    private void openPreview(final File video) {
        // startCamera runs first, so the screen is already in the camera state when the preview
        // closes.
        startCamera();

        Intent intent = new Intent(App.getAppContext(), VideoPreviewActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH_KEY", Uri.fromFile(video));
        startActivityForResult(intent, 0);
    }

    private void showPlaceholderState() {
        // Restores the back button that startCamera hid, and hides the camera, countdown and
        // loading containers.
        backImageView.setVisibility(View.VISIBLE);
        cameraContainer.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        placeholderTextAndBtnView.setVisibility(View.VISIBLE);
        recTimeContainer.setVisibility(View.GONE);
        fileLoadingContainer.setVisibility(View.GONE);
    }

    private void showRecordingState() {
        // Setting 0 arms the tick started in onResume, which adds 1000 each second. The record and
        // toggle row is swapped for pause and stop.
        recordSeconds = 0;
        progressBar.setProgress(0);
        cameraContainer.setVisibility(View.VISIBLE);
        recOrToggleContainer.setVisibility(View.GONE);
        pauseOrStopContainer.setVisibility(View.VISIBLE);
        recTimeContainer.setVisibility(View.VISIBLE);
        fileLoadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen unchanged, including the user backing
        // out of the preview.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0: {
                // The two flags are checked independently, so a result carrying both restarts the
                // camera and then publishes.
                final boolean isReRecord = data.getBooleanExtra("EXTRA_RE_RECORD", false);
                final boolean publish = data.getBooleanExtra("EXTRA_PUBLISH", false);
                if (isReRecord) {
                    startCamera();
                }
                // запустить процесс публикации видео-резюме
                if (publish) {
                    publishVideoResume();
                }
            }
            break;
        }
    }

    private void publishVideoResume() {
        showLoadingState();
        loadingTextView.setText(R.string.loading);
        // A nonzero CompressionManager state makes publishing wait. The listener updates the label
        // and percent bar, and its completion callback uploads whether compression succeeded or
        // not, because uploadVideoResume falls back to the uncompressed file. A zero state uploads
        // at once.
        if (CompressionManager.getState() != 0) {
            CompressionManager.setListener(new i_2.a() {
                @Override
                public void a(int progress) {
                    loadingTextView.setText(R.string.compressing);
                    progressBarPercents.setProgress(progress);
                }

                @Override
                public void b(boolean isSuccess, String failureMessage) {
                    uploadVideoResume();
                }
            });
        } else {
            uploadVideoResume();
        }
    }

    private void uploadVideoResume() {
        File file;
        String path;
        // Prefers videoresume_compressed.mp4 and falls back to videoresume_notcompressed.mp4 in
        // the same folder.
        File folder = new File(FileUtils.getStorageDir(getApplicationContext()), "video_resume");
        path = new File(folder, "videoresume_compressed.mp4").getAbsolutePath();
        file = new File(path);
        if (!file.exists()) {
            path = new File(folder, "videoresume_notcompressed.mp4").getAbsolutePath();
            file = new File(path);
        }

        // If neither file exists, shows a toast and finishes with RESULT_CANCELED, the same result
        // as the back button.
        if (!file.exists()) {
            // файл не найден - что-то пошло не так
            ViewUtils.showToast(App.getAppContext(), R.string.file_not_found);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Upload progress is posted to the UI thread before it touches the bar. The percentage is
        // 100 * written / total; for example, 2,500,000 of 10,000,000 bytes gives 25.
        final ProgressRequestBody requestBody = new ProgressRequestBody(l.b0.c(v.d("video/mp4"), file), (written, total) -> runOnUiThread(() -> progressBarPercents.setProgress((int) (100 * written / total))));
        // The file is sent as the part named "video" under its own file name, such as
        // videoresume_compressed.mp4.
        final w.b body = w.b.c("video", file.getName(), requestBody);
        showLoadingState();
        loadingTextView.setText(R.string.loading);
        // Posts for the candidate id held in CandidateStore through the base class request helper.
        request(ApiClient.getApi().postVideoResume(CandidateStore.getCandidateId(), body), new ApiCallbacks.ApiCallback<Void>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<Void> response) {
                // публикация видео-резюме прошла успешно
                // флаг, что видео-резюме опубликовано
                App.getPreferences().putBoolean("VIDEO_RESUME_PUBLISHED", true);
                ViewUtils.showToast(getApplicationContext(), R.string.video_resume_is_published);
                // RESULT_OK tells the caller that the resume is now published.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, b call) {
                // публикация видео-резюме не прошла
                App.getPreferences().putBoolean("VIDEO_RESUME_PUBLISHED", false);
                // The retry action set on the error returns the screen to the loading state and
                // label. Running the retry is left to the request helper.
                error.retryAction = () -> {
                    showLoadingState();
                    loadingTextView.setText(R.string.loading);
                };
            }
        }, false, true, null);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.back_imageView) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.placeholder_view) {
            Intent intent = new Intent(App.getAppContext(), VideoPreviewActivity.class);
            intent.putExtra("EXTRA_PLAY_VIDEO_RESUME", true);
            intent.putExtra("EXTRA_VIDEO_PATH_KEY", Uri.parse(App.getVideoUrlResolver().resolve("https://media.example/video/example.mp4")));
            startActivity(intent);
        } else if (v.getId() == R.id.create_video_resume_button) {
            startCamera();
        } else if (v.getId() == R.id.video_rec_image_view) {
            // The recording state is shown first so the countdown starts from 0. mkdirs returns
            // false when the folder already exists, so only a false result with no folder is
            // logged. The output file and 60 * 1000 = 60000 ms are then passed to the camera view.
            showRecordingState();
            File folder = new File(FileUtils.getStorageDir(getApplicationContext()), "video_resume");
            if (!folder.mkdirs() && !folder.exists()) {
                ErrorLogger.logError(tag, "failed to create directory video_resume");
            }
            cameraView.G(new File(folder, "videoresume_notcompressed.mp4"), 60 * 1000L);
        } else if (v.getId() == R.id.toggle_camera_image_view) {
            switch (cameraView.J()) {
                case BACK: {
                }
                case FRONT: {
                    break;
                }
            }
        } else if (v.getId() == R.id.pause_image_view) {
            cameraView.H();
        } else if (v.getId() == R.id.stop_image_view) {
            cameraView.I();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view gets the same call as in startCamera, but only when both permissions are
        // held, so resuming without them prompts nothing here.
        if (DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.CAMERA)
                && DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)) {
            cameraView.E();
        }

        // раз в секунду обновляет оставшееся время записи и прогресс
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 60 ticks recordSeconds reaches 60000 and updates stop. The label formats
                // 60000 - recordSeconds, for example 45000 after 15 ticks. The bar shows
                // recordSeconds / 60000 * 100, which is 25 at 15000.
                if (recordSeconds != -1 && recordSeconds < 60 * 1000L) {
                    recordSeconds += 1000;
                    recTimeTextView.setText(DateUtils.timeFormat.get().format(new Date(60 * 1000L - recordSeconds)));
                    progressBar.setProgress((int) (recordSeconds / (60 * 1000D) * 100.));
                }
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        // Drops every pending tick before pausing. recordSeconds keeps its value, so the countdown
        // resumes from it.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
        cameraView.H();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 5 matches the request in startCamera. If both permissions are granted the camera
        // starts. Otherwise one denial message covers both together, or one message is shown per
        // missing permission.
        switch (requestCode) {
            case 5: {
                boolean hasCameraPermission = PermissionRequester.isGranted(permissions, grantResults, Manifest.permission.CAMERA);
                boolean hasRecordAudioPermission = PermissionRequester.isGranted(permissions, grantResults, Manifest.permission.RECORD_AUDIO);
                if (hasCameraPermission && hasRecordAudioPermission) {
                    startCamera();
                } else {
                    if (!hasCameraPermission && !hasRecordAudioPermission) {
                        PermissionRequester.showDeniedMessage(this, R.string.toast_video_permission, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, requestCode, false);
                    } else {
                        if (!hasCameraPermission) {
                            PermissionRequester.showDeniedMessage(this, R.string.toast_camera_permission, new String[]{Manifest.permission.CAMERA}, requestCode, false);
                        }
                        if (!hasRecordAudioPermission) {
                            PermissionRequester.showDeniedMessage(this, R.string.toast_record_audio_permission, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode, false);
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The loading state is shown only while publishing.
        outState.putBoolean("EXTRA_PUBLISH_RESUME", fileLoadingContainer.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.s();
        // The compression listener refers to this activity, so it is cleared on every destroy. A
        // screen recreated while publishing sets its own in onCreate.
        CompressionManager.setListener(null);
    }
}
