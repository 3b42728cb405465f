/*
 * Checks that an Integer is one of the annotation's intArr values. init must run before isValid
 * and getMessage: it copies intArr into a list and builds the message with StringCodec.transform.
 * That method gets the annotation's message and a default text naming the field and the allowed
 * values. A null value always passes.
 */
package validation2;

import bytes.StringCodec;
import constraint.ValidationSpec;
import validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntInArrayValidator implements Validator<ValidationSpec, Integer> {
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
    public boolean isValid(Integer value) {
        if (value == null)
            return true;
        // Matching uses Integer.equals, so an empty intArr rejects every non-null value.
        return values.contains(value);
    }
}
