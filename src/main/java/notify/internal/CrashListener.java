/*
 * Receives failures forwarded by NotifyCore's handlers; the thread may be null.
 */
package notify.internal;

public interface CrashListener {
    void uncaughtException(Thread thread, Throwable t);
}
