/*
 * Converts the server's Response between JSON and the object with Jackson streaming, for
 * LoganSquare. parse checks for an object and then loops over fields. parseField sets five string
 * fields, reads nested badges through the Badges mapper, and reads dialogs as a list through the
 * Dialog mapper. serialize writes only non-null fields, so a round trip treats absent and null
 * values alike and omits both.
 */
package org.valvitix.channels;

import com.bellalor.core.data.remote.model.response.Badges;
import com.bellalor.core.data.remote.model.response.dialogs.Dialog;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Response$$JsonObjectMapper extends JsonMapper<Response> {
  /**
   * Both nested mappers are looked up once when the class loads, and every parse and serialize
   * reuses them.
   */
  private static final JsonMapper<Badges> BADGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Badges.class);
  private static final JsonMapper<Dialog> DIALOG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Dialog.class);

  @Override
  public Response parse(JsonParser jsonParser) throws IOException {
    Response instance = new Response();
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
  public void parseField(Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and the textual form of numbers and
      // booleans, so "uid": 42 becomes "42". JSON null, objects and arrays give null.
      instance.body = jsonParser.getValueAsString(null);
    }
    else if ("conversation_id".equals(fieldName)) {
      instance.conversationId = jsonParser.getValueAsString(null);
    }
    else if ("recipient_id".equals(fieldName)) {
      instance.recipientId = jsonParser.getValueAsString(null);
    }
    else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    }
    else if ("message_id".equals(fieldName)) {
      instance.messageId = jsonParser.getValueAsString(null);
    }
    else if ("badges".equals(fieldName)) {
      // The Badges mapper reads from the value token the parser is already on.
      instance.badges = BADGES__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("dialogs".equals(fieldName)) {
      // Any non-array value, JSON null included, sets dialogs to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Dialog> collection1 = new ArrayList<Dialog>();
        // Each nextToken moves onto the next element, or onto the closing bracket that ends the
        // loop.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Dialog value1 = DIALOG__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements for which the Dialog mapper returns null are left out, so the list can be
          // shorter than the JSON array.
          if (value1 != null) {
            collection1.add(value1);
          }
        }
        // An empty array gives an empty list, not null.
        instance.dialogs = collection1;
      } else {
        instance.dialogs = null;
      }
    }
  }

  @Override
  public void serialize(Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }
    if (object.conversationId != null) {
      jsonGenerator.writeStringField("conversation_id", object.conversationId);
    }
    if (object.recipientId != null) {
      jsonGenerator.writeStringField("recipient_id", object.recipientId);
    }
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    if (object.messageId != null) {
      jsonGenerator.writeStringField("message_id", object.messageId);
    }
    if (object.badges != null) {
      jsonGenerator.writeFieldName("badges");
      // Passing true makes the Badges mapper write its own braces after the field name.
      BADGES__JSONOBJECTMAPPER.serialize(object.badges, jsonGenerator, true);
    }
    final List<Dialog> lslocaldialogs = object.dialogs;
    if (lslocaldialogs != null) {
      jsonGenerator.writeFieldName("dialogs");
      jsonGenerator.writeStartArray();
      for (Dialog element1 : lslocaldialogs) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (element1 != null) {
          DIALOG__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
