package app.provider2;

import android.os.Looper;

import androidx.annotation.NonNull;

import app.logging2.ErrorLogger;
import app.provider.ClientProvider;

import okhttp3.OkHttpClient;

/**
 * Передаёт в builder значение, полученное от провайдера, вместе с самим провайдером.
 * Не должен вызываться из главного потока.
 * */
public final class ProviderBinder {
    @NonNull
    public static final OkHttpClient.Builder attachProvider(@NonNull OkHttpClient.Builder builder, @NonNull ClientProvider provider) {
        // On the main thread this only logs, and execution continues anyway.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ErrorLogger.logError("error! don't call from main thread!");
        }
        try {
            // If provide throws, the exception is logged and the builder is still returned.
            builder.sslSocketFactory(provider.provide(), provider);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return builder;
    }
}
