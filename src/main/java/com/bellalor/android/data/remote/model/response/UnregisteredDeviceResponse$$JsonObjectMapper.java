/*
 * Converts between JSON and UnregisteredDeviceResponse, whose only key, "unregistered_device", is
 * read and written by the UnregisteredDevice mapper. parse loops over keys until the closing brace
 * and passes each one to parseField, which ignores every key but that one. serialize writes the
 * nested object only when it is set.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UnregisteredDeviceResponse$$JsonObjectMapper extends JsonMapper<UnregisteredDeviceResponse> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<UnregisteredDeviceResponse.UnregisteredDevice> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnregisteredDeviceResponse.UnregisteredDevice.class);

    @Override
    public UnregisteredDeviceResponse parse(JsonParser jsonParser) throws IOException {
        UnregisteredDeviceResponse object = new UnregisteredDeviceResponse();
        // Advances a fresh parser onto its first token; nested callers already have one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(object, fieldName, jsonParser);

            // Skips the value of any ignored key whose value is an object or array. It does
            // nothing after the nested parse, which leaves the parser on its END_OBJECT.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(UnregisteredDeviceResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("unregistered_device".equals(fieldName)) {
            // A JSON null here yields a null field.
            object.unregisteredDevice = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(UnregisteredDeviceResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.unregisteredDevice != null) {
            jsonGenerator.writeFieldName("unregistered_device");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.serialize(object.unregisteredDevice, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
