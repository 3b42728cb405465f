package app.device;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

/**
 * What the user has let the open mini app have: nothing until the user allows it in a feature's
 * prompt, then kept while the browser shows the app.
 */
public final class AppPermissions implements PermissionChecker {
    private final Set<PermissionType> granted = Collections.synchronizedSet(EnumSet.noneOf(PermissionType.class));

    @Override
    public boolean isGranted(PermissionType permissionType) {
        return granted.contains(permissionType);
    }

    /** The user allowed it in the prompt: it is granted from now on. */
    @Override
    public Observable<Boolean> observeGranted(PermissionType permissionType) {
        return Observable.fromCallable(() -> {
            granted.add(permissionType);
            return true;
        });
    }
}
