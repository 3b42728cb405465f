package app.log;

import android.content.Context;

import c20.a_2;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the context stored by LogManager.initialize, which is null before that call.
 */
final class AppContextProvider extends j_2 implements a_2<Context> {
    public static final AppContextProvider instance = new AppContextProvider();

    AppContextProvider() {
        super(0);
    }

    @Override
    public Context y() {
        return LogManager.getAppContext();
    }
}
