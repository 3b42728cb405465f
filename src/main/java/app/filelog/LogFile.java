/*
 * Keeps one log file on disk with an append stream into it, plus a size limit in bytes compared
 * against the file's current length. The constructor opens the stream at once. open() recreates
 * the file if it has vanished and makes sure a stream exists. reset() empties a non-empty file and
 * swaps in a fresh stream.
 */
package app.filelog;

import app.cache3.FileManager;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class LogFile {

    private final int maxSize;
    private final FileManager fileManager;
    private FileOutputStream stream;

    private final File file;
    public LogFile(String filePath, int fileMaxSize, FileManager manager) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(manager, "fileManager");

        this.maxSize = fileMaxSize;
        this.fileManager = manager;
        this.file = new File(filePath);
        open();
    }


    public final FileOutputStream getStream() {
        return this.stream;
    }

    public final boolean isOverLimit() {
        // Strictly greater, so a file of exactly maxSize bytes still counts as within the limit.
        return this.file.length() > this.maxSize;
    }

    public final boolean isEmpty() {
        return this.file.length() == 0;
    }

    public final File getFile() {
        return this.file;
    }

    // Recreates a missing file and reopens its stream
    public final void open() {
        if (!this.file.exists()) {
            this.fileManager.createFileSafely(this.file);
            // Any stream still open belongs to the vanished file, so it is closed before a new
            // append stream replaces it.
            FileOutputStream fileOutputStream = this.stream;
            if (fileOutputStream != null) {
                this.fileManager.closeQuietly(fileOutputStream);
            }
            this.stream = this.fileManager.openOutputStream(this.file, true);
        } else if (this.stream == null) {
            this.stream = this.fileManager.openOutputStream(this.file, true);
        }
    }

    public final void reset() {
        if (this.file.length() > 0) {
            this.fileManager.recreateFile(this.file);
            FileOutputStream fileOutputStream = this.stream;
            if (fileOutputStream != null) {
                this.fileManager.closeQuietly(fileOutputStream);
            }
            // false opens without append, so writing starts from the beginning of the recreated
            // file; an already empty file keeps its current stream untouched.
            this.stream = fileManager.openOutputStream(this.file, false);
        }
    }
}
