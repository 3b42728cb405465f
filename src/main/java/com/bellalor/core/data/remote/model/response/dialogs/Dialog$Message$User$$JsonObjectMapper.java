/*
 * Reads and writes the user objects found as sender and recipient of a dialog message, passing the
 * avatar object to the Avatar mapper and taking the id, first_name and last_name keys as text.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Avatar;

import java.io.IOException;

public final class Dialog$Message$User$$JsonObjectMapper extends JsonMapper<Dialog.Message.User> {
	private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public Dialog.Message.User parse(JsonParser jsonParser) throws IOException {
    Dialog.Message.User instance = new Dialog.Message.User();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a JSON null makes this return null, which leaves the caller's
    // sender or recipient field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any object or array left under a key not matched in parseField, so unknown
      // keys never break the walk.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Dialog.Message.User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = (String) jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsString turns a numeric id into its text, so 7 is stored as "7".
      instance.userId = (String) jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = (String) jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Dialog.Message.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four fields are optional on output: each is written only when non-null, so a User with
    // only userId set serializes as a single "id" entry.
    if (object.avatar != null) {
    	jsonGenerator.writeFieldName("avatar");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    String str = object.firstName;
    if (str != null) {
    	jsonGenerator.writeStringField("first_name", str);
    }
    str = object.userId;
    if (str != null) {
    	jsonGenerator.writeStringField("id", str);
    }
    str = object.lastName;
    if (str != null) {
    	jsonGenerator.writeStringField("last_name", str);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
