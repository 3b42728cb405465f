/*
 * Immutable value object grouping a user id, an integer pin, card data and a phone number, with
 * null checks on every reference field. Only the phone and user id have getters; the pin and card
 * data are used only in equals, hashCode and toString.
 */
package auth.base;

import com.vk.dto.common.id.UserId;

import app.checkout.VkFullCardData;

import kotlin.jvm.internal.Intrinsics;

public final class DummyUser {
    private final UserId vkId;
    /**
     * Primitive, so it needs no null check and equals compares it with ==.
     */
    private final int pin;
    private final VkFullCardData cardData;
    private final String phone;

    public DummyUser(UserId vkId, int pin, VkFullCardData cardData, String phone) {
        Intrinsics.checkNotNullParameter(vkId, "vkId");
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.vkId = vkId;
        this.pin = pin;
        this.cardData = cardData;
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final UserId getVkId() {
        return this.vkId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof DummyUser)) {
            return false;
        }
        DummyUser welleZaDummyUser = (DummyUser) object;

        if (!Intrinsics.areEqual(this.vkId, welleZaDummyUser.vkId)) {
            return false;
        }
        if (this.pin != welleZaDummyUser.pin) {
            return false;
        }

        if (!Intrinsics.areEqual(this.cardData, welleZaDummyUser.cardData)) {
            return false;
        }
        return Intrinsics.areEqual(this.phone, welleZaDummyUser.phone);
    }

    @Override
    public int hashCode() {
        // Chains each field as the running hash times 31 plus the next field's hash, in
        // constructor order, covering the four fields that equals compares.
        return (((((this.vkId.hashCode() * 31) + this.pin) * 31) + this.cardData.hashCode()) * 31) + this.phone.hashCode();
    }

    @Override
    public String toString() {
        UserId vKID = this.vkId;
        int pin = this.pin;
        VkFullCardData vkFullCardData = this.cardData;
        String string = this.phone;

        // Prints every field, the pin and card data included.
        return "DummyUser(vkId=" + vKID + ", pin=" + pin + ", cardData=" + vkFullCardData + ", phone=" + string + ')';
    }
}
