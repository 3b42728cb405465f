package io;

/**
 * Whether phone verification goes through the libverify module: enabled lets the SDK use it,
 * forced makes it the only way. Both are off until the host turns them on.
 */
public final class LibverifyFlags {
    private static volatile boolean libverifyEnabled;
    private static volatile boolean libverifyForced;

    private LibverifyFlags() {
    }

    public static boolean isLibverifyEnabled() {
        return libverifyEnabled;
    }

    public static void setLibverifyEnabled(boolean enabled) {
        libverifyEnabled = enabled;
    }

    public static boolean isLibverifyForced() {
        return libverifyForced;
    }

    public static void setLibverifyForced(boolean forced) {
        libverifyForced = forced;
    }
}
