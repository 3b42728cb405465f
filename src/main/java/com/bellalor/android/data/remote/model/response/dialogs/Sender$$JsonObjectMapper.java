/*
 * Reads and writes Sender objects as JSON through Jackson streaming calls, as a Logan Square
 * JsonMapper, with the same keys and rules as the Recipient mapper. parse steps through one object
 * and passes each key and its value token to parseField. serialize writes the non-null fields
 * back, plus online. The avatar value is handled by the Avatar mapper held in a static field.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Avatar;

import java.io.IOException;

public final class Sender$$JsonObjectMapper extends JsonMapper<Sender> {
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public Sender parse(JsonParser jsonParser) throws IOException {
    Sender instance = new Sender();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and yields null instead of an empty
    // Sender.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not read, keeping the loop on key boundaries
      // for unknown or ignored keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sender instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString((String) null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // JSON null leaves id null; other values go through getValueAsInt.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString((String) null);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Sender object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields that are null are omitted from the output, so reading it back leaves them null.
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
    // Written even when never set, because a primitive boolean cannot be null.
    jsonGenerator.writeBooleanField("online", object.online);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
