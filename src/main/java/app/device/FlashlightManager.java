/*
 * Switches the device flash on and off through the legacy android.hardware.Camera API, held in one
 * shared static camera and preview texture. Every read or change of that camera runs on a
 * single-thread RxJava scheduler, so checks and toggles never overlap. Both public toggles first
 * ask for camera permission on the main thread and only touch the camera when it is granted.
 * Turning the torch on opens and previews the camera; turning it off sets the flash mode to off
 * and then releases the camera and texture, so the next switch-on must reopen them.
 */
package app.device;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.permission.request.PermissionRequester;

import java.util.List;

import app.selvalix.AuthSdk;

import app.logging.Logger2;

import app.res.StringIds;

import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

public final class FlashlightManager {
    public static final FlashlightManager INSTANCE = new FlashlightManager();
    /**
     * One worker thread for all camera work, which keeps the unsynchronised static fields below
     * from being used by two threads at once.
     */
    private static final Scheduler scheduler = Schedulers.single();
    /**
     * Non-null from a successful open until the switch-off path releases it; readTorchState treats
     * null as torch off.
     */
    private static Camera camera = null;
    private static SurfaceTexture surfaceTexture = null;

    public enum FlashlightResult {
        SUCCESS,
        NO_PERMISSIONS;
    }

    private FlashlightManager() {
    }

    /**
     * Opens the default camera and starts a preview into an off-screen texture. Any failure is
     * only logged, so callers must check camera afterwards rather than rely on this call
     * succeeding.
     */
    private final void openCamera() {
        try {
            camera = Camera.open();
            // Gives the preview an output target without any visible view.
            SurfaceTexture texture = new SurfaceTexture(0);
            surfaceTexture = texture;
            Camera previewCamera = camera;
            if (previewCamera != null) {
                previewCamera.setPreviewTexture(texture);
            }
            Camera startedCamera = camera;
            if (startedCamera != null) {
                startedCamera.startPreview();
            }
        } catch (Throwable error) {
            Logger2.INSTANCE.warn("error: " + error);
        }
    }

    /**
     * Reads the torch state first; the switch-off path, with its permission request, runs when the
     * torch is on or force is true. Example: torch off and force false gives SUCCESS without
     * asking for permission or touching the camera.
     */
    public final Single<FlashlightResult> enableFlashlight(Activity activity, boolean force) {
        Single<Boolean> torchEnabled = isFlashlightEnabled();
        // The torch is switched off unless it is already off and no switch is forced
        return torchEnabled.flatMap(enabled -> !enabled && !force
                ? Single.just(FlashlightResult.SUCCESS)
                : checkAndEnable(activity, false));
    }

    /**
     * Always asks for permission, then turns the torch on; applyTorchMode does nothing if the
     * torch is already on.
     */
    public final Single<FlashlightResult> enableTorch(Activity activity) {
        return checkAndEnable(activity, true);
    }

    /**
     * Checks only the declared system feature and never opens the camera.
     */
    public final boolean hasFlash() {
        PackageManager packageManager = AuthSdk.INSTANCE.getApplication().getPackageManager();
        return packageManager.hasSystemFeature("android.hardware.camera.flash");
    }

    public final Single<Boolean> isFlashlightEnabled() {
        // Runs on the same scheduler as the toggles, so the read sees the state after any earlier
        // queued toggle.
        return Single.fromCallable(() -> readTorchState()).subscribeOn(scheduler);
    }

    private static Boolean readTorchState() {
        Camera current = camera;
        return current != null ? "torch".equals(current.getParameters().getFlashMode()) : false;
    }

    /**
     * A denied permission yields NO_PERMISSIONS with no camera access; a failure while toggling
     * reaches the subscriber as an error rather than as a result.
     */
    private final Single<FlashlightResult> checkAndEnable(Activity activity, boolean enable) {
        return requestCameraPermission(activity).flatMap(granted -> granted
                ? toggleTorch(enable).andThen(Single.just(FlashlightResult.SUCCESS))
                : Single.just(FlashlightResult.NO_PERMISSIONS));
    }

    private final Single<Boolean> requestCameraPermission(Activity activity) {
        // Subscribing on the main thread makes the permission request start there.
        return Single.<Boolean>create(emitter -> askCameraPermission(activity, emitter))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private static void askCameraPermission(Activity activity, SingleEmitter<Boolean> _emitter) {
        // A subscriber that has already gone receives nothing and no request is shown.
        if (_emitter.isDisposed()) {
            return;
        }
        // A finishing or destroyed activity, or one that is not a FragmentActivity, cannot show a
        // permission request, so this is reported as not granted.
        if (activity.isFinishing() || activity.isDestroyed() || !(activity instanceof FragmentActivity)) {
            _emitter.onSuccess(Boolean.FALSE);
        } else {
            PermissionRequester permissionRequester = PermissionRequester.instance;
            String[] permissions = permissionRequester.getFlashlightPermissions();
            int rationale = StringIds.flashlightPermissionRationale;
            permissionRequester.requestPermissions((FragmentActivity) activity, permissions, rationale,
                    () -> onPermissionsGranted(_emitter),
                    denied -> onPermissionsDenied(_emitter, denied));
        }
    }

    private static Unit onPermissionsGranted(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Which permissions were denied is not used; any denial counts as not granted.
     */
    private static Unit onPermissionsDenied(SingleEmitter<Boolean> emitter, List<?> denied) {
        emitter.onSuccess(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    private final Completable toggleTorch(boolean enable) {
        return Completable.fromAction(() -> applyTorchMode(enable)).subscribeOn(scheduler);
    }

    /**
     * Throws a plain Exception when no camera could be opened, which fails the Completable and so
     * the Single from checkAndEnable.
     */
    private static void applyTorchMode(boolean enable) throws Exception {
        Unit unit = null;
        if (enable) {
            Camera current = camera;
            // Reopens when there is no camera or its flash is not already in torch mode; an
            // existing torch is left as it is.
            if (current == null || !"torch".equals(current.getParameters().getFlashMode())) {
                INSTANCE.openCamera();
                Camera opened = camera;
                if (opened != null) {
                    Camera.Parameters parameters = opened.getParameters();
                    parameters.setFlashMode("torch");
                    opened.setParameters(parameters);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    throw new Exception();
                }
            }
            return;
        }
        // Opens a camera when there is none so that the off mode can still be applied before the
        // release below.
        if (camera == null) {
            INSTANCE.openCamera();
        }
        Camera current = camera;
        if (current != null) {
            Camera.Parameters parameters = current.getParameters();
            parameters.setFlashMode("off");
            current.setParameters(parameters);
            unit = Unit.INSTANCE;
        }
        // Throwing here skips the release steps, leaving any state unchanged.
        if (unit == null) {
            throw new Exception();
        }
        Camera previewing = camera;
        if (previewing != null) {
            previewing.stopPreview();
        }
        Camera releasing = camera;
        if (releasing != null) {
            releasing.release();
        }
        // Cleared so that readTorchState reports off and the next switch-on opens a fresh camera.
        camera = null;
        SurfaceTexture texture = surfaceTexture;
        if (texture != null) {
            texture.release();
        }
        surfaceTexture = null;
    }
}
