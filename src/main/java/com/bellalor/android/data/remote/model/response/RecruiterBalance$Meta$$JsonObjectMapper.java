/*
 * Converts RecruiterBalance.Meta to and from JSON, reading and writing only
 * hidden_packet_expires_at. parse returns null for non-object input and skips every other field.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBalance$Meta$$JsonObjectMapper extends JsonMapper<RecruiterBalance.Meta> {
  @Override
  public RecruiterBalance.Meta parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance.Meta instance = new RecruiterBalance.Meta();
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
  public void parseField(RecruiterBalance.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hidden_packet_expires_at".equals(fieldName)) {
      // Kept as the text the server sent, with no date parsing here; a null, object or array value
      // leaves the field null.
      instance.hiddenPacketExpiresAt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterBalance.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Omitted when null, so serializing an empty Meta writes an empty object.
    if (object.hiddenPacketExpiresAt != null) {
      jsonGenerator.writeStringField("hidden_packet_expires_at", object.hiddenPacketExpiresAt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
