package app.concurrent;

/**
 * Something that can be locked and unlocked, as a lock is.
 */
public interface Lockable {
    void lock();

    void unlock();
}
