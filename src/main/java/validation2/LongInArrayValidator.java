/*
 * Checks that a Long is one of the annotation's intArr values, widened to long. init must run
 * first. Null passes, and the message is built as in the other array validators.
 */
package validation2;

import bytes.StringCodec;
import constraint.ValidationSpec;
import validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongInArrayValidator implements Validator<ValidationSpec, Long> {
    public List<Long> values;
    public String msg;

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public void init(String fieldName, ValidationSpec annotation) {
        values = new ArrayList<>();
        for (int item : annotation.intArr()) {
            // Only values inside the int range can ever match. For example, 5L matches an intArr
            // of {5}, but 3000000000L cannot match anything.
            values.add((long) item);
        }
        msg = StringCodec.transform(annotation.message(), fieldName + " must in intArr:" + Arrays.toString(annotation.intArr()));
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null)
            return true;
        return values.contains(value);
    }
}
