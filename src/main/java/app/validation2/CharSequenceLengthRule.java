/*
 * Accepts a CharSequence whose length lies within a SizeRange's inclusive bounds. init must run
 * first to load the bounds and build the error message.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import bytes.StringCodec;
import check.RuleChecker;
import constraint.SizeRange;
import validator.Validator;

public class CharSequenceLengthRule implements Validator<SizeRange, CharSequence> {
    public String errorMessage;
    public int minLength;
    public int maxLength;

    @Override // validator.Validator
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Before init runs, both bounds stay 0, so only empty text would pass.
     */
    @Override // validator.Validator
    public void init(String str, SizeRange sizeRange) throws KfsValidationException {
        // If this check throws KfsValidationException, the fields keep their earlier values.
        RuleChecker.check(sizeRange);
        this.minLength = sizeRange.min();
        this.maxLength = sizeRange.max();
        this.errorMessage = StringCodec.format(sizeRange, str);
    }

    /**
     * null counts as valid. With min 2 and max 5, "abc" (length 3) passes and "" fails.
     */
    @Override // validator.Validator
    public boolean isValid(CharSequence charSequence) {
        if (charSequence == null) {
            return true;
        }
        int length = charSequence.length();
        return length >= this.minLength && length <= this.maxLength;
    }
}
