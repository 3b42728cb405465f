/*
 * Converts the user object of the auth response between JSON and AuthResponse.User. parse loops
 * over the keys and parseField fills strings, primitives, the experiments list and the avatar and
 * nationality sub-objects. serialize mirrors this, except that primitive fields are always written
 * because they cannot be null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AuthResponse$User$$JsonObjectMapper extends JsonMapper<AuthResponse.User> {
  /**
   * These are shared mappers for types defined elsewhere in the package, each fetched once per
   * class load.
   */
  private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public AuthResponse.User parse(JsonParser jsonParser) throws IOException {
    AuthResponse.User instance = new AuthResponse.User();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A user given as JSON null yields null, which the caller receives through the user field.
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
  public void parseField(AuthResponse.User instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key is "long", not "longitude". getValueAsDouble() returns 0.0 when the value is
    // missing, null or not numeric, so an absent coordinate cannot be told apart from a real 0.0.
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      // getValueAsBoolean() gives false for anything it cannot convert, so a missing or null
      // confirmed reads as false.
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("experiments".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, including null, sets experiments to
      // null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is stored as a null item. For example, ["a", null] becomes a list of
          // two entries.
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.experiments = collection;
      } else {
        instance.experiments = null;
      }
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("nationality".equals(fieldName)) {
      instance.nationality = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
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
    // longitude, latitude, confirmed and need_registration are written every time. After a parse
    // where they were absent, they come out as 0.0 or false.
    jsonGenerator.writeNumberField("long", object.longitude);
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeBooleanField("confirmed", object.confirmed);
    // An empty list is still written as "experiments": [], while a null list writes no key at all.
    List<String> lista = object.experiments;
    if (lista != null) {
      jsonGenerator.writeFieldName("experiments");
      jsonGenerator.writeStartArray();
      for (String s : lista) {
        // Null items are dropped here, so ["a", null] read by parseField is written back as ["a"].
        if (s != null) {
          jsonGenerator.writeString(s);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    jsonGenerator.writeNumberField("lat", object.latitude);
    if (object.nationality != null) {
      jsonGenerator.writeFieldName("nationality");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(object.nationality, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
