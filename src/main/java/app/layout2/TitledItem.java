/*
 * ModelItem with a name and a URL, neither set in this class; getTitle returns the name.
 */
package app.layout2;

public final class TitledItem extends ModelItem {
    private String name;
    private String url;

    protected TitledItem() {
        super(0, null, null);
    }

    @Override // app.layout2.ModelItem
    public String getTitle() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }
}
