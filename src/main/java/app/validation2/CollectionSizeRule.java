/*
 * Accepts a Collection whose element count lies within a SizeRange's inclusive bounds. init must
 * run first to load the bounds and build the error message.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import bytes.StringCodec;
import check.RuleChecker;
import constraint.SizeRange;
import validator.Validator;

import java.util.Collection;

public class CollectionSizeRule implements Validator<SizeRange, Collection> {
    public String errorMessage;
    public int minSize;
    public int maxSize;

    @Override // validator.Validator
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Until init runs, both bounds stay 0, so only an empty collection passes.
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
     * null is accepted. With min 1 and max 3, a two-element list passes and an empty one fails.
     */
    @Override // validator.Validator
    public boolean isValid(Collection collection) {
        if (collection == null) {
            return true;
        }
        int size = collection.size();
        return size >= this.minSize && size <= this.maxSize;
    }
}
