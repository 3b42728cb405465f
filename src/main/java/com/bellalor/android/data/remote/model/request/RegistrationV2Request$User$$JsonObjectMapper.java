/*
 * Converts the user part of the registration request between JSON and its four string fields,
 * keyed in snake_case, via LoganSquare's JsonMapper over Jackson streaming. parse requires an
 * object, walks its keys and routes each value through parseField, which fills only the four known
 * keys. serialize writes each non-null field in a fixed order, auth_provider_id, code, user_type,
 * verification_code_id, optionally wrapped in braces. The enclosing request mapper calls parse
 * with the parser already on this object's brace.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationV2Request$User$$JsonObjectMapper extends JsonMapper<RegistrationV2Request.User> {
  @Override
  public RegistrationV2Request.User parse(JsonParser jsonParser) throws IOException {
    RegistrationV2Request.User object = new RegistrationV2Request.User();
    // Only advances when no token has been read yet, as at the start of a standalone parse.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is returned as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn moves to a key; the loop stops on the closing brace of this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Consumes the whole value when it is a nested object or array, so an unrecognized key such
      // as "extra":[1,2] cannot throw the loop off.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RegistrationV2Request.User object, String fieldName, JsonParser jsonParser) throws IOException {
    // These keys match the snake_case names set by the model's naming policy.
    if ("auth_provider_id".equals(fieldName)) {
      object.authProviderId = jsonParser.getValueAsString((String) null);
    } else if ("code".equals(fieldName)) {
      object.code = jsonParser.getValueAsString((String) null);
    } else if ("user_type".equals(fieldName)) {
      object.userType = jsonParser.getValueAsString((String) null);
    } else if ("verification_code_id".equals(fieldName)) {
      // Non-string scalars are kept as text, while a JSON null gives null.
      object.verificationCodeId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RegistrationV2Request.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Leaving out null fields keeps the output free of "key":null entries.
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
    // Closing is tied to the same flag as opening, so braces stay balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
