/*
 * Reads and writes a SenderOrRecipient as a JSON object with snake_case keys, using LoganSquare's
 * streaming mapper contract over a Jackson parser and generator. parse walks the object's fields
 * and hands each value to parseField, which fills the matching field and ignores unknown keys. The
 * nested avatar object goes through the shared Avatar mapper in both directions. serialize leaves
 * out null references but always writes online, so a missing online key comes back as false after
 * a round trip.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Avatar;

import java.io.IOException;

public final class SenderOrRecipient$$JsonObjectMapper extends JsonMapper<SenderOrRecipient> {
  /**
   * Looked up once when the class loads and reused by every parse and serialize call for the
   * nested avatar.
   */
  private static final JsonMapper<Avatar> AVATAR_MAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public SenderOrRecipient parse(JsonParser jsonParser) throws IOException {
    SenderOrRecipient instance = new SenderOrRecipient();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, a JSON null included, yields null rather than an empty
    // instance; skipChildren moves past an array so the caller's parser ends up after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value that parseField left unread, such as an unknown key
      // holding a nested object, so the loop stays aligned on the next field name; for scalars and
      // for an already parsed avatar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SenderOrRecipient instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = AVATAR_MAPPER.parse(jsonParser);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("online".equals(fieldName)) {
      // A value Jackson cannot read as a boolean, JSON null included, gives false.
      instance.online = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(SenderOrRecipient object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      AVATAR_MAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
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
    jsonGenerator.writeBooleanField("online", object.online);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
