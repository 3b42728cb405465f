package logging;

import android.content.Context;

import com.bellalor.core.App;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Second destination of Logger2's records: appends them to logs/app.log in the app's files
 * directory, so that a log can be collected from the device. The file is started over once it
 * grows past MAX_SIZE. Records made before App.onCreate are dropped.
 */
public final class LogSink {

    private static final long MAX_SIZE = 1024 * 1024;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    private LogSink() {
    }

    public static void debug(String tag, String message) {
        write("D", tag, message, null);
    }

    public static void info(String tag, String message) {
        write("I", tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        write("E", tag, message, t);
    }

    public static void exception(Throwable t) {
        write("E", "Exception", String.valueOf(t), t);
    }

    private static synchronized void write(String level, String tag, String message, Throwable t) {
        Context context = App.getInstance();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "logs");
        File file = new File(dir, "app.log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        boolean append = file.length() < MAX_SIZE;
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, append))) {
            writer.println(TIME.format(new Date()) + " " + level + "/" + tag + ": " + message);
            if (t != null) {
                t.printStackTrace(writer);
            }
        } catch (Exception ignored) {
            // Logging must never fail the caller.
        }
    }
}
