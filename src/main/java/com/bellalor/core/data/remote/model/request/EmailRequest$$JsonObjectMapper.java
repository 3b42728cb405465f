/*
 * Converts EmailRequest, a single email string, to and from a JSON object. parse reads tokens
 * until the closing brace and passes each key to parseField, which keeps only email. serialize
 * writes email only when it is non-null, so with writeStartAndEnd true a request without an email
 * becomes {}.
 */
package com.bellalor.core.data.remote.model.request;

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
    // Input that is not an object, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under an unrecognised key, so the loop's next token is the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmailRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EmailRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
