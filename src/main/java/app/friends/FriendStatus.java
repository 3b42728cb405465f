/*
 * Friendship states that Gson maps from the JSON strings "0" to "3". Each constant also keeps the
 * matching int.
 */
package app.friends;

import com.google.gson.annotations.SerializedName;

public enum FriendStatus {
    @SerializedName("0") NOT_A_FRIEND(0),
    @SerializedName("1") OUTCOMING_REQUEST(1),
    @SerializedName("2") INCOMING_REQUEST(2),
    @SerializedName("3") IS_FRIEND(3);

    private final int value;

    private FriendStatus(int value) {
        this.value = value;
    }
}
