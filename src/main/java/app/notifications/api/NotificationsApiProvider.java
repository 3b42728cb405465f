/*
 * Holds one NotificationsApi, created by ApiFactory on the first getApi call and then reused by
 * every later call.
 */
package app.notifications.api;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationsApiProvider {
    public static final NotificationsApiProvider instance = new NotificationsApiProvider();

    private static final Lazy apiHolder = LazyKt.lazy(ApiFactory.instance);

    private NotificationsApiProvider() {
    }

    public final NotificationsApi getApi() {
        return (NotificationsApi) apiHolder.getValue();
    }
}
