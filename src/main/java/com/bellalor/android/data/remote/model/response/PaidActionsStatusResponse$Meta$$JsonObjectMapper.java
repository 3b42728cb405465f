/*
 * Reads and writes the Meta block of a paid-actions status response. It holds a balance object
 * whose keys each map to an array of RecruiterBalance.Item, plus one GroupPacket. parse steps
 * through the object and hands each key to parseField, positioned on its value. parseField builds
 * the balance map itself and passes the items and the packet to their own mappers. serialize
 * writes the same shape back, skipping null fields.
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

public final class PaidActionsStatusResponse$Meta$$JsonObjectMapper extends JsonMapper<PaidActionsStatusResponse.Meta> {
  private static final JsonMapper<GroupPacket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<RecruiterBalance.Item> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);

  @Override
  public PaidActionsStatusResponse.Meta parse(JsonParser jsonParser) throws IOException {
    PaidActionsStatusResponse.Meta instance = new PaidActionsStatusResponse.Meta();
    // A parser with no current token is advanced once, so this works both at the start of a stream
    // and when called from an outer mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as an unknown key holding an
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaidActionsStatusResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // A balance that is not an object, including JSON null, sets the field to null rather than
      // to an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, java.util.List<RecruiterBalance.Item>> map = new HashMap<String, java.util.List<RecruiterBalance.Item>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside this loop the current token is the key's FIELD_NAME, so getText returns the
          // key; the nextToken below moves onto its value.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A null value is kept as a key with a null list, so the key still appears in the map.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // For example, a balance with key a holding two item objects and key b holding null
            // gives a map of size 2, with a mapped to a two-item list and b mapped to null.
            ArrayList<RecruiterBalance.Item> collection = new ArrayList<RecruiterBalance.Item>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              RecruiterBalance.Item item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
              collection.add(item);
            }
            map.put(key, collection);
          } else {
            // Values that are neither null nor an array are also stored as a null entry.
            map.put(key, null);
          }
        }
        // HashMap keeps no key order, so serialize may write the keys in a different order than
        // they were read.
        instance.balance = map;
      } else {
        instance.balance = null;
      }
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      instance.lastViewAccessGroupPacket = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PaidActionsStatusResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.Map<String, java.util.List<RecruiterBalance.Item>> balance = object.balance;
    if (balance != null) {
      jsonGenerator.writeFieldName("balance");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, java.util.List<RecruiterBalance.Item>> entry : balance.entrySet()) {
        // Every key is written even when its list is null, so a null entry comes back out as a
        // JSON null.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          java.util.List<RecruiterBalance.Item> list = entry.getValue();
          if (list != null) {
            jsonGenerator.writeStartArray();
            for (RecruiterBalance.Item listItem : list) {
              // Null items inside a list are not written, so they are lost on a round trip.
              if (listItem != null) {
                COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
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
