package storage;

/**
 * The editor of the no-op storage.
 */
public final class EmptyEditor implements Editor {
    private final storage2.Storage storage;

    public EmptyEditor(storage2.Storage storage) {
        this.storage = storage;
    }
}
