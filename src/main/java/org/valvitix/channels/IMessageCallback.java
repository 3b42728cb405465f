package org.valvitix.channels;

/**
 * Receives a frame: the parsed envelope and the frame's text as it came.
 */
public interface IMessageCallback {
    void onMessage(Envelope envelope, String text);
}
