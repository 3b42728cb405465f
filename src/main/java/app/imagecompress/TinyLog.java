/*
 * Writes a message to Logcat at error level under the tag "tiny", but only in debug mode.
 */
package app.imagecompress;

import android.util.Log;

import tiny.Tiny;

public final class TinyLog {

    public static void log(String content) {
        if (!Tiny.getInstance().isDebug()) {
            return;
        }
        Log.e("tiny", content);
    }
}
