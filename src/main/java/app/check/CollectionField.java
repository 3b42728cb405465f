/*
 * Checks that a collection, when one is given, holds at least one element, and keeps a string that
 * setValue passes through StringCodec.decode with the MapHandle model.
 */
package app.check;

import bytes.StringCodec;
import model.MapHandle;
import validation.Validator;

import java.util.Collection;

public class CollectionField implements Validator<MapHandle, Collection> {
    public String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value, MapHandle model) {
        this.value = StringCodec.decode(model,value);
    }

    // A missing value passes; only an empty one fails.
    @Override
    public boolean isValid(Collection value) {
        return value == null || value.size() > 0;
    }

}
