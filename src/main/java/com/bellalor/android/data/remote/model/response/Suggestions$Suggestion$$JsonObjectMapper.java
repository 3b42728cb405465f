/*
 * Reads and writes one suggestion object, whose only kept key is "title"; any other key is
 * skipped. The Suggestions mapper calls parse once per array element, with the parser already on
 * that element.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class Suggestions$Suggestion$$JsonObjectMapper extends JsonMapper<Suggestions.Suggestion> {
    @Override
    public Suggestions.Suggestion parse(JsonParser jsonParser) throws IOException {
        Suggestions.Suggestion object = new Suggestions.Suggestion();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object element gives null, and the list mapper still stores that null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(object, fieldName, jsonParser);

            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Suggestions.Suggestion object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("title".equals(fieldName)) {
            // A JSON null yields null, and numbers keep their text, so 5 becomes "5".
            object.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Suggestions.Suggestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // When title is null, the object is written as {}.
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
