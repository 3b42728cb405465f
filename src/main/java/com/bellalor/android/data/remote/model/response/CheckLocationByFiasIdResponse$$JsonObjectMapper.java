/*
 * Converts between a JSON object and CheckLocationByFiasIdResponse by reading and writing its
 * three public fields directly. parse walks the object's key/value pairs and passes each one to
 * parseField. serialize writes contains every time and writes the two identifiers only when they
 * are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckLocationByFiasIdResponse$$JsonObjectMapper extends JsonMapper<CheckLocationByFiasIdResponse> {
  @Override
  public CheckLocationByFiasIdResponse parse(JsonParser jsonParser) {
    CheckLocationByFiasIdResponse instance = new CheckLocationByFiasIdResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value left unconsumed, such as one under an unknown
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckLocationByFiasIdResponse instance, String fieldName, JsonParser jsonParser) {
    if ("contains".equals(fieldName)) {
      instance.contains = jsonParser.getValueAsBoolean();
    } else if ("found_fias_id".equals(fieldName)) {
      instance.foundFiasId = jsonParser.getValueAsString(null);
    } else if ("responsed_fias_id".equals(fieldName)) {
      instance.respondedFiasId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckLocationByFiasIdResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // contains is a primitive, so false is written even when the key was absent from the input.
    jsonGenerator.writeBooleanField("contains", object.contains);
    if (object.foundFiasId != null) {
      jsonGenerator.writeStringField("found_fias_id", object.foundFiasId);
    }
    if (object.respondedFiasId != null) {
      jsonGenerator.writeStringField("responsed_fias_id", object.respondedFiasId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
