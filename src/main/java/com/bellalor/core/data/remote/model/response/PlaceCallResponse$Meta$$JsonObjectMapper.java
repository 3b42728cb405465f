/*
 * Reads and writes the "meta" object of a place-call reply: four boolean flags, an optional phone
 * string, an optional group packet and an optional list of balance items. Nested values go to the
 * GroupPacket and RecruiterBalance.Item mappers, each fetched once from LoganSquare into a static
 * field. parse runs a key loop that calls parseField for each key and skips keys it does not
 * recognise. serialize always writes the four flags and writes the other keys only when they are
 * non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.RecruiterBalance.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlaceCallResponse$Meta$$JsonObjectMapper extends JsonMapper<PlaceCallResponse.Meta> {
  private static final JsonMapper<GroupPacket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<Item> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(Item.class);

  public PlaceCallResponse.Meta parse(JsonParser jsonParser) throws IOException {
    PlaceCallResponse.Meta _object = new PlaceCallResponse.Meta();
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
      parseField(_object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _object;
  }

  public void parseField(PlaceCallResponse.Meta _object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("already_contacted".equals(fieldName)) {
      // getValueAsBoolean turns JSON null and any value it cannot read as a boolean into false, so
      // a malformed flag ends up the same as an absent one.
      _object.alreadyContacted = jsonParser.getValueAsBoolean();
    } else if ("categories_balance".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the list to null, while [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Item> collection1 = new ArrayList<Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Item mapper returns null for an element that is not an object, and that null is
          // still added, so the list can hold null entries.
          Item item1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        _object.categoriesBalance = collection1;
      } else {
        _object.categoriesBalance = null;
      }
    } else if ("contact_bought".equals(fieldName)) {
      _object.contactBought = jsonParser.getValueAsBoolean();
    } else if ("contact_used".equals(fieldName)) {
      _object.contactUsed = jsonParser.getValueAsBoolean();
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      // A value here that is not an object makes the GroupPacket mapper return null.
      _object.lastViewAccessGroupPacket = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("packet_used".equals(fieldName)) {
      _object.packetUsed = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      _object.phone = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(PlaceCallResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive flags have no null state, so all four keys appear in every output, written as
    // false when unset.
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    List<Item> lslist = object.categoriesBalance;
    if (lslist != null) {
      jsonGenerator.writeFieldName("categories_balance");
      jsonGenerator.writeStartArray();
      for (Item lsItem : lslist) {
        // Null entries are dropped, so a list of [item, null] is written as an array with one
        // element.
        if (lsItem != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("contact_bought", object.contactBought);
    jsonGenerator.writeBooleanField("contact_used", object.contactUsed);
    if (object.lastViewAccessGroupPacket != null) {
      jsonGenerator.writeFieldName("last_view_access_group_packet");
      // Passing true makes the nested mapper write its own braces around the packet.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(object.lastViewAccessGroupPacket, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("packet_used", object.packetUsed);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
