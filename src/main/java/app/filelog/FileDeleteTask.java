/*
 * A FileTask that never writes or flushes and always reports itself inactive; its only effect is
 * that clear() deletes the task's file on the executor thread while holding the task's lock.
 */
package app.filelog;

import app.cache3.FileManager;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileDeleteTask extends FileTask {
    public FileDeleteTask(FileManager manager) {
        super(manager);
        Intrinsics.checkNotNullParameter(manager, "manager");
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
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    protected void clear() {
        getExecutor().execute(() -> deleteFileLocked(this));
    }

    /**
     * Runs later on the executor, not in clear() itself; holding getLock() keeps the deletion from
     * overlapping any other code synchronized on that same lock.
     */
    private static void deleteFileLocked(FileDeleteTask this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        synchronized (this$0.getLock()) {
            this$0.getFileManager().deleteFile(new File(this$0.getFilePath()));
        }
    }
}
