/*
 * Checks that a String is one of the annotation's strArr values using case-sensitive equals. Null
 * passes. init must run before isValid, and the message is built through StringCodec.transform.
 */
package validation2;

import bytes.StringCodec;
import constraint.ValidationSpec;
import validator.Validator;

import java.util.Arrays;
import java.util.List;

public class StringInArrayValidator implements Validator<ValidationSpec, String> {
    public List<String> values;
    public String msg;

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public void init(String fieldName, ValidationSpec annotation) {
        // Arrays.asList gives a fixed-size list view over the strArr array.
        values = Arrays.asList(annotation.strArr());
        msg = annotation.message();
        msg = StringCodec.transform(annotation.message(), fieldName + " must in strArr:" + Arrays.toString(annotation.strArr()));
    }

    @Override
    public boolean isValid(String value) {
        if (value == null)
            return true;
        return values.contains(value);
    }
}
