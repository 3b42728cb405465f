/*
 * Maps the user part of a registration to and from a flat JSON object with four string keys:
 * auth_provider_id, code, user_type and verification_code_id. parse returns null for a non-object
 * and otherwise fills the matching fields, ignoring unknown keys. serialize writes the keys in
 * that alphabetical order and skips any field that is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RegistrationRequest$User$$JsonObjectMapper extends JsonMapper<RegistrationRequest.User> {
  @Override
  public RegistrationRequest.User parse(JsonParser jsonParser) throws IOException {
    RegistrationRequest.User instance = new RegistrationRequest.User();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level null, string or array gives null, and skipChildren consumes an array so that the
    // outer stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key with an object or array value is skipped entirely here, so the next
      // nextToken reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationRequest.User instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("auth_provider_id".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text, so true becomes "true", and
      // gives null for a JSON null, an object or an array.
      instance.authProviderId = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    } else if ("verification_code_id".equals(fieldName)) {
      instance.verificationCodeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegistrationRequest.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field that is null produces no key at all, so a User with only code set serializes as
    // {"code":"..."}.
    if (object.authProviderId != null) {
      jsonGenerator.writeStringField("auth_provider_id", object.authProviderId);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (object.verificationCodeId != null) {
      jsonGenerator.writeStringField("verification_code_id", object.verificationCodeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
