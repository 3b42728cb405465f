/*
 * Reads and writes RecruiterBalance.Balance as a flat JSON object with "bought", "code" and
 * "free". parse loops over the keys and parseField sets the one field that matches each key,
 * ignoring the rest.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBalance$Balance$$JsonObjectMapper extends JsonMapper<RecruiterBalance.Balance> {

  @Override
  public RecruiterBalance.Balance parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance.Balance instance = new RecruiterBalance.Balance();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Every unmatched key is ignored by parseField and its value is stepped over by skipChildren.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBalance.Balance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bought".equals(fieldName)) {
      // getValueAsInt returns 0 for a null or non-numeric value, the same as a key that never
      // appears, so the model cannot tell these cases apart.
      instance.bought = jsonParser.getValueAsInt();
    } else if ("code".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array value.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("free".equals(fieldName)) {
      instance.free = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterBalance.Balance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both counts are always written, even when 0, while code is written only when non-null. A
    // round trip therefore turns a missing count into an explicit 0.
    jsonGenerator.writeNumberField("bought", object.bought);
    String localcode = object.code;
    if (localcode != null) {
      jsonGenerator.writeStringField("code", localcode);
    }
    jsonGenerator.writeNumberField("free", object.free);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
