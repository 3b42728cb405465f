/*
 * Converts between Jackson token streams and Dialog objects for LoganSquare, passing the nested
 * avatar and last-message values to the mappers held in the two static fields. parse walks one
 * JSON object key by key and hands each value to parseField, which sets the matching Dialog field
 * and ignores unknown keys. serialize writes the fields back under the same keys, leaving out null
 * references but always writing the int fields.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Avatar;

import java.io.IOException;

public final class Dialog$$JsonObjectMapper extends JsonMapper<Dialog> {
	private static final JsonMapper<Dialog.Message> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Dialog.Message.class);
	private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public Dialog parse(JsonParser jsonParser) throws IOException {
    Dialog instance = new Dialog();
    // A parser that has not been advanced has no current token, so it is moved onto the first one;
    // when called for a nested value, the parser already sits on that value and is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value gives null instead of a Dialog; skipChildren passes over a whole array
    // so the caller stays in step, and does nothing for a scalar such as a JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When the value was an object or array that parseField did not consume, such as one under
      // an unknown key, this skips to its closing token so the next token is a key; after a nested
      // parse the parser is already on the closing token and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Dialog instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("collocutor_avatar".equals(fieldName)) {
      instance.collocutorAvatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_name".equals(fieldName)) {
      // getValueAsString returns the text of a string or other scalar, so 12 becomes "12", and the
      // null default for a JSON null, object or array.
      instance.companyName = (String) jsonParser.getValueAsString(null);
    } else if ("company_verified".equals(fieldName)) {
      // The boxed Boolean keeps a JSON null as null, apart from false; the int fields have no such
      // branch and stay 0 only when their key is missing.
      instance.companyVerified = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getBooleanValue()) : null;
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = (String) jsonParser.getValueAsString(null);
    } else if ("hidden_by".equals(fieldName)) {
      instance.hiddenBy = jsonParser.getIntValue();
    } else if ("id".equals(fieldName)) {
      instance.dialogId = jsonParser.getIntValue();
    } else if ("last_message".equals(fieldName)) {
      instance.lastMessage = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("last_message_id".equals(fieldName)) {
      instance.lastMessageId = jsonParser.getIntValue();
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = (String) jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.dialogName = (String) jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getIntValue();
    } else if ("unread".equals(fieldName)) {
      instance.unreadCount = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(Dialog object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.collocutorAvatar != null) {
    	jsonGenerator.writeFieldName("collocutor_avatar");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.collocutorAvatar, jsonGenerator, true);
    }
    String str = object.companyName;
    if (str != null) {
    	jsonGenerator.writeStringField("company_name", str);
    }
    Boolean bool = object.companyVerified;
    if (bool != null) {
    	jsonGenerator.writeBooleanField("company_verified", bool.booleanValue());
    }
    str = object.firstName;
    if (str != null) {
    	jsonGenerator.writeStringField("first_name", str);
    }
    // Written on every call, so a Dialog with no hidden_by value still goes out as "hidden_by": 0.
    jsonGenerator.writeNumberField("hidden_by", object.hiddenBy);
    jsonGenerator.writeNumberField("id", object.dialogId);
    if (object.lastMessage != null) {
    	jsonGenerator.writeFieldName("last_message");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE__JSONOBJECTMAPPER.serialize(object.lastMessage, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("last_message_id", object.lastMessageId);
    str = object.lastName;
    if (str != null) {
    	jsonGenerator.writeStringField("last_name", str);
    }
    str = object.dialogName;
    if (str != null) {
    	jsonGenerator.writeStringField("name", str);
    }
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("unread", object.unreadCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
