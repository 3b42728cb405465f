/*
 * Converts RecruiterBalance.Item to and from a JSON object with the fields bought, code and free.
 * parse positions on the object, rejects non-object input with null, and gives each field to
 * parseField; serialize writes the fields back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBalance$Item$$JsonObjectMapper extends JsonMapper<RecruiterBalance.Item> {
  @Override
  public RecruiterBalance.Item parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance.Item instance = new RecruiterBalance.Item();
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
  public void parseField(RecruiterBalance.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bought".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, so a missing or null count reads as
      // zero, which getAmount treats the same as no balance.
      instance.bought = jsonParser.getValueAsInt();
    } else if ("code".equals(fieldName)) {
      // A null, object or array value yields null here.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("free".equals(fieldName)) {
      instance.free = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterBalance.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both counts are primitives and are therefore always written, zero included, while code is
    // written only when it is set.
    jsonGenerator.writeNumberField("bought", object.bought);
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("free", object.free);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
