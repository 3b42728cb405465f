/*
 * Writes to the Android log at the level's priority, using EMPTY_MSG for a null message.
 */
package app.logging4;

import android.util.Log;

import app.logging2.ErrorLogger;

public class AndroidLogger extends BaseLogger {

    @Override
    public void println(ErrorLogger.Level type, String tag, String message, boolean printStackTrace) {
        Log.println(type.getPriority(), tag, message == null ? "EMPTY_MSG" : message);
    }

}
