/*
 * ModelItem carrying a JSONObject that starts null and has no setter in this class.
 */
package app.layout2;

import org.json.JSONObject;

public final class JsonItem extends ModelItem {
    private JSONObject json;

    public final JSONObject getJson() {
        return this.json;
    }

    protected JsonItem() {
        super(0, null, null);
    }
}
