/*
 * Converts PhoneRequest to and from JSON. Its single key "phone" holds a nested object read and
 * written by the Phone mapper. parse loops over the fields, parseField hands "phone" to that
 * mapper and ignores any other key, and serialize writes "phone" only when it is set.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bellalor.android.data.remote.model.response.Phone;

public final class PhoneRequest$$JsonObjectMapper extends JsonMapper<PhoneRequest> {
	/**
	 * Phone mapper looked up once at class load and shared by parseField and serialize.
	 */
	private static final JsonMapper<Phone> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);

    @Override
    public PhoneRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        PhoneRequest instance = new PhoneRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After an ignored key whose value is an object or array, skipChildren moves past it,
            // so the loop's next nextToken reaches the following key or the closing END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PhoneRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("phone".equals(fieldName)) {
            instance.phone = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }


    @Override
    public void serialize(PhoneRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.phone != null) {
            jsonGenerator.writeFieldName("phone");
            // Passing true makes the Phone mapper open and close the nested object after the field
            // name.
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.phone, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
