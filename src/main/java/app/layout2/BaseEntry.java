/*
 * Abstract list entry with a count and a timestamp, both starting at zero, that subclasses
 * complete with a state and clip identifiers.
 */
package app.layout2;

import entries.EntryState;

public abstract class BaseEntry extends FlaggedItem {
    private int count;
    private long timestamp;

    public final int getCount() {
        return this.count;
    }

    public abstract EntryState getState();

    public abstract long getClipId();

    public abstract long getClipOwnerId();

    public final long getTimestamp() {
        return this.timestamp;
    }

    protected BaseEntry() {
        super(0, null, false, false);
    }
}
