/*
 * Converts a JSON object with a "suggestions" array into a Suggestions list and back, and each
 * array element is read and written by the Suggestion mapper. parse walks the top-level keys and
 * parseField builds the list. serialize writes the array only when the list is set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Suggestions$$JsonObjectMapper extends JsonMapper<Suggestions> {
    /**
     * Fetched once when the class loads and reused for each element.
     */
    private static final JsonMapper<Suggestions.Suggestion> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_SUGGESTIONS_SUGGESTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Suggestions.Suggestion.class);

    @Override
    public Suggestions parse(JsonParser jsonParser) throws IOException {
        Suggestions object = new Suggestions();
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

            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Suggestions object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("suggestions".equals(fieldName)) {
            // Anything other than an array, including JSON null, sets the list to null rather than
            // to an empty list; an empty array [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Suggestions.Suggestion> suggestionList = new ArrayList<Suggestions.Suggestion>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The parser now sits on the element's first token. An element that is not an
                    // object, such as null, comes back as null and is still added, so
                    // [{"title":"a"},null] gives a list of two entries with null second.
                    Suggestions.Suggestion suggestion = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_SUGGESTIONS_SUGGESTION__JSONOBJECTMAPPER.parse(jsonParser);
                    suggestionList.add(suggestion);
                }
                object.suggestions = suggestionList;
            } else {
                object.suggestions = null;
            }
        }
    }

    @Override
    public void serialize(Suggestions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<Suggestions.Suggestion> suggestionList = object.suggestions;
        if (suggestionList != null) {
            jsonGenerator.writeFieldName("suggestions");
            jsonGenerator.writeStartArray();
            for (Suggestions.Suggestion suggestion : suggestionList) {
                // Null entries are dropped, so the two-entry list above is written as a
                // one-element array.
                if (suggestion != null) {
                    COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_SUGGESTIONS_SUGGESTION__JSONOBJECTMAPPER.serialize(suggestion, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
