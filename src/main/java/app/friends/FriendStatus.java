package app.friends;

import eb.c_2;

public enum FriendStatus {
    /**
     * Each constant's annotation string and int value must stay equal.
     */
    @c_2("0") NOT_A_FRIEND(0),
    @c_2("1") OUTCOMING_REQUEST(1),
    @c_2("2") INCOMING_REQUEST(2),
    @c_2("3") IS_FRIEND(3);

    private final int value;

    private FriendStatus(int value) {
        this.value = value;
    }
}
