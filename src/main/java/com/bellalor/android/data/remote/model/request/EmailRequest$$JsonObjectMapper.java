/*
 * Reads and writes EmailRequest as a JSON object with the single key email, which is written only
 * when non-null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EmailRequest$$JsonObjectMapper extends JsonMapper<EmailRequest> {
  @Override
  public EmailRequest parse(JsonParser jsonParser) throws IOException {
    EmailRequest instance = new EmailRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and null is returned, so callers get null rather
    // than an empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under a key other than email, so the loop lands on the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmailRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      // getValueAsString(null) leaves email null for a JSON null, or for an object or array value.
      instance.email = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EmailRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocalemail = object.email;
    if (lslocalemail != null) {
      jsonGenerator.writeStringField("email", lslocalemail);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
