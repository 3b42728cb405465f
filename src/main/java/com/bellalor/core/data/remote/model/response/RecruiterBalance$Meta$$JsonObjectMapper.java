/*
 * Converts RecruiterBalance.Meta between JSON and the model; its only mapped key is
 * "hidden_packet_expires_at". It uses the same token loop and the same null skipping as the other
 * mappers.
 */
package com.bellalor.core.data.remote.model.response;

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
    // Every other key is ignored by parseField and stepped over by skipChildren, so extra server
    // fields do not stop parsing.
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
      // Kept as raw text, with no date parsing at this point.
      instance.hiddenPacketExpiresAt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterBalance.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String localhiddenPacketExpiresAt = object.hiddenPacketExpiresAt;
    // A null value writes nothing, so an empty Meta serializes as {} when writeStartAndEnd is
    // true.
    if (localhiddenPacketExpiresAt != null) {
      jsonGenerator.writeStringField("hidden_packet_expires_at", localhiddenPacketExpiresAt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
