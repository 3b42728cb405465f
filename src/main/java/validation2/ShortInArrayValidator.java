/*
 * Checks that a Short is one of the annotation's intArr values. init must run first, null passes,
 * and the message is built as in the other array validators.
 */
package validation2;

import bytes.StringCodec;
import constraint.ValidationSpec;
import validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortInArrayValidator implements Validator<ValidationSpec, Short> {
    public List<Integer> values;
    public String msg;

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public void init(String fieldName, ValidationSpec annotation) {
        values = new ArrayList<>();
        for (int item : annotation.intArr()) {
            values.add(item);
        }
        msg = StringCodec.transform(annotation.message(), fieldName + " must in intArr:" + Arrays.toString(annotation.intArr()));
    }

    @Override
    public boolean isValid(Short value) {
        if (value == null)
            return true;
        // The short is widened to an Integer before the lookup, because a boxed Short never equals
        // an Integer. For example, a short 7 matches an intArr of {7}.
        return values.contains(Integer.valueOf(value));
    }
}
