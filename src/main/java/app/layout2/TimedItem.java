/*
 * ModelItem with a name, count and timestamp, none of which are set in this class. getTitle
 * returns the name, so it stays null until the name is assigned.
 */
package app.layout2;

public final class TimedItem extends ModelItem {
    private int count;
    private String name;
    private long timestamp;

    protected TimedItem() {
        super(0, null, null);
    }

    @Override // app.layout2.ModelItem
    public String getTitle() {
        return this.name;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
