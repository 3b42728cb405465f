/*
 * Converts JSON to and from a Suggestions object whose "suggestions" key holds an array of
 * suggestion objects. Each array element goes through the Suggestion mapper obtained from
 * LoganSquare. parse visits the top-level keys, and parseField builds the list. serialize writes
 * the array back, skipping null entries.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Suggestions$$JsonObjectMapper extends JsonMapper<Suggestions> {
  private static final JsonMapper<Suggestions.Suggestion> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_SUGGESTIONS_SUGGESTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Suggestions.Suggestion.class);

  @Override
  public Suggestions parse(JsonParser jsonParser) throws IOException {
    Suggestions instance = new Suggestions();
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
  public void parseField(Suggestions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("suggestions".equals(fieldName)) {
      // Only an array value builds a list; the parser is on START_ARRAY here because the caller
      // advanced past the field name.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Suggestions.Suggestion> list = new ArrayList<Suggestions.Suggestion>();
        // nextToken moves onto each element's first token, which the Suggestion mapper accepts
        // without advancing again, and the loop stops at END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Suggestions.Suggestion suggestion = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_SUGGESTIONS_SUGGESTION__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that are not objects, such as null or "x", come back as null and are still
          // added, so [null,{"title":"a"}] gives a list of two.
          list.add(suggestion);
        }
        // An empty array gives an empty list, not null.
        instance.suggestions = list;
      } else {
        // Any non-array value, including JSON null, clears the field; the outer skipChildren then
        // skips a stray object.
        instance.suggestions = null;
      }
    }
  }

  @Override
  public void serialize(Suggestions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list omits the key entirely, while an empty list writes "suggestions":[].
    List<Suggestions.Suggestion> suggestionList = object.suggestions;
    if (suggestionList != null) {
      jsonGenerator.writeFieldName("suggestions");
      jsonGenerator.writeStartArray();

      for (Suggestions.Suggestion suggestion : suggestionList) {
        // Null entries are dropped, so the two-entry list from [null,{"title":"a"}] is written
        // back as a single object.
        if (suggestion != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_SUGGESTIONS_SUGGESTION__JSONOBJECTMAPPER.serialize(suggestion, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
