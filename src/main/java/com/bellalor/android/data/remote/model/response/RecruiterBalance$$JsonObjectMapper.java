/*
 * Reads and writes the JSON form of RecruiterBalance through Jackson's streaming parser and
 * generator. parse walks the top-level object field by field and hands each value to parseField,
 * which fills items, lastViewAccessGroupPacket and meta; serialize writes the same three fields
 * back out. Nested Item, Meta and GroupPacket values go to the mappers held in the static fields,
 * which are looked up once when this class loads. The items map is keyed by group code, and each
 * value is a list of items or null.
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
import java.util.List;
import java.util.Map;

public final class RecruiterBalance$$JsonObjectMapper extends JsonMapper<RecruiterBalance> {
  /**
   * Looked up once when the class initialises and reused for every element of every items list.
   */
  private static final JsonMapper<RecruiterBalance.Item> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);

  private static final JsonMapper<RecruiterBalance.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Meta.class);

  private static final JsonMapper<GroupPacket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);

  @Override
  public RecruiterBalance parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance instance = new RecruiterBalance();
    // On a fresh parser no token is current yet, so it advances to the first one; when a parent
    // mapper calls parse, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null or a number is skipped as a whole and yields null, not an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration stands on a field name and nextToken moves to its value. skipChildren
    // afterwards jumps past any object or array that parseField left unread, so unknown fields are
    // ignored and the loop stays on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBalance instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names not matched here fall through and are dropped.
    if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, List<RecruiterBalance.Item>> map = new HashMap<String, List<RecruiterBalance.Item>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the items object each key is a FIELD_NAME token, whose text is the group code.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null stores a null list under the key, and so does any value that is neither
          // null nor an array, so the group key is kept either way.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
            continue;
          }
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<RecruiterBalance.Item> collection1 = new ArrayList<RecruiterBalance.Item>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // The nested parse returns null for non-object elements, and those nulls are added
              // to the list unchanged.
              RecruiterBalance.Item item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
              collection1.add(item1);
            }
            map.put(key, collection1);
            continue;
          }
          map.put(key, null);
        }
        instance.items = map;
      } else {
        // Any non-object items value, including JSON null, leaves the field null.
        instance.items = null;
      }
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      instance.lastViewAccessGroupPacket = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterBalance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null map is omitted entirely rather than written as JSON null.
    Map<String, List<RecruiterBalance.Item>> lmap = object.items;
    if (lmap != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartObject();

      for (java.util.Map.Entry<String, List<RecruiterBalance.Item>> entry1 : lmap.entrySet()) {
        // A null list is written as JSON null, but null elements inside a list are skipped, so a
        // parsed list like [null, {...}] is written back with one element.
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          List<RecruiterBalance.Item> lcollection1 = entry1.getValue();
          if (lcollection1 != null) {
            jsonGenerator.writeStartArray();
            for (RecruiterBalance.Item lobject1 : lcollection1) {
              if (lobject1 != null) {
                COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(lobject1, jsonGenerator, true);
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

    // Passing true makes the nested mapper write its own braces around the object.
    if (object.lastViewAccessGroupPacket != null) {
      jsonGenerator.writeFieldName("last_view_access_group_packet");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(object.lastViewAccessGroupPacket, jsonGenerator, true);
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
