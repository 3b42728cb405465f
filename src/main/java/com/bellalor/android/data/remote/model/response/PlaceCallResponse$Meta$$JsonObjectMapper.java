/*
 * Reads and writes the Meta block of a place-call response. It holds three flags, a phone string,
 * a balance object whose keys each map to an array of RecruiterBalance.Item, and a GroupPacket.
 * parse walks the object and hands each key to parseField, positioned on its value. parseField
 * builds the balance map itself and passes items and the packet to their mappers. serialize always
 * writes the flags but writes the other fields only when they are non-null.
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

public final class PlaceCallResponse$Meta$$JsonObjectMapper extends JsonMapper<PlaceCallResponse.Meta> {
  private static final JsonMapper<GroupPacket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<RecruiterBalance.Item> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);

  @Override
  public PlaceCallResponse.Meta parse(JsonParser jsonParser) throws IOException {
    PlaceCallResponse.Meta instance = new PlaceCallResponse.Meta();
    // A parser with no current token is advanced once, so this works on a fresh stream and when
    // nested.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value that parseField left unread, keeping the loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlaceCallResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("already_contacted".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true", and
      // false for anything else.
      instance.alreadyContacted = jsonParser.getValueAsBoolean();
    } else if ("balance".equals(fieldName)) {
      // A balance that is not an object, including null, sets the field to null rather than to an
      // empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, java.util.List<RecruiterBalance.Item>> map = new HashMap<String, java.util.List<RecruiterBalance.Item>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token here is the key's FIELD_NAME, so getText returns the key; the
          // nextToken below moves onto its value.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A null value keeps its key with a null list, and values that are neither null nor an
          // array are also stored as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // For example, key a holding one item object and key b holding null give a map of size
            // 2, with a mapped to a one-item list and b mapped to null.
            ArrayList<RecruiterBalance.Item> collection = new ArrayList<RecruiterBalance.Item>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              RecruiterBalance.Item item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
              collection.add(item);
            }
            map.put(key, collection);
          } else {
            map.put(key, null);
          }
        }
        // HashMap keeps no key order, so serialize may write the keys in a different order than
        // they were read.
        instance.balance = map;
      } else {
        instance.balance = null;
      }
    } else if ("contact_bought".equals(fieldName)) {
      instance.contactBought = jsonParser.getValueAsBoolean();
    } else if ("contact_used".equals(fieldName)) {
      instance.contactUsed = jsonParser.getValueAsBoolean();
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      instance.lastViewAccessGroupPacket = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlaceCallResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flags are primitives and always written, so a key absent from the input comes back out
    // as false.
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    java.util.Map<String, java.util.List<RecruiterBalance.Item>> balance = object.balance;
    if (balance != null) {
      jsonGenerator.writeFieldName("balance");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, java.util.List<RecruiterBalance.Item>> entry : balance.entrySet()) {
        // Every key is written, and a null list becomes a JSON null, so null entries survive a
        // round trip.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          java.util.List<RecruiterBalance.Item> list = entry.getValue();
          if (list != null) {
            jsonGenerator.writeStartArray();
            for (RecruiterBalance.Item listItem : list) {
              // Null items inside a list are not written and are lost on a round trip.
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
    jsonGenerator.writeBooleanField("contact_bought", object.contactBought);
    jsonGenerator.writeBooleanField("contact_used", object.contactUsed);
    if (object.lastViewAccessGroupPacket != null) {
      jsonGenerator.writeFieldName("last_view_access_group_packet");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(object.lastViewAccessGroupPacket, jsonGenerator, true);
    }
    // The phone is left out when it is null, so a phone of null and a missing phone give the same
    // output.
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
