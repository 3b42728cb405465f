package com.vk.superapp.api.dto.auth;

import org.json.JSONObject;

/**
 * The answer of auth.validatePhoneCheck: which phone validation the account needs
 * (validationType), the validation session id and the masked phone it would go to.
 */
public final class VkAuthValidatePhoneCheckResponse {

    private final int validationType;
    private final String sid;
    private final String phoneMask;

    public VkAuthValidatePhoneCheckResponse(int validationType, String sid, String phoneMask) {
        this.validationType = validationType;
        this.sid = sid;
        this.phoneMask = phoneMask;
    }

    /**
     * Reads the "response" object of the method; a missing sid or mask reads as an empty string.
     */
    public static VkAuthValidatePhoneCheckResponse parse(JSONObject json) {
        return new VkAuthValidatePhoneCheckResponse(json.optInt("validation_type", -1), json.optString("sid"), json.optString("phone_mask"));
    }

    public int getValidationType() {
        return validationType;
    }

    public String getSid() {
        return sid;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    @Override
    public String toString() {
        return "VkAuthValidatePhoneCheckResponse(validationType=" + validationType + ", sid=" + sid + ", phoneMask=" + phoneMask + ")";
    }
}
