/*
 * Converts one ReasonsResponse.Reason to and from JSON with the keys hint, id, position and title;
 * parse reads them through parseField, and serialize writes them back. The local-only fields of
 * Reason have no branch here, so a parsed Reason starts unselected with null topicId, category and
 * message, and those fields are never written out.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReasonsResponse$Reason$$JsonObjectMapper extends JsonMapper<ReasonsResponse.Reason> {
  @Override
  public ReasonsResponse.Reason parse(JsonParser jsonParser) throws IOException {
    ReasonsResponse.Reason instance = new ReasonsResponse.Reason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null element in a reasons array returns null here.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys that are not handled.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReasonsResponse.Reason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      // position becomes 0 when it is missing, null or not numeric.
      instance.position = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReasonsResponse.Reason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // position is always written, so a Reason without one is written with position 0.
    jsonGenerator.writeNumberField("position", object.position);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
