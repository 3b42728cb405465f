package notify.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import app.notify.PlatformManager;
import app.platform.PlatformConfig;

/**
 * Для получения нужного {@link PlatformManager}
 */
public class PlatformManagerResolver {

    public static List<PlatformManager> platformManagers;

    /**
     * Returns null when getInstance returns null or any caught reflection error occurs; invoke
     * gets null because the method is static.
     */
    @Nullable
    public static PlatformManager resolveInstance(String className) {
        try {
            Class<?> c = Class.forName(className);
            Method m = c.getMethod("getInstance");
            Object obj = m.invoke(null);
            if (obj != null) {
                return (PlatformManager) obj;
            }
        } catch (InvocationTargetException | NoSuchMethodException |
                 IllegalAccessException | ClassNotFoundException e) {
            // The failure goes both to standard error and to Logger2 with the class name.
            e.printStackTrace();
            Logger2.error("PlatformManagerResolver", "Get " + className + " failed", e);
        }
        return null;
    }

    /**
     * getPushToken returns null here, so resolveServerId moves on to its next source when this
     * manager is in use.
     */
    public static final class NoOpPlatformManager implements PlatformManager {

        @Nullable
        @Override
        public String getAdvertisingId(@NonNull Context context) throws IOException {
            return null;
        }

        @Override
        public boolean isAvailable(@NonNull Context context) {
            return false;
        }

        @Nullable
        @Override
        public String getErrorMessage(@NonNull Context context) {
            return null;
        }

        @Nullable
        @Override
        public String getPushToken(@NonNull Context context) {
            return null;
        }

        /**
         * The callback is never invoked, so a caller waiting on it gets no result.
         */
        @Override
        public void requestPushToken(@NonNull Context context, @NonNull String serverId, @NonNull ResultCallback<String> callback) {
        }

        @Override
        public void enableMessageService(@NonNull Context context) {
        }

        /**
         * The name "unknown" marks that no platform was found.
         */
        @NonNull
        @Override
        public String getName() {
            return "unknown";
        }

        @NonNull
        @Override
        public PlatformConfig getConfig() {
            // No platform, so no settings.
            return new PlatformConfig() {
            };
        }
    }
}
