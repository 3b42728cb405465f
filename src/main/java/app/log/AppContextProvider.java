/*
 * Zero-argument function object that returns the application context stored in LogManager, read
 * afresh on each call.
 */
package app.log;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppContextProvider extends Lambda<Context> implements Function0<Context> {
    public static final AppContextProvider instance = new AppContextProvider();

    AppContextProvider() {
        super(0);
    }

    @Override
    public Context invoke() {
        // Returns null until LogManager.initialize has run.
        return LogManager.getAppContext();
    }
}
