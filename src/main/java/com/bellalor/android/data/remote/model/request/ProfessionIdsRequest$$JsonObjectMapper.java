/*
 * Converts ProfessionIdsRequest to and from JSON. Its only key, "professions", is an array of
 * strings. parse loops over the object's fields, parseField builds the list from the array, and
 * serialize writes it back as an array.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ProfessionIdsRequest$$JsonObjectMapper extends JsonMapper<ProfessionIdsRequest> {

    @Override
    public ProfessionIdsRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        ProfessionIdsRequest instance = new ProfessionIdsRequest();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ProfessionIdsRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("professions".equals(fieldName)) {
            // Only a JSON array fills the list. A null or other token sets professions to null,
            // and an empty array yields an empty list.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                java.util.ArrayList<String> list = new java.util.ArrayList<String>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    String item;
                    // Each element goes through getValueAsString(null): a number such as 12
                    // becomes "12", while a JSON null becomes a null list entry.
                    item = jsonParser.getValueAsString(null);
                    list.add(item);
                }
                instance.professions = list;
            } else {
                instance.professions = null;
            }
        }
    }


    @Override
    public void serialize(ProfessionIdsRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        // When writeStartAndEnd is false, the caller has already opened the surrounding object and
        // only the professions field is added.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.professions != null) {
            jsonGenerator.writeFieldName("professions");
            jsonGenerator.writeStartArray();

            for (String profession : object.professions) {
                // Null entries are dropped, so ["a", null, "b"] serializes as ["a","b"] and does
                // not survive a round trip unchanged.
                if (profession != null) {
                    jsonGenerator.writeString(profession);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
