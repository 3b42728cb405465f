/*
 * Reads a JSON object into a RecruiterStatusResponse.BannerSettings and writes one back, using the
 * two numeric keys first_position and page_position. parse walks the object key by key, hands each
 * value to parseField, and then skips whatever parseField left unread. serialize writes both
 * numbers, inside its own braces or not as the caller asks.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the banner_settings object, whose keys are ints.
 */
public final class RecruiterStatusResponse$BannerSettings$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.BannerSettings> {
  @Override
  public RecruiterStatusResponse.BannerSettings parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.BannerSettings instance = new RecruiterStatusResponse.BannerSettings();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a token
    // is read where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, makes parse return null.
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
  public void parseField(RecruiterStatusResponse.BannerSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("first_position".equals(fieldName)) {
      // getValueAsInt converts loosely: 3 and "3" both give 3, 2.9 gives 2, and null or a
      // non-numeric string gives 0. A repeated key keeps its last value.
      instance.firstPosition = jsonParser.getValueAsInt();
    } else if ("page_position".equals(fieldName)) {
      instance.pagePosition = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.BannerSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("first_position", object.firstPosition);
    jsonGenerator.writeNumberField("page_position", object.pagePosition);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
