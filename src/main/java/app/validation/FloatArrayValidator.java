/*
 * Validates float arrays by length alone, under a key that init resolves through StringCodec from
 * its string and context.
 */
package app.validation;

import bytes.StringCodec;
import appcontext.AppContext;
import validators.Validator;

public class FloatArrayValidator implements Validator<AppContext, float[]> {
    public String key;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void init(String s, AppContext appContext) {
        key = StringCodec.resolveKey(appContext, s);

    }

    @Override
    public boolean isValid(float[] values) {
        // Null returns true, length 0 returns false, and a one-element array returns true.
        if (values == null) return true;
        if (values.length <= 0) return false;
        return true;
    }
}
