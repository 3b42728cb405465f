package app.notifications.api;

import functions.NoArgFunction;
import util.FunctionBase;

/**
 * Each call to create returns a new MainRepositoryImpl. NotificationsApiProvider uses this as its
 * API source.
 */
final class ApiFactory extends FunctionBase<MainRepositoryImpl> implements NoArgFunction<MainRepositoryImpl> {
    public static final ApiFactory instance = new ApiFactory();

    ApiFactory() {
        super(0);
    }

    @Override
    public final MainRepositoryImpl create() {
        return new MainRepositoryImpl();
    }
}
