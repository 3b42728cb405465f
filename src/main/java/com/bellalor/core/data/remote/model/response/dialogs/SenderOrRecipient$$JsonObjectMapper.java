/*
 * Converts SenderOrRecipient to and from JSON with LoganSquare's Jackson streaming API. parse
 * walks one JSON object, passing each key and its value to parseField, which fills the matching
 * member and ignores unknown keys. A nested avatar object is delegated to the Avatar mapper, which
 * is held in a static field. serialize writes the same keys back, leaving out null members but
 * always writing online.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Avatar;

import java.io.IOException;

public final class SenderOrRecipient$$JsonObjectMapper extends JsonMapper<SenderOrRecipient> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for the nested avatar.
   */
  private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public SenderOrRecipient parse(JsonParser jsonParser) throws IOException {
    SenderOrRecipient instance = new SenderOrRecipient();
    // A parser that has not read anything yet has no current token, so it is advanced to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null; skipChildren
    // consumes an array's contents so the caller's parser ends up past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as an unknown key holding
      // nested JSON, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SenderOrRecipient instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    }
    else if ("company_verified".equals(fieldName)) {
      // JSON null stays a null Boolean, keeping "not sent" distinct from false; any other token is
      // coerced by getValueAsBoolean.
      instance.companyVerified = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    }
    else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      // The JSON key is id, not user_id.
      instance.userId = jsonParser.getValueAsString(null);
    }
    else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
    else if ("online".equals(fieldName)) {
      // The primitive cannot hold null, so JSON null reads as false, and an absent key leaves the
      // default false.
      instance.online = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(SenderOrRecipient object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields are written into an object the caller has already opened and will
    // close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // The avatar is written as a complete nested object under its key.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }
    if (object.companyVerified != null) {
      jsonGenerator.writeBooleanField("company_verified", object.companyVerified.booleanValue());
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("id", object.userId);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    // Written on every call because the primitive has no null state, so an unset value goes out as
    // false.
    jsonGenerator.writeBooleanField("online", object.online);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
