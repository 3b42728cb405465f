/*
 * Reads and writes the response holding a list of messages and a meta object, using the Message
 * and DialogsResponse.Meta mappers for each part. parse steps through the outer object and
 * parseField builds the list element by element. serialize writes the list as an array and the
 * meta object, each only when it is non-null.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DialogsResponse$$JsonObjectMapper extends JsonMapper<DialogsResponse> {
	private static final JsonMapper<Message> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);
	private static final JsonMapper<DialogsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOGSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(DialogsResponse.Meta.class);

  @Override
  public DialogsResponse parse(JsonParser jsonParser) throws IOException {
    DialogsResponse instance = new DialogsResponse();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DialogsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("messages".equals(fieldName)) {
      // Only an array yields a list; "messages": null or any other value sets the field to null
      // rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Message> collection1 = new ArrayList<Message>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Message item1;
          // Each element goes through the Message mapper, which returns null for a non-object
          // element; that null is still added, so [{...}, null] gives a list of two.
          item1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.messages = collection1;
      } else {
        instance.messages = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOGSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DialogsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Message> collection1 = object.messages;
    // A null list omits the key, while an empty list is written as "messages": [].
    if (collection1 != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();
      for (Message item1 : collection1) {
      // Null elements are skipped, so a list parsed from [{...}, null] is written back as an array
      // of one.
      if (item1 != null) {
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_MESSAGE__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
      }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
    	jsonGenerator.writeFieldName("meta");
        COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_DIALOGS_DIALOGSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
