/*
 * Drives the candidate's video resume and the recruiter's call detector end to end under
 * Robolectric against the local API, checking the candidate as the server then holds it. The video
 * tests register a back camera and its camcorder profiles, fire the camera view's surface
 * callbacks themselves and write the file where the recording goes. They also hand results between
 * the recorder and preview screens, since nothing passes them on automatically. The call tests
 * switch the detector on, post phone-state broadcasts straight to the receiver, pick out the
 * service intents it starts and run IncomingCallService by hand. Helpers search top-level windows
 * for the caller's name and look numbers up in the local contact book.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.test.core.app.ApplicationProvider;

import app.resources3.ResourceIds;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.core.data.local.RecruiterSettings;
import com.bellalor.core.data.local.VideoResumeCompressor;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.request.ApplicationRequest;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.receiver.IncomingCallReceiver;
import com.bellalor.core.service.IncomingCallService;
import com.bellalor.core.ui.activity.VideoPreviewActivity;
import com.bellalor.core.ui.activity.VideoResumeRecordActivity;
import com.bellalor.core.util.FileUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import tracking.AnalyticsHub.AnalyticsSession;

/** Device-side features of the core: the video resume and the call detector. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {

    /**
     * JUnit runs this once, before the first test of the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Asks the server rather than the local cache, so the asserts see what an upload or a delete
     * did on the server's side.
     */
    private static MyCandidate candidateOnServer() throws Exception {
        return ApiServiceProvider.getService().getMyCandidateOrRecruiter("701").execute().body().candidate;
    }

    /**
     * Depth-first search that returns the first SurfaceView in child order, or null when the tree
     * holds none.
     */
    private static SurfaceView surfaceIn(View view) {
        if (view instanceof SurfaceView) return (SurfaceView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = surfaceIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Signs the candidate in, starts the app from the launcher and opens the home's profile tab. */
    private static Activity openProfileTab() throws Exception {
        // Starts the app with the intent that signing in returns.
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // Child 4 of the bottom navigation view is its fifth item.
        AppDriver.tap(((ViewGroup) ((MainActivity) home).getBottomNavigationView()).getChildAt(4));
        // Waits for a text starting with the candidate's first name, which shows that the profile
        // has loaded.
        AppDriver.await(() -> AppDriver.texts(home).stream().anyMatch(t -> t.startsWith("Пётр ")) ? Boolean.TRUE : null);
        return home;
    }

    @Test
    public void recorderRecordsAtMostAMinuteAndItsPreviewPublishesTheVideo() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The recorder needs both camera and audio permissions before it can open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing; the profiles below are added for the same id.
        ShadowCamera.addCameraInfo(0, back);
        for (int quality : new int[] {CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_480P}) {
            // Each profile allows 60 seconds at 640x480, 30 fps, MPEG-4 with H.264 and AAC, so
            // whichever of the three qualities the recorder asks for exists.
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(60, quality, MediaRecorder.OutputFormat.MPEG_4,
                    MediaRecorder.VideoEncoder.H264, 2_000_000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1));
        }

        AppDriver.tap(openProfileTab().findViewById(R.id.load_video_resume_textView));
        Activity recorder = AppDriver.start(Started.awaitActivity(VideoResumeRecordActivity.class));
        AppDriver.tap(recorder.findViewById(ResourceIds.startButton));
        CameraView camera = recorder.findViewById(ResourceIds.cameraView);
        // The camera must be open before its surface is brought up below.
        AppDriver.await(() -> camera.isOpened() ? Boolean.TRUE : null);
        // the device's preview surface comes up
        SurfaceHolder holder = surfaceIn(camera).getHolder();
        // The fake holder only collects callbacks, so each one is called here in device order:
        // created, then changed to 640x480 to match the profiles.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 640, 480);
        }
        AppDriver.tap(recorder.findViewById(ResourceIds.recordButton));
        // Waits until recording has really started before the clock is advanced.
        AppDriver.await(() -> camera.isTakingVideo() ? Boolean.TRUE : null);
        // Moves the main looper 2 seconds forward; the timer counts down from the 60-second limit,
        // so it shows 60 − 2 = 58 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:58", ((TextView) recorder.findViewById(ResourceIds.timerText)).getText().toString());
        AppDriver.tap(recorder.findViewById(ResourceIds.resumeButton));
        Intent previewIntent = Started.awaitActivity(VideoPreviewActivity.class);
        // Robolectric's recorder writes no bytes: the file holds what a device would have recorded
        File video = new File(((Uri) previewIntent.getParcelableExtra("EXTRA_VIDEO_PATH_KEY")).getPath());
        // Gives the recorded file a few fixed bytes, so the preview and the upload have content to
        // work on.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Activity preview = AppDriver.start(previewIntent);
        AppDriver.tap(preview.findViewById(ResourceIds.publishButton));
        // The preview's result reaches the recorder only through this explicit call, with the code
        // and intent the preview set on publish.
        shadowOf(recorder).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The recorder finishes once it has published, and only then is the server read.
        AppDriver.await(() -> recorder.isFinishing() ? Boolean.TRUE : null);
        assertNotNull(candidateOnServer().videoResume);
    }

    @Test
    public void videoResumeUploadedAgainIsPublishedAndIsDeletedFromItsPreview() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Context app = ApplicationProvider.getApplicationContext();
        File dir = new File(FileUtils.getOrCreateImageDir(app), "video_resume");
        // mkdirs returns false when the directory already exists, so an existing directory is
        // accepted too.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // The file is in place before the recorder opens, so it publishes without any recording.
        Files.write(new File(dir, "videoresume_notcompressed.mp4").toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});

        // the profile's "upload again" opens the recorder to publish the recorded file
        Activity recorder = AppDriver.start(new Intent(app, VideoResumeRecordActivity.class).putExtra("EXTRA_PUBLISH_RESUME", true));
        // With EXTRA_PUBLISH_RESUME the recorder uploads and finishes by itself, without any tap.
        AppDriver.await(() -> recorder.isFinishing() ? Boolean.TRUE : null);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertNotNull(candidateOnServer().videoResume);

        AppDriver.tap(openProfileTab().findViewById(R.id.video_resume_edit_text_view));
        Activity preview = AppDriver.start(Started.awaitActivity(VideoPreviewActivity.class));
        // Deleting in the preview removes the video on the server and reports the deletion in the
        // result extra checked below.
        AppDriver.tap(preview.findViewById(ResourceIds.deleteButton));
        AppDriver.await(() -> preview.isFinishing() ? Boolean.TRUE : null);
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("EXTRA_VIDEO_DELETED", false));
        assertNull(candidateOnServer().videoResume);
    }

    @Test
    public void incomingCallFromACandidateWhoAppliedShowsWhoCalls() throws Exception {
        AppDriver.signInByPhone("79990000011");
        ApplicationRequest apply = new ApplicationRequest();
        apply.application = new ApplicationRequest.Application();
        apply.application.jobId = "802";
        // The candidate applies to job 802, so the recruiter who signs in next has this candidate
        // among the applicants.
        assertTrue(ApiServiceProvider.getService().applyToVacancy(apply).execute().isSuccessful());

        AppDriver.signInByPhone("79990000001");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        // Turns the detector on only after the permissions and overlay access that it depends on
        // are in place.
        RecruiterSettings.Companion.getInstance().toggleCallDetectorService(app, true);
        // Waits until the candidate's number is in the recruiter's local contact book, since the
        // caller lookup below depends on it.
        AppDriver.await(() -> contactInBook("79990000011"));

        // The number is formatted with spaces, brackets and dashes, unlike the plain digits used
        // to sign in, so the lookup has to match despite the formatting.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+7 (999) 000-00-11");
        new IncomingCallReceiver().onReceive(app, ringing);
        // Earlier service starts, such as the one from switching the detector on, carry no caller
        // info and are skipped. If none carries it, start ends up null and the assert below fails.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && start.getStringExtra("EXTRA_CALLER_INFO") == null) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(IncomingCallService.class.getName(), start.getComponent().getClassName());
        // Creates the service from that intent and runs its start command with start id 1.
        ServiceController<IncomingCallService> service = Robolectric.buildService(IncomingCallService.class, start).create().startCommand(0, 1);
        // The overlay with the caller appears asynchronously, so the check is polled.
        AppDriver.await(() -> callerShown(app, "Пётр Иванов") ? Boolean.TRUE : null);

        new IncomingCallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        // Going idle makes the receiver start the service again, this time with the end-call
        // action.
        Intent end = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_END_CALL", end.getAction());
        // The same service instance receives the end-call intent with start id 2, as a second
        // start would.
        service.withIntent(end).startCommand(0, 2);
        // After the end-call command the overlay no longer shows the caller.
        assertFalse(callerShown(app, "Пётр Иванов"));
    }

    @Test
    public void outgoingCallStartsTheCallServiceInTheForeground() throws Exception {
        AppDriver.signInByPhone("79990000001");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        RecruiterSettings.Companion.getInstance().toggleCallDetectorService(app, true);

        // An outgoing call goes off-hook: the receiver starts the service with the end-call action.
        new IncomingCallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        // Skips started services until one carries the end-call action; if none does, start ends
        // up null.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !"ACTION_END_CALL".equals(start.getAction())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull(start);
        ServiceController<IncomingCallService> service = Robolectric.buildService(IncomingCallService.class, start).create().startCommand(0, 1);
        // The shadow records the notification passed to startForeground, so a non-null value shows
        // that the service went to the foreground.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    /** The contact of the recruiter's local contact book with the number, or null. */
    private static Object contactInBook(String number) {
        try {
            // Calls the suspending DAO method from Java: runBlocking supplies the continuation as
            // next, which is passed as the method's last parameter. The result is the found
            // contact or null.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, next) -> AnalyticsSession.getInstance().contactDao().getByPhoneNumber(number, next));
        } catch (InterruptedException e) {
            // Interruption is turned into an assertion failure, so that a polling caller does not
            // swallow it.
            throw new AssertionError(e);
        }
    }

    /** Whether a window over the screen shows the caller's name. */
    private static boolean callerShown(Context app, String name) {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Reads the views that the shadow window manager holds, which include the overlay windows
        // added by the service.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (window instanceof ViewGroup) {
                // Only direct children of each top-level window view are searched, so a name
                // nested deeper in the layout is not found.
                for (int i = 0; i < ((ViewGroup) window).getChildCount(); i++) {
                    View child = ((ViewGroup) window).getChildAt(i);
                    if (child instanceof TextView && ((TextView) child).getText().toString().contains(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void recorderTurnedWhileItsVideoCompressesPublishesFromTheNewScreen() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Context app = ApplicationProvider.getApplicationContext();
        File dir = new File(FileUtils.getOrCreateImageDir(app), "video_resume");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        Files.write(new File(dir, "videoresume_notcompressed.mp4").toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // setup takes the recorder through create, start and resume.
        ActivityController<VideoResumeRecordActivity> recorder = Robolectric.buildActivity(VideoResumeRecordActivity.class).setup();
        // the preview's Publish comes back while the compression is still under way
        ReflectionHelpers.setStaticField(VideoResumeCompressor.class, "progress", 40);
        Intent preview = new Intent(app, VideoPreviewActivity.class);
        ((ActivityResultLauncher<Intent>) ReflectionHelpers.getField(recorder.get(), "previewLauncher")).launch(preview);
        // Delivers RESULT_OK with EXTRA_PUBLISH to the launched preview intent, as the preview's
        // Publish would.
        shadowOf(recorder.get()).receiveResult(shadowOf(recorder.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_PUBLISH", true));
        // Recreating the activity stands for a screen turn; the old instance is gone and turned is
        // the new one.
        Activity turned = recorder.recreate().get();
        // Completing compression only after the turn checks that the pending publish reaches the
        // new instance.
        VideoResumeCompressor.compressVideo();
        AppDriver.await(() -> turned.isFinishing() ? Boolean.TRUE : null);
        // The new instance, not the one that launched the preview, finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(turned).getResultCode());
    }
}
