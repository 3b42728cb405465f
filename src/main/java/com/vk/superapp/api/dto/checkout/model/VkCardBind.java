/*
 * Reads one bound card from a JSON object in its constructor and exposes its four strings. Each
 * field comes from optString, which gives an empty string for a missing key rather than null, and
 * equals relies on that when it calls equals on each field. equals and hashCode use the same four
 * fields, so two cards read from identical JSON objects are equal and hash alike.
 */
package com.vk.superapp.api.dto.checkout.model;

import org.json.JSONObject;

/**
 * A card bound to the user's wallet, as the card list answer gives it.
 */
public final class VkCardBind {
    private final String id;
    private final String number;
    private final String expireDate;
    private final String type;

    /**
     * json must not be null: the constructor reads from it at once and throws otherwise.
     */
    public VkCardBind(JSONObject json) {
        this.id = json.optString("id");
        this.number = json.optString("number");
        this.expireDate = json.optString("expire_date");
        this.type = json.optString("type");
    }

    public String getId() {
        return this.id;
    }

    public String getNumber() {
        return this.number;
    }

    public String getExpireDate() {
        return this.expireDate;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkCardBind)) {
            return false;
        }
        VkCardBind that = (VkCardBind) other;
        return this.id.equals(that.id) && this.number.equals(that.number)
                && this.expireDate.equals(that.expireDate) && this.type.equals(that.type);
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the same four fields that equals compares, in the same order.
        return java.util.Objects.hash(this.id, this.number, this.expireDate, this.type);
    }

    @Override
    public String toString() {
        return "VkCardBind(id=" + this.id + ", number=" + this.number + ", expireDate=" + this.expireDate + ", type=" + this.type + ")";
    }
}
