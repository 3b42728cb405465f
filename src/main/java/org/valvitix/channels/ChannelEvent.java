package org.valvitix.channels;

/**
 * The events the Phoenix protocol itself uses, with their names on the wire.
 */
public enum ChannelEvent {
    CLOSE("phx_close"),
    ERROR("phx_error"),
    JOIN("phx_join"),
    REPLY("phx_reply"),
    LEAVE("phx_leave"),
    HEARTBEAT("heartbeat");

    private final String phxEvent;

    ChannelEvent(String phxEvent) {
        this.phxEvent = phxEvent;
    }

    public String getPhxEvent() {
        return phxEvent;
    }
}
