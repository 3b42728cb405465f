/*
 * Holds one Phoenix frame immutably and converts it to and from JSON text with org.json, passing
 * the payload object through JsonUtils to get a Payload. fromJson returns null for text that is
 * not a JSON object, and the socket drops such frames. toJson always writes all four keys.
 */
package org.valvitix.channels;

import com.bellalor.core.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Phoenix frame: {"topic", "event", "payload", "ref"}.
 */
public class Envelope {

    private final String topic;
    private final String event;
    private final Payload payload;
    private final String ref;

    public Envelope(String topic, String event, Payload payload, String ref) {
        this.topic = topic;
        this.event = event;
        this.payload = payload;
        this.ref = ref;
    }

    public String getTopic() {
        return topic;
    }

    public String getEvent() {
        return event;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getRef() {
        return ref;
    }

    /** Reads a frame; null when the text is no frame. */
    public static Envelope fromJson(String text) {
        try {
            JSONObject o = new JSONObject(text);
            JSONObject payload = o.optJSONObject("payload");
            // A missing topic or event becomes null. A ref that is JSON null or absent becomes
            // null, and a numeric ref such as 7 is read as the string "7".
            return new Envelope(o.optString("topic", null), o.optString("event", null),
                    payload == null ? null : JsonUtils.parseObject(payload.toString(), Payload.class),
                    o.isNull("ref") ? null : o.optString("ref", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("topic", topic);
            o.put("event", event);
            String payloadJson = payload == null ? null : JsonUtils.toJson(payload);
            // A null payload, or one that JsonUtils renders as null, is written as {} so the
            // payload key always holds an object.
            o.put("payload", payloadJson == null ? new JSONObject() : new JSONObject(payloadJson));
            // JSONObject.NULL keeps the "ref" key with a JSON null. Putting a plain null would
            // remove the key instead.
            o.put("ref", ref == null ? JSONObject.NULL : ref);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Envelope{topic='" + topic + "', event='" + event + "', ref='" + ref + "', payload=" + JsonUtils.toJson(payload) + "}";
    }
}
