/*
 * Maps AuthResponse.User to and from JSON. parseField matches ten keys: strings are read with a
 * null default, the two doubles and two booleans use Jackson's value coercion, and the avatar
 * object goes through the Avatar mapper. serialize writes the four primitive fields every time and
 * the reference fields only when non-null, so a parse and re-serialize round trip turns a missing
 * lat into "lat":0.0.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AuthResponse$User$$JsonObjectMapper extends JsonMapper<AuthResponse.User> {
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public AuthResponse.User parse(JsonParser jsonParser) throws IOException {
    AuthResponse.User instance = new AuthResponse.User();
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
      // Keeps the loop on this object's own keys when an unmatched key holds a nested object or
      // array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResponse.User instance, String fieldName, JsonParser jsonParser) throws IOException {
    // "long" is the key for longitude; a JSON null or non-numeric text yields 0.0.
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      // A JSON null gives false, the same value an absent key leaves, so the two can't be told
      // apart afterwards; the string "true" and nonzero integers give true.
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("need_registration".equals(fieldName)) {
      instance.needRegistration = jsonParser.getValueAsBoolean();
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthResponse.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally because a double has no null state, so an unset longitude goes out
    // as 0.0.
    jsonGenerator.writeNumberField("long", object.longitude);
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    // Booleans are likewise always written, as false when never set.
    jsonGenerator.writeBooleanField("confirmed", object.confirmed);
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
