/*
 * A no-argument callback bound to a CameraPermissions owner. When invoked, it posts a camera
 * permission request with the owner's context on the event bus. It then sets the UI router's
 * orientation to the owner's orientation.
 */
package app.bridge3;

import com.vk.superapp.browser.utils.PermissionRequest;

import app.events.EventBus;
import app.superapp.api.AppServices;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraPermissionAction extends Lambda implements Function0 {
    final CameraPermissions owner;

    CameraPermissionAction(CameraPermissions cameraPermissions) {
        super(0);
        this.owner = cameraPermissions;
    }

    @Override
    public final Object invoke() {
        EventBus.getInstance().post(new PermissionRequest(CameraPermissions.access$getContext(this.owner), CollectionsKt.listOf(PermissionRequest.Permission.CAMERA.getKey())));
        AppServices.getUiRouter().setOrientation(CameraPermissions.access$getOrientation(this.owner));
        return Unit.INSTANCE;
    }
}
