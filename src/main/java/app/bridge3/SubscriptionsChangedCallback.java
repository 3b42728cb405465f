/*
 * A one-argument callback bound to a CameraPermissions owner. It ignores its argument and calls
 * the owner's onPermissionsDenied through CameraPermissions.access$onPermissionsDenied.
 */
package app.bridge3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubscriptionsChangedCallback extends Lambda implements Function1 {
    final CameraPermissions owner;

    SubscriptionsChangedCallback(CameraPermissions cameraPermissions) {
        super(1);
        this.owner = cameraPermissions;
    }

    @Override
    public final Object invoke(Object obj) {
        CameraPermissions.access$onPermissionsDenied(this.owner);
        return Unit.INSTANCE;
    }
}
