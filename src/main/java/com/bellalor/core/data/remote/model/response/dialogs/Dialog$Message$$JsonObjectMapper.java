/*
 * Maps a dialog message between JSON and Dialog.Message, delegating the application and job
 * objects to their mappers and both sender and recipient to the single User mapper. parse loops
 * over the keys of one object and relies on parseField to fill fields, leaving unknown keys to be
 * skipped. serialize mirrors it, writing each nested object with its own braces and dropping null
 * references and strings.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import java.io.IOException;

public final class Dialog$Message$$JsonObjectMapper extends JsonMapper<Dialog.Message> {
	/**
	 * Held in static fields, each mapper is fetched once when this class initialises and then
	 * shared, so sender and recipient go through the same User mapper instance.
	 */
	private static final JsonMapper<Dialog.Message.User> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Dialog.Message.User.class);
	private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);
	private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

  @Override
  public Dialog.Message parse(JsonParser jsonParser) throws IOException {
    Dialog.Message instance = new Dialog.Message();
    // Advancing only when there is no current token lets the same method start a fresh stream or
    // continue from a value already reached by an enclosing mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For "last_message": null or any other non-object, the result is null, and an array value is
    // skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on keys: an unread object or array value is skipped, while a value
      // that parseField already consumed leaves nothing to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Dialog.Message instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("body".equals(fieldName)) {
      instance.body = (String) jsonParser.getValueAsString(null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = (String) jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The id is kept as text: a numeric "id": 42 is stored as "42", and a JSON null gives null.
      instance.messageId = (String) jsonParser.getValueAsString(null);
    } else if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("read".equals(fieldName)) {
      // read is a primitive boolean, so a missing key leaves false.
      instance.read = jsonParser.getBooleanValue();
    } else if ("recipient".equals(fieldName)) {
      // sender and recipient go through the same mapper, and each gets null when its value is not
      // an object.
      instance.recipient = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recipient_id".equals(fieldName)) {
      instance.recipientId = (String) jsonParser.getValueAsString(null);
    } else if ("sender".equals(fieldName)) {
      instance.sender = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sender_id".equals(fieldName)) {
      instance.senderId = (String) jsonParser.getValueAsString(null);
    } else if ("system_event_type".equals(fieldName)) {
      instance.systemEventType = (String) jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = (String) jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Dialog.Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
    	// The field name is written here and the nested mapper is called with true, so it opens
    	// and closes the object itself.
    	jsonGenerator.writeFieldName("application");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    String str = object.body;
    if (str != null) {
    	jsonGenerator.writeStringField("body", str);
    }
    str = object.createdAt;
    if (str != null) {
    	jsonGenerator.writeStringField("created_at", str);
    }
    str = object.messageId;
    if (str != null) {
    	jsonGenerator.writeStringField("id", str);
    }
    if (object.job != null) {
    	jsonGenerator.writeFieldName("job");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }
    // Always written, so a message parsed without a read key goes back out as "read": false.
    jsonGenerator.writeBooleanField("read", object.read);
    if (object.recipient != null) {
    	jsonGenerator.writeFieldName("recipient");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.serialize(object.recipient, jsonGenerator, true);
    }
    str = object.recipientId;
    if (str != null) {
    	jsonGenerator.writeStringField("recipient_id", str);
    }
    if (object.sender != null) {
    	jsonGenerator.writeFieldName("sender");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOG_MESSAGE_USER__JSONOBJECTMAPPER.serialize(object.sender, jsonGenerator, true);
    }
    str = object.senderId;
    if (str != null) {
    	jsonGenerator.writeStringField("sender_id", str);
    }
    str = object.systemEventType;
    if (str != null) {
    	jsonGenerator.writeStringField("system_event_type", str);
    }
    str = object.uid;
    if (str != null) {
    	jsonGenerator.writeStringField("uid", str);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
