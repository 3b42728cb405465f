/*
 * Checks that a character sequence, when one is given, has at least one character; setValue stores
 * the StringCodec.decode result for the model and raw string, which getValue then returns.
 */
package app.check;

import bytes.StringCodec;
import model.MapHandle;
import validation.Validator;

public class StringField implements Validator<MapHandle, CharSequence> {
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
    public boolean isValid(CharSequence value) {
        return value == null || value.length() > 0;
    }

}
