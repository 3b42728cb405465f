/*
 * Converts a GroupPacket.Step between JSON and the object, including its "limits" and "prices"
 * arrays. parse walks the object and hands each key to parseField. parseField reads scalars
 * directly and builds each list by calling the Limit or Price mapper once per array element.
 * serialize writes the same keys, leaving out null strings and null lists, and writes each list
 * element through its own mapper.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GroupPacket$Step$$JsonObjectMapper extends JsonMapper<GroupPacket.Step> {
  /**
   * These element mappers for the two list fields are fetched from the LoganSquare registry once,
   * when the class loads.
   */
  private static final JsonMapper<GroupPacket.Price> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Price.class);
  private static final JsonMapper<GroupPacket.Limit> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_LIMIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Limit.class);

  @Override
  public GroupPacket.Step parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Step instance = new GroupPacket.Step();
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
  public void parseField(GroupPacket.Step instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.getValueAsBoolean();
    }
    else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    }
    else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString(null);
    }
    else if ("fias_id".equals(fieldName)) {
      instance.fiasId = jsonParser.getValueAsString(null);
    }
    else if ("limits".equals(fieldName)) {
      // Only a JSON array fills the list. An empty array [] gives an empty list, while null or any
      // other value sets limits to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket.Limit> collection = new ArrayList<GroupPacket.Limit>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each call starts on the element's first token and returns on its closing brace, so the
          // next nextToken reaches either the next element or END_ARRAY. A null element comes back
          // as null and is added as it is.
          GroupPacket.Limit item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_LIMIT__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.limits = collection;
      }
      else {
        // If the value is an object instead of an array, the skipChildren in parse steps over it.
        instance.limits = null;
      }
    }
    else if ("packet_type".equals(fieldName)) {
      instance.packetType = jsonParser.getValueAsString(null);
    }
    else if ("price".equals(fieldName)) {
      // This single price on the step is separate from the per-code list under "prices". It is
      // read as a long, and a non-numeric value gives 0.
      instance.price = jsonParser.getValueAsLong();
    }
    else if ("prices".equals(fieldName)) {
      // Same rule as "limits": only an array fills the list, and anything else gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket.Price> collection = new ArrayList<GroupPacket.Price>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GroupPacket.Price item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.prices = collection;
      }
      else {
        instance.prices = null;
      }
    }
    else if ("prolongable".equals(fieldName)) {
      instance.prolongable = jsonParser.getValueAsBoolean();
    }
    else if ("russian_region".equals(fieldName)) {
      instance.russianRegion = jsonParser.getValueAsString(null);
    }
    else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GroupPacket.Step object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // active, price and prolongable are primitives, so they are always written.
    jsonGenerator.writeBooleanField("active", object.active);
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.endTime != null) {
      jsonGenerator.writeStringField("end_time", object.endTime);
    }
    if (object.fiasId != null) {
      jsonGenerator.writeStringField("fias_id", object.fiasId);
    }
    List<GroupPacket.Limit> lslimits = object.limits;
    if (lslimits != null) {
      jsonGenerator.writeFieldName("limits");
      jsonGenerator.writeStartArray();
      for (GroupPacket.Limit lslimitsElement : lslimits) {
        // Null list elements are dropped on output. A list [a, null] is written as a one-item
        // array and reads back with size 1.
        if (lslimitsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_LIMIT__JSONOBJECTMAPPER.serialize(lslimitsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.packetType != null) {
      jsonGenerator.writeStringField("packet_type", object.packetType);
    }
    jsonGenerator.writeNumberField("price", object.price);
    List<GroupPacket.Price> lsprices = object.prices;
    if (lsprices != null) {
      jsonGenerator.writeFieldName("prices");
      jsonGenerator.writeStartArray();
      for (GroupPacket.Price lspricesElement : lsprices) {
        // Null price entries are dropped in the same way as null limits.
        if (lspricesElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.serialize(lspricesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("prolongable", object.prolongable);
    if (object.russianRegion != null) {
      jsonGenerator.writeStringField("russian_region", object.russianRegion);
    }
    if (object.startTime != null) {
      jsonGenerator.writeStringField("start_time", object.startTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
