/*
 * Reads and writes a Region as a JSON object with "fias_id" and "name"; the selected and tag
 * fields are left out in both directions. parse checks for an object and passes each field to
 * parseField, which ignores other keys.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Region$$JsonObjectMapper extends JsonMapper<Region> {
  @Override
  public Region parse(JsonParser jsonParser) throws IOException {
    Region instance = new Region();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, such as a null inside the regions array, yields null here.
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
  public void parseField(Region instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fias_id".equals(fieldName)) {
      // JSON null gives null; numbers come back as their text.
      instance.fiasId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Region object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, so a null name is written as an absent key rather than as null.
    if (object.fiasId != null) {
      jsonGenerator.writeStringField("fias_id", object.fiasId);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
