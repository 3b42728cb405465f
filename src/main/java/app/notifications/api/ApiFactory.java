package app.notifications.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke returns a new MainRepositoryImpl. NotificationsApiProvider uses this as its
 * API source.
 */
final class ApiFactory extends Lambda<MainRepositoryImpl> implements Function0<MainRepositoryImpl> {
    public static final ApiFactory instance = new ApiFactory();

    ApiFactory() {
        super(0);
    }

    @Override
    public final MainRepositoryImpl invoke() {
        return new MainRepositoryImpl();
    }
}
