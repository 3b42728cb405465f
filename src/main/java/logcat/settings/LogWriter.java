/*
 * A LogWriter keeps its settings for life; only the output writer changes, opened on the first
 * println and kept open after that. println and archive both lock the instance, so a copy never
 * starts while a line is half written, and archive flushes that writer before it reads the file.
 * Without FileSettings both do nothing: println drops the line and archive returns false. The
 * logcat, chunk and preference settings are only held here and handed out through the getters.
 */
package logcat.settings;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.logging2.ErrorLogger;
import kotlin.jvm.functions.Function0;

/**
 * File side of the logger: appends the records to the log file that FileSettings names and packs
 * that file into the archive (zipped when compress is set). Built with LogWriter.Builder.
 */
public final class LogWriter {

    private final Function0<?> headerProvider;
    private final boolean compress;
    private final boolean flushOnWrite;
    private final FileSettings fileSettings;
    private final LogcatSettings logcatSettings;
    private final ChunkSettings chunkSettings;
    private final boolean reportErrors;
    private final SharedPreferences preferences;
    /**
     * Opened lazily in append mode by println and not closed here; archive flushes it but copies
     * from the file on disk.
     */
    private Writer out;

    private LogWriter(Builder builder) {
        this.headerProvider = builder.headerProvider;
        this.compress = builder.compress;
        this.flushOnWrite = builder.flushOnWrite;
        this.fileSettings = builder.fileSettings;
        this.logcatSettings = builder.logcatSettings;
        this.chunkSettings = builder.chunkSettings;
        this.reportErrors = builder.reportErrors;
        this.preferences = builder.preferences;
    }

    public FileSettings getFileSettings() {
        return fileSettings;
    }

    public LogcatSettings getLogcatSettings() {
        return logcatSettings;
    }

    public ChunkSettings getChunkSettings() {
        return chunkSettings;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Null when the writer was built without FileSettings.
     */
    public String getArchivePath() {
        return fileSettings == null ? null : FileSettings.Companion.getArchiveFile(fileSettings).getAbsolutePath();
    }

    public synchronized void println(ErrorLogger.Level level, String tag, String message) {
        if (fileSettings == null) {
            return;
        }
        try {
            // The file and any missing parent directories are made on the first line, and append
            // mode keeps whatever the file already holds.
            if (out == null) {
                File file = new File(FileSettings.Companion.getFilePath(fileSettings));
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                out = new FileWriter(file, true);
            }
            // Each record is one line of tab-separated fields: the time to the millisecond in the
            // device's time zone, the level name in upper case, the tag and the message; a message
            // with line breaks spans several lines.
            String time = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.US).format(new Date());
            out.write(time + "\t" + level.name().toUpperCase(Locale.US) + "\t" + tag + "\t" + message + "\n");
            // Without flushOnWrite, lines can wait in the writer's buffer until a later flush,
            // such as the one archive does.
            if (flushOnWrite) {
                out.flush();
            }
        } catch (IOException e) {
            // A failed write is dropped so that logging does not throw; it reaches
            // android.util.Log only when reportErrors is set.
            if (reportErrors) {
                android.util.Log.w("LogWriter", "write failed", e);
            }
        }
    }

    /** Packs the current log file into the archive; false when there is nothing or it fails. */
    public synchronized boolean archive() {
        if (fileSettings == null) {
            return false;
        }
        File log = new File(FileSettings.Companion.getFilePath(fileSettings));
        File archive = FileSettings.Companion.getArchiveFile(fileSettings);
        try {
            // Flush first so that lines still buffered in out are part of the copy.
            if (out != null) {
                out.flush();
            }
            if (!log.exists()) {
                return false;
            }
            // The archive file is overwritten each time, and the log itself is left as it is, so
            // later lines keep going to the same file.
            try (InputStream in = new FileInputStream(log); FileOutputStream fos = new FileOutputStream(archive)) {
                byte[] buf = new byte[8192];
                int n;
                if (compress) {
                    try (ZipOutputStream zip = new ZipOutputStream(fos)) {
                        // The zip holds a single entry named after the log file.
                        zip.putNextEntry(new ZipEntry(log.getName()));
                        while ((n = in.read(buf)) > 0) {
                            zip.write(buf, 0, n);
                        }
                        zip.closeEntry();
                    }
                } else {
                    while ((n = in.read(buf)) > 0) {
                        fos.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unset options default to false or null; in particular, without setFileSettings the built
     * writer writes and archives nothing.
     */
    public static final class Builder {
        private final Function0<?> headerProvider;
        private boolean compress;
        private boolean flushOnWrite;
        private FileSettings fileSettings;
        private LogcatSettings logcatSettings;
        private ChunkSettings chunkSettings;
        private boolean reportErrors;
        private SharedPreferences preferences;

        public Builder(Function0<?> headerProvider) {
            this.headerProvider = headerProvider;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setFlushOnWrite(boolean flushOnWrite) {
            this.flushOnWrite = flushOnWrite;
            return this;
        }

        public Builder setFileSettings(FileSettings fileSettings) {
            this.fileSettings = fileSettings;
            return this;
        }

        public Builder setLogcatSettings(LogcatSettings logcatSettings) {
            this.logcatSettings = logcatSettings;
            return this;
        }

        public Builder setChunkSettings(ChunkSettings chunkSettings) {
            this.chunkSettings = chunkSettings;
            return this;
        }

        public Builder setReportErrors(boolean reportErrors) {
            this.reportErrors = reportErrors;
            return this;
        }

        public Builder setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public LogWriter build() {
            return new LogWriter(this);
        }
    }
}
