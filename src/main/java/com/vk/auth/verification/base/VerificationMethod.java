/*
 * Verification channels, each tied to the lowercase string getValue returns; e.g. CALL_UI gives
 * "callui".
 */
package com.vk.auth.verification.base;

public enum VerificationMethod {
    SMS("sms"),
    CALL("call"),
    CALL_UI("callui"),
    IVR("ivr"),
    APP("app");
    private final String value;
    VerificationMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
