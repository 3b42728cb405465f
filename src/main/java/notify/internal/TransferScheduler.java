/*
 * Reports and schedules a transfer state for each tag, direction and transport. NotifyCore's
 * NetworkSettings starts without one.
 */
package notify.internal;

public interface TransferScheduler {
    TransferState getState(int tag, Direction direction, int transport);

    void schedule(int tag, Direction direction, int transport);

    public static enum TransferState {
        ENABLED,
        DISABLED;
    }

    public static enum Direction {
        UPLOAD,
        DOWNLOAD;
    }
}
