package storage;

/**
 * The editor of a feature storage, handed out by storage2.Storage.getEditor().
 */
public interface Editor {
}
