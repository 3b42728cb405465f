/*
 * Reads and writes a BonusDataRequest as a JSON object whose one recognised key, "actions", holds
 * an array of Action objects handled one at a time by the Action mapper kept in a static field.
 * parse builds a new list from the array. serialize writes the array with null elements dropped.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BonusDataRequest$$JsonObjectMapper extends JsonMapper<BonusDataRequest> {
  private static final JsonMapper<PayDataRequest.Action> ACTION_MAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);
  @Override
  public BonusDataRequest parse(JsonParser jsonParser) throws IOException {
    BonusDataRequest instance = new BonusDataRequest();
    if (jsonParser.getCurrentToken() == null) {
      // Advances once if the parser has not yet read a token.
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
  public void parseField(BonusDataRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // Only an array is read as a list; JSON null or any other value sets actions to null, while
      // [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PayDataRequest.Action> list = new ArrayList<PayDataRequest.Action>();
        // Each step lands on the next element's first token for the Action mapper, and the loop
        // ends at the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PayDataRequest.Action action = ACTION_MAPPER.parse(jsonParser);
          list.add(action);
        }
        instance.actions = list;
      } else {
        instance.actions = null;
      }
    }
  }

  @Override
  public void serialize(BonusDataRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PayDataRequest.Action> actions = object.actions;
    // A null list omits the key; an empty list writes "actions": [].
    if (actions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (PayDataRequest.Action action : actions) {
        // Null entries are skipped, so a list of [a, null, b] is written as a two-element array.
        if (action != null) {
          ACTION_MAPPER.serialize(action, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
