package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes MailIdOauthRequest as a flat JSON object; the nested device goes through the
 * Device mapper.
 */
public final class MailIdOauthRequest$$JsonObjectMapper extends JsonMapper<MailIdOauthRequest> {
    /**
     * Looked up once when the class loads and shared by all calls.
     */
    private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

    @Override
    public MailIdOauthRequest parse(JsonParser jsonParser) throws IOException {
        MailIdOauthRequest instance = new MailIdOauthRequest();
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        // Input that is not an object yields null, not an empty request.
        if (jsonParser.q() != JsonToken.START_OBJECT) {
            jsonParser.W();
            return null;
        }
        while (jsonParser.U() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.o();
            jsonParser.U();
            // Unknown field names fall through parseField untouched, so extra keys in the input
            // are ignored.
            parseField(instance, fieldName, jsonParser);
            jsonParser.W();
        }
        return instance;
    }

    @Override
    public void parseField(MailIdOauthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            instance.code = jsonParser.R(null);
        } else if ("code_verifier".equals(fieldName)) {
            instance.code_verifier = jsonParser.R(null);
        } else if ("device".equals(fieldName)) {
            instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("redirect_uri".equals(fieldName)) {
            instance.redirect_uri = jsonParser.R(null);
        } else if ("user_type".equals(fieldName)) {
            instance.user_type = jsonParser.R(null);
        }
    }

    @Override
    public void serialize(MailIdOauthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.b0();
        }
        // Every null field is omitted rather than written as JSON null.
        String field_code = object.code;
        if (field_code != null) {
            jsonGenerator.f0("code", field_code);
        }

        String field_codeVerifier = object.code_verifier;
        if (field_codeVerifier != null) {
            jsonGenerator.f0("code_verifier", field_codeVerifier);
        }

        if (object.device != null) {
            jsonGenerator.w("device");
            // true here because the device value needs its own braces.
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
        }

        String field_redirectUri = object.redirect_uri;
        if (field_redirectUri != null) {
            jsonGenerator.f0("redirect_uri", field_redirectUri);
        }

        String field_userType = object.user_type;
        if (field_userType != null) {
            jsonGenerator.f0("user_type", field_userType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
    }
}
