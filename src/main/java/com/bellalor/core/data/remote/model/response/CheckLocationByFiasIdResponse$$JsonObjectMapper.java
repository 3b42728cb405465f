/*
 * Reads and writes the result of a location check. The object has a "contains" flag and two id
 * strings, "found_fias_id" and "responsed_fias_id". parseField sets the public field for each
 * known key, and parse skips every other key. serialize always writes the flag and writes each id
 * only when it is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckLocationByFiasIdResponse$$JsonObjectMapper extends JsonMapper<CheckLocationByFiasIdResponse> {
  @Override
  public CheckLocationByFiasIdResponse parse(JsonParser jsonParser) throws IOException {
    CheckLocationByFiasIdResponse instance = new CheckLocationByFiasIdResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or any value that is not an object at the top level gives null, so callers
      // must check the result before reading contains.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole of any object or array value that parseField did not read, so the next key
      // is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckLocationByFiasIdResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contains".equals(fieldName)) {
      // A missing or null "contains" reads as false, the same as an explicit false, because
      // getValueAsBoolean defaults to false.
      instance.contains = jsonParser.getValueAsBoolean();
    }
    else if ("found_fias_id".equals(fieldName)) {
      instance.foundFiasId = jsonParser.getValueAsString(null);
    }
    else if ("responsed_fias_id".equals(fieldName)) {
      // The JSON key keeps the spelling "responsed_fias_id"; the mapper reads and writes it
      // exactly as spelled.
      instance.responsedFiasId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckLocationByFiasIdResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // contains is a primitive, so it is always written; a response that never had the key is
    // written back with false.
    jsonGenerator.writeBooleanField("contains", object.contains);
    if (object.foundFiasId != null) {
      jsonGenerator.writeStringField("found_fias_id", object.foundFiasId);
    }
    if (object.responsedFiasId != null) {
      jsonGenerator.writeStringField("responsed_fias_id", object.responsedFiasId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
