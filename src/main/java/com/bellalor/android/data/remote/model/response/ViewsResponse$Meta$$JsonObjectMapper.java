/*
 * Reads and writes the meta object of a ViewsResponse, which carries only the integer total. parse
 * loops over the object's keys the same way the other mappers do, and parseField keeps total and
 * ignores every other key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ViewsResponse$Meta$$JsonObjectMapper extends JsonMapper<ViewsResponse.Meta> {
    @Override
    public ViewsResponse.Meta parse(JsonParser jsonParser) throws IOException {
        ViewsResponse.Meta instance = new ViewsResponse.Meta();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ViewsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("total".equals(fieldName)) {
            // getValueAsInt gives 0 for a null or unconvertible value, and a missing key also
            // leaves total at 0, so 0 cannot be told apart from absent.
            instance.total = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ViewsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // total is always written, so input that had no total serializes back with total 0.
        jsonGenerator.writeNumberField("total", object.total);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
