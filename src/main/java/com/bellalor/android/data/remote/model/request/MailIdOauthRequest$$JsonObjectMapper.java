/*
 * Converts MailIdOauthRequest to and from JSON. parse steps through one object, and parseField
 * maps code, code_verifier, redirect_uri and user_type to strings and device to a nested object
 * through the Device mapper. serialize writes the same keys in the order code, code_verifier,
 * device, redirect_uri, user_type, skipping each null field.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class MailIdOauthRequest$$JsonObjectMapper extends JsonMapper<MailIdOauthRequest> {
	/**
	 * Device mapper looked up once at class load and shared by parseField and serialize.
	 */
	private static final JsonMapper<Device> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

    @Override
    public MailIdOauthRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        MailIdOauthRequest instance = new MailIdOauthRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop stops at the END_OBJECT that closes this object. Nested objects never end it
        // early, because parseField or skipChildren consume them first.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailIdOauthRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("code".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null, an object or an array, and the
            // text for other scalars, so "code": 123 becomes "123".
            instance.code = jsonParser.getValueAsString(null);
        } else if ("code_verifier".equals(fieldName)) {
            instance.codeVerifier = jsonParser.getValueAsString(null);
        } else if ("device".equals(fieldName)) {
            instance.device = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("redirect_uri".equals(fieldName)) {
            instance.redirectUri = jsonParser.getValueAsString(null);
        } else if ("user_type".equals(fieldName)) {
            instance.userType = jsonParser.getValueAsString(null);
        }
    }


    @Override
    public void serialize(MailIdOauthRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }
        if (object.codeVerifier != null) {
            jsonGenerator.writeStringField("code_verifier", object.codeVerifier);
        }
        if (object.device != null) {
            // Passing true asks the Device mapper to wrap the device in its own braces after this
            // field name.
            jsonGenerator.writeFieldName("device");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
        }
        if (object.redirectUri != null) {
            jsonGenerator.writeStringField("redirect_uri", object.redirectUri);
        }
        // userType is null when no user was logged in at creation, and the key is then omitted.
        if (object.userType != null) {
            jsonGenerator.writeStringField("user_type", object.userType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
