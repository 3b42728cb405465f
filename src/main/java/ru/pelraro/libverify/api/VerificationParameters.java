/*
 * Optional verification settings built with chained setters, each returning this. Both fields
 * start null, a getter returns null until its setter is called, and passing null resets a value.
 */
package ru.pelraro.libverify.api;

import ru.pelraro.verify.core.utils.Gsonable;

public class VerificationParameters implements Gsonable {
    private String externalId = null;
    private Boolean isCallUIEnabled = null;

    public Boolean getIsCallUIEnabled() {
        return isCallUIEnabled;
    }
    public String getExternalId() {
        return this.externalId;
    }

    public VerificationParameters setIsCallUIEnabled(final Boolean isCallUIEnabled) {
        this.isCallUIEnabled = isCallUIEnabled;
        return this;
    }

    public VerificationParameters setExternalId(final String externalId) {
        this.externalId = externalId;
        return this;
    }
}
