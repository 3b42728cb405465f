/*
 * Converts MailIdOauthRequest to and from JSON with Jackson's streaming parser and generator, and
 * hands the nested device object to the Device mapper. parse walks the fields of one object and
 * passes each name to parseField, which fills the matching public field. serialize writes the
 * fields in a fixed order and only those that are non-null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MailIdOauthRequest$$JsonObjectMapper extends JsonMapper<MailIdOauthRequest> {
    /**
     * Looked up once when the class loads and shared by parse and serialize for the "device"
     * field.
     */
    private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

    @Override
    public MailIdOauthRequest parse(JsonParser jsonParser) throws IOException {
        MailIdOauthRequest instance = new MailIdOauthRequest();
        // A fresh parser has no current token yet, so one step moves it onto the first token; a
        // parser that an enclosing mapper has already positioned is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object yields null, and skipChildren first steps past a whole
        // array so the caller's parser stays aligned; for example, input [1,2] returns null with
        // the parser on the closing bracket.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, which parseField expects as the current
            // token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the rest of any value parseField left unread, such as an object under an
            // unknown key; after a scalar, or after a nested object already read up to its closing
            // token, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailIdOauthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown names fall through every branch and are ignored; a JSON null gives a null
        // String.
        if ("code".equals(fieldName)) {
            instance.code = jsonParser.getValueAsString(null);
        } else if ("code_verifier".equals(fieldName)) {
            instance.code_verifier = jsonParser.getValueAsString(null);
        } else if ("device".equals(fieldName)) {
            instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("redirect_uri".equals(fieldName)) {
            instance.redirect_uri = jsonParser.getValueAsString(null);
        } else if ("user_type".equals(fieldName)) {
            instance.user_type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(MailIdOauthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // False lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String field_code = object.code;
        if (field_code != null) {
            jsonGenerator.writeStringField("code", field_code);
        }

        String field_codeVerifier = object.code_verifier;
        if (field_codeVerifier != null) {
            jsonGenerator.writeStringField("code_verifier", field_codeVerifier);
        }

        // The device is written as its own nested object, so the Device mapper is told to emit its
        // braces.
        if (object.device != null) {
            jsonGenerator.writeFieldName("device");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
        }

        String field_redirectUri = object.redirect_uri;
        if (field_redirectUri != null) {
            jsonGenerator.writeStringField("redirect_uri", field_redirectUri);
        }

        String field_userType = object.user_type;
        if (field_userType != null) {
            jsonGenerator.writeStringField("user_type", field_userType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
