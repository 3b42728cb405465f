package common;

/**
 * State of a notify message logic that is kept in storage; the timestamp orders the stored
 * entries.
 */
public interface StoredLogic {
    long getTimestamp();
}
