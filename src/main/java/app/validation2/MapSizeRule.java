/*
 * Accepts a Map whose entry count lies within a SizeRange's inclusive bounds. init must run first
 * to load the bounds and build the error message.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import bytes.StringCodec;
import check.RuleChecker;
import constraint.SizeRange;
import validator.Validator;

import java.util.Map;

public class MapSizeRule implements Validator<SizeRange, Map> {
    public String errorMessage;
    public int minSize;
    public int maxSize;

    @Override // validator.Validator
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Until init runs, both bounds stay 0, so only an empty map passes.
     */
    @Override // validator.Validator
    public void init(String str, SizeRange sizeRange) throws KfsValidationException {
        // If this check throws KfsValidationException, the fields keep their earlier values.
        RuleChecker.check(sizeRange);
        this.minSize = sizeRange.min();
        this.maxSize = sizeRange.max();
        this.errorMessage = StringCodec.format(sizeRange, str);
    }

    /**
     * null is accepted. With min 1 and max 2, a map with three entries fails.
     */
    @Override // validator.Validator
    public boolean isValid(Map map) {
        if (map == null) {
            return true;
        }
        int size = map.size();
        return size >= this.minSize && size <= this.maxSize;
    }
}
