/*
 * Converts ProfessionIdsRequest to and from JSON as an object with one "professions" array of
 * strings. parse checks for an object and runs each field through parseField, which builds the
 * list. serialize writes the array only when the list is non-null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.List;

public final class ProfessionIdsRequest$$JsonObjectMapper extends JsonMapper<ProfessionIdsRequest> {
    @Override
    public ProfessionIdsRequest parse(JsonParser jsonParser) throws java.io.IOException {
        ProfessionIdsRequest instance = new ProfessionIdsRequest();
        // A parser that has not been advanced is stepped onto its first token before the object
        // check.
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
            // Leaves the parser on the value's last token, so the loop's nextToken reaches the
            // next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ProfessionIdsRequest instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("professions".equals(fieldName)) {
            // If the key is missing, professions stays null; any value that is not an array, such
            // as null or a string, sets it to null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                java.util.List<String> collection = new java.util.ArrayList<String>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Scalars become their text, so 42 gives "42", and a JSON null adds a null
                    // entry.
                    String professionId = jsonParser.getValueAsString(null);
                    collection.add(professionId);
                }
                instance.professions = collection;
            } else {
                instance.professions = null;
            }
        }
    }

    @Override
    public void serialize(ProfessionIdsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // An empty list still writes "professions": [], while a null list leaves the key out.
        List<String> field_professions = object.professions;
        if (field_professions != null) {
            jsonGenerator.writeFieldName("professions");
            jsonGenerator.writeStartArray();
            for (String professionId : field_professions) {
                // Nulls are skipped, so ["a", null, "b"] is read in as three entries but written
                // back as ["a","b"].
                if (professionId != null) {
                    jsonGenerator.writeString(professionId);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
