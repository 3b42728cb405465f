/*
 * Reads and writes RecruiterBankCard's "bind_id" and "description" strings with the same token
 * loop as the other mappers. parse positions on the object, hands each key to parseField and skips
 * any leftover nested value. Unknown keys are ignored.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBankCard$$JsonObjectMapper extends JsonMapper<RecruiterBankCard> {

  @Override
  public RecruiterBankCard parse(JsonParser jsonParser) throws IOException {
    RecruiterBankCard instance = new RecruiterBankCard();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, JSON null included, gives null rather than an empty card.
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
  public void parseField(RecruiterBankCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bind_id".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or a non-scalar value, leaving the field
      // null.
      instance.bindId = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterBankCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so a card with both fields null serializes as {}. Parsing that back
    // gives a card equal to the original.
    String localbindId = object.bindId;
    if (localbindId != null) {
      jsonGenerator.writeStringField("bind_id", localbindId);
    }
    String localdescription = object.description;
    if (localdescription != null) {
      jsonGenerator.writeStringField("description", localdescription);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
