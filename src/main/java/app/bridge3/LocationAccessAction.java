/*
 * No-argument action that, when run, emits a PermissionsGrantedEvent on SharedSubject carrying the
 * owner's request id and the location permission key. It then runs
 * GeoDataCommand.checkGeoPermission again with the two flags captured at construction. Because the
 * event is emitted before the check, listeners hear of the grant first.
 */
package app.bridge3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.events.SharedSubject;

import com.vk.superapp.browser.utils.PermissionsGrantedEvent;

final class LocationAccessAction extends Lambda implements Function0 {
    final GeoDataCommand owner;
    final boolean showDialog;
    final boolean requestPermission;

    LocationAccessAction(GeoDataCommand owner, boolean showDialog, boolean requestPermission) {
        super(0);
        this.owner = owner;
        this.showDialog = showDialog;
        this.requestPermission = requestPermission;
    }

    @Override
    public final Object invoke() {
        GeoDataCommand owner = this.owner;
        SharedSubject.getInstance().emit(new PermissionsGrantedEvent(GeoDataCommand.getRequestId(owner),
                kotlin.collections.CollectionsKt.listOf(PermissionsGrantedEvent.Permission.LOCATION.getKey())));
        GeoDataCommand.checkGeoPermission(owner, this.showDialog, this.requestPermission);
        return Unit.INSTANCE;
    }
}
