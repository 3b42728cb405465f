/*
 * Reads and writes the JSON form of AlreadyContactedResponse with a streaming Jackson parser and
 * generator. parse checks that the input is an object, then passes each key and its value to
 * parseField, which fills the matching field. The nested packet and the balance items go to the
 * GroupPacket and RecruiterBalance.Item mappers held in static fields. serialize writes the same
 * three keys back and leaves out the nested ones when they are null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class AlreadyContactedResponse$$JsonObjectMapper extends JsonMapper<AlreadyContactedResponse> {
  /**
   * Nested mappers are looked up once, when the class loads, and every call reuses them.
   */
  private static final JsonMapper<com.bellalor.android.data.remote.model.response.GroupPacket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.GroupPacket.class);
  private static final JsonMapper<com.bellalor.android.data.remote.model.response.RecruiterBalance.Item> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.RecruiterBalance.Item.class);

  /**
   * Returns null rather than an empty instance when the current token does not start an object.
   * That value is skipped first, so the caller's parser moves past it.
   */
  @Override
  public AlreadyContactedResponse parse(JsonParser jsonParser) throws IOException {
    AlreadyContactedResponse instance = new AlreadyContactedResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField starts on the value's first token. The
      // following skipChildren jumps over any nested object or array that parseField left unread,
      // such as one under an unknown key, so the loop resumes on the next key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AlreadyContactedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("already_contacted".equals(fieldName)) {
      instance.alreadyContacted = jsonParser.getValueAsBoolean();
    } else if ("balance".equals(fieldName)) {
      // balance must be an object whose values are arrays; any other value, including JSON null,
      // sets the whole field to null. Inside it, a null or scalar entry maps its key to null, e.g.
      // {"a":[{...}],"b":5} gives a -> one item and b -> null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<java.lang.String, java.util.List<RecruiterBalance.Item>> map1 = new HashMap<java.lang.String, java.util.List<RecruiterBalance.Item>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String mapKey1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(mapKey1, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<com.bellalor.android.data.remote.model.response.RecruiterBalance.Item> collection1 = new ArrayList<com.bellalor.android.data.remote.model.response.RecruiterBalance.Item>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Each array element goes through the item mapper, which returns null for an element
              // that is not an object, and that null is added to the list as well.
              com.bellalor.android.data.remote.model.response.RecruiterBalance.Item collection1Entry = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
              collection1.add(collection1Entry);
            }
            map1.put(mapKey1, collection1);
          } else {
            map1.put(mapKey1, null);
          }
        }
        instance.balance = map1;
      } else {
        instance.balance = null;
      }
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      instance.lastViewAccessGroupPacket = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AlreadyContactedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // already_contacted is always written, since a primitive boolean cannot be absent.
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    java.util.Map<java.lang.String, java.util.List<RecruiterBalance.Item>> lmap1 = object.balance;
    if (lmap1 != null) {
      jsonGenerator.writeFieldName("balance");
      jsonGenerator.writeStartObject();

      for (java.util.Map.Entry<java.lang.String, java.util.List<RecruiterBalance.Item>> entry1 : lmap1.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        // A null list under a key is written as JSON null, but null items inside a list are
        // dropped, so a round trip can shorten a list.
        if (entry1.getValue() != null) {
          java.util.List<RecruiterBalance.Item> valueMap = entry1.getValue();
          if (valueMap != null) {
            jsonGenerator.writeStartArray();

            for (RecruiterBalance.Item data1 : valueMap) {
              if (data1 != null) {
                COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(data1, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.lastViewAccessGroupPacket != null) {
      jsonGenerator.writeFieldName("last_view_access_group_packet");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(object.lastViewAccessGroupPacket, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
