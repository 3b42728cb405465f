package com.zxy.tiny.core;

import java.io.File;

/*
 * Stand-in for the file helpers of com.zxy:tiny (not served by any Maven registry here).
 */
public final class FileKit {

    private FileKit() {
    }

    /**
     * Size of the file in bytes; 0 for a null or missing file.
     */
    public static long getSizeInBytes(File file) {
        return file == null ? 0 : file.length();
    }

    public static long getSizeInBytes(String path) {
        return path == null ? 0 : getSizeInBytes(new File(path));
    }
}
