/*
 * Converts a UserChangeStatusRequest to and from a JSON object with a single string key, "status".
 * parse reads the value as text, and serialize writes it only when it is non-null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class UserChangeStatusRequest$$JsonObjectMapper extends JsonMapper<UserChangeStatusRequest> {

  @Override
  public UserChangeStatusRequest parse(JsonParser jsonParser) throws IOException {
    UserChangeStatusRequest instance = new UserChangeStatusRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For example a top-level JSON array is skipped in full and null is returned.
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
  public void parseField(UserChangeStatusRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      // A numeric or boolean status is stored in its text form, e.g. 1 becomes "1"; JSON null, an
      // object or an array leave the field null.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserChangeStatusRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd true and a null status, the output is just {}.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
