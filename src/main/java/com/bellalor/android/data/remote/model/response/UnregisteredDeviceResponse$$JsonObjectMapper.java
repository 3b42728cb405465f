package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UnregisteredDeviceResponse$$JsonObjectMapper extends JsonMapper<UnregisteredDeviceResponse> {
    /**
     * Looked up once when the class loads and shared by every call.
     */
    private static final JsonMapper<UnregisteredDeviceResponse.UnregisteredDevice> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnregisteredDeviceResponse.UnregisteredDevice.class);

    @Override
    public UnregisteredDeviceResponse parse(JsonParser jsonParser) {
        UnregisteredDeviceResponse object = new UnregisteredDeviceResponse();
        if (jsonParser.j() == null) {
            jsonParser.q0();
        }
        // A top-level value that is not an object returns null.
        if (jsonParser.j() != JsonToken.START_OBJECT) {
            jsonParser.r0();
            return null;
        }
        while (jsonParser.q0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.q0();

            parseField(object, fieldName, jsonParser);

            jsonParser.r0();
        }
        return object;
    }

    @Override
    public void parseField(UnregisteredDeviceResponse object, String fieldName, JsonParser jsonParser) {
        // Only "unregistered_device" is read. A repeated key overwrites the earlier device.
        if ("unregistered_device".equals(fieldName)) {
            object.unregisteredDevice = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(UnregisteredDeviceResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }

        // A null device is omitted rather than written as JSON null.
        if (object.unregisteredDevice != null) {
            jsonGenerator.p("unregistered_device");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.serialize(object.unregisteredDevice, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.j();
        }
    }
}
