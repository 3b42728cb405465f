/*
 * One-argument action that ignores its argument, fails the owner's geo request through
 * GeoDataCommand.failWithUnavailable, and returns Unit.
 */
package app.bridge3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationDeniedAction extends Lambda implements Function1 {
    final GeoDataCommand owner;

    LocationDeniedAction(GeoDataCommand owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        GeoDataCommand.failWithUnavailable(this.owner);
        return Unit.INSTANCE;
    }
}
