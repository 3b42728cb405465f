package com.bellalor.core.util;

import android.content.Context;

import java.io.File;

/**
 * Device-side housekeeping for the signed-in user's data.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Deletes everything in the app's internal cache folder (cached responses, temporary photos),
     * so nothing of the previous user is left after logout. The folder itself stays.
     */
    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
