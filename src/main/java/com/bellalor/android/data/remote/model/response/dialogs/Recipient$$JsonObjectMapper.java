/*
 * Converts Recipient objects to and from JSON as a Logan Square JsonMapper, using Jackson's
 * streaming parser and generator. parse walks one JSON object and hands each key, with the parser
 * on its value, to parseField, which fills the matching public field; serialize writes the same
 * keys back. The nested avatar object goes through the shared Avatar mapper in both directions.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Avatar;

import java.io.IOException;

public final class Recipient$$JsonObjectMapper extends JsonMapper<Recipient> {
  /**
   * Looked up once when the class loads and used by both parse and serialize for the nested avatar
   * object.
   */
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public Recipient parse(JsonParser jsonParser) throws IOException {
    Recipient instance = new Recipient();
    // A fresh parser has no current token yet, so it steps onto the first one; for a nested value
    // the parser already sits on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and gives null
    // rather than an empty Recipient.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value that parseField left unread, so an unknown key like
      // "extra":{"x":1} is passed over and the next loop token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Recipient instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString((String) null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null; any other value goes through getValueAsInt, so "id":7 gives 7.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString((String) null);
    } else if ("online".equals(fieldName)) {
      // Keys not matched by any branch are ignored, and "online":null reads as false through
      // getValueAsBoolean's default.
      instance.online = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Recipient object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the key/value pairs are written, so a caller can put them
    // inside an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output instead of being written as JSON null.
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    // online is a primitive with no null check, so it is written every time, as false when never
    // set.
    jsonGenerator.writeBooleanField("online", object.online);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
