package app.filelog;

import app.cache3.FileManager;

import java.io.File;

import d20.h_2;

/**
 * Task that only deletes the log file. Write and flush do nothing, and it always reports itself
 * inactive.
 */
public final class FileDeleteTask extends FileTask {
    public FileDeleteTask(FileManager manager) {
        super(manager);
        h_2.f(manager, "manager");
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void write(String msg, boolean forceSync) {
        h_2.f(msg, "msg");
    }

    @Override
    protected void clear() {
        // Deletion runs on the executor, so clear() returns before the file is gone.
        getExecutor().execute(() -> deleteFileLocked(this));
    }

    private static void deleteFileLocked(FileDeleteTask this$0) {
        h_2.f(this$0, "this$0");
        // Holds the shared lock so the deletion cannot overlap other work guarded by the same
        // lock.
        synchronized (this$0.getLock()) {
            this$0.getFileManager().deleteFile(new File(this$0.getFilePath()));
        }
    }
}
