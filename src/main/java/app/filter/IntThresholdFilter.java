/*
 * Accepts an Integer that is null or at least the MinValue rule's minimum; bind must run first to
 * set the key and threshold.
 */
package app.filter;

import app.rules.MinValue;
import app.validation.Validator;

import bytes.StringCodec;

public class IntThresholdFilter implements Validator<MinValue, Integer> {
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
    public boolean isValid(Integer value) {
        if(value == null)
            return true;
        // Widened to long to match the threshold's type.
        return value.longValue() >= threshold;
    }
}
