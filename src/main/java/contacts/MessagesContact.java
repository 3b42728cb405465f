/*
 * Holds one contact record that Gson fills from the JSON keys named in each @SerializedName, and
 * gives it value semantics. equals, hashCode and toString all cover the same ten fields, so two
 * contacts with identical field values compare equal, hash alike and print alike. A null string or
 * null userId counts as equal to another null and adds 0 to the hash, which keeps equals and
 * hashCode consistent when fields are missing from the JSON.
 */
package contacts;

import com.vk.dto.common.id.UserId;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesContact {

    @SerializedName("can_write")
    private boolean canWrite;

    @SerializedName("device_local_id")
    private String deviceLocalId;

    @SerializedName("id")
    private int id;

    @SerializedName("last_seen_status")
    private String lastSeenStatus;

    @SerializedName("local_name")
    private String localName;

    @SerializedName("local_phone")
    private String localPhone;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    /**
     * UserId takes part in equality and hashing through its own equals and hashCode, so its
     * semantics decide whether two contacts match.
     */
    @SerializedName("user_id")
    private UserId userId;

    @SerializedName("photo_50")
    private String photo50;

    /**
     * Intrinsics.areEqual treats two nulls as equal and null against non-null as unequal. The
     * checks stop at the first mismatch, and their order does not change the result.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessagesContact)) {
            return false;
        }

        MessagesContact otherContact = (MessagesContact) other;

        if (this.id != otherContact.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, otherContact.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, otherContact.phone)) {
            return false;
        }
        if (this.canWrite != otherContact.canWrite) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceLocalId, otherContact.deviceLocalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localName, otherContact.localName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localPhone, otherContact.localPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, otherContact.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSeenStatus, otherContact.lastSeenStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo50, otherContact.photo50)) {
            return false;
        }

        return true;
    }

    /**
     * Folds the fields with the 31 multiplier in the same order equals checks them, so equal
     * objects get equal hashes. id ends up multiplied by 31 nine times and canWrite adds 1 or 0.
     * Int overflow wraps around under Java arithmetic, and the result stays deterministic.
     */
    @Override
    public int hashCode() {
        // Like every other nullable field, name and phone add 0 when null.
        int nameAndPhoneHash = ((((this.id * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.phone == null ? 0 : this.phone.hashCode())) * 31;
        boolean canWrite = this.canWrite;
        int canWriteHash = (nameAndPhoneHash + (canWrite ? 1 : 0)) * 31;
        String deviceLocalId = this.deviceLocalId;
        int deviceLocalIdHash = (canWriteHash + (deviceLocalId == null ? 0 : deviceLocalId.hashCode())) * 31;
        String localName = this.localName;
        int localNameHash = (deviceLocalIdHash + (localName == null ? 0 : localName.hashCode())) * 31;
        String localPhone = this.localPhone;
        int localPhoneHash = (localNameHash + (localPhone == null ? 0 : localPhone.hashCode())) * 31;
        UserId userId = this.userId;
        int userIdHash = (localPhoneHash + (userId == null ? 0 : userId.hashCode())) * 31;
        String lastSeenStatus = this.lastSeenStatus;
        int lastSeenStatusHash = (userIdHash + (lastSeenStatus == null ? 0 : lastSeenStatus.hashCode())) * 31;
        String photo50 = this.photo50;
        return lastSeenStatusHash + (photo50 != null ? photo50.hashCode() : 0);
    }

    /**
     * Fields appear in the same order as in equals and hashCode, not in declaration order. A null
     * field prints as "null".
     */
    @Override
    public String toString() {
        return "MessagesContact(id=" + this.id + ", name=" + this.name + ", phone=" + this.phone + ", canWrite=" + this.canWrite + ", deviceLocalId=" + this.deviceLocalId + ", localName=" + this.localName + ", localPhone=" + this.localPhone + ", userId=" + this.userId + ", lastSeenStatus=" + this.lastSeenStatus + ", photo50=" + this.photo50 + ")";
    }
}
