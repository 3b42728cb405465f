/*
 * Converts ApplicationStatusRequest to and from a JSON object with a single "status" string, using
 * the same token loop as the other request mappers. A value that is not an object parses to null,
 * unknown keys and their nested values are skipped, and serialize leaves "status" out when it is
 * null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationStatusRequest$$JsonObjectMapper extends JsonMapper<ApplicationStatusRequest> {

  @Override
  public ApplicationStatusRequest parse(JsonParser jsonParser) throws IOException {
    ApplicationStatusRequest instance = new ApplicationStatusRequest();
    // Moves a fresh parser onto its first token; a nested call is already positioned.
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
      // Jumps over an object or array under an unrecognised key so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationStatusRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      // JSON null, objects and arrays give null. Other scalars are kept as text, so "status": 1
      // becomes "1".
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApplicationStatusRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // With a null status and writeStartAndEnd true, the output is just {}.
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
