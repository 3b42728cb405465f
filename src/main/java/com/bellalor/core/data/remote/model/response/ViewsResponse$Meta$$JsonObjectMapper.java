/*
 * Converts ViewsResponse.Meta to and from a JSON object whose one key, total, holds an int. parse
 * walks the keys through parseField like the other mappers. serialize writes total every time,
 * because an int cannot be null.
 */
package com.bellalor.core.data.remote.model.response;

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
      // A value that is not an object returns null, which leaves ViewsResponse.meta null.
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
      // getValueAsInt turns a JSON null or a value it cannot convert into 0, so a missing or null
      // total reads the same as 0.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ViewsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
