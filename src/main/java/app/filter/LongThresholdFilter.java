/*
 * Accepts a Long that is null or at least the MinValue rule's minimum; bind must run first, since
 * the threshold stays 0 until then.
 */
package app.filter;

import app.rules.MinValue;
import app.validation.Validator;

import bytes.StringCodec;

public class LongThresholdFilter implements Validator<MinValue, Long> {
    public String key;
    public long threshold;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void bind(String key, MinValue ruleData) {
        this.key = StringCodec.keyFor(ruleData, key);
        this.threshold = ruleData.value();
    }

    @Override
    public boolean isValid(Long value) {
        if(value == null)
            return true;
        // The long threshold is boxed to a Long for compareTo.
        return value.compareTo(threshold) >= 0;
    }
}
