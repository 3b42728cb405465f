/*
 * Maps a GroupPacket.Step to and from JSON, including two nested arrays of limits and prices that
 * are handed element by element to the Limit and Price mappers. parse accepts keys in any order
 * through parseField. serialize writes them in a fixed alphabetical order. It always emits the
 * booleans and price, and emits strings and lists only when they are non-null.
 */
package com.bellalor.core.data.remote.model.response;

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
   * Both nested mappers are resolved once and reused for every array element, during parsing and
   * during writing.
   */
  private static final JsonMapper<GroupPacket.Limit> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_LIMIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Limit.class);
  private static final JsonMapper<GroupPacket.Price> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Price.class);

  @Override
  public GroupPacket.Step parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Step instance = new GroupPacket.Step();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; this is how currentStep or lastStep ends up null.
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
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString(null);
    } else if ("fias_id".equals(fieldName)) {
      instance.fiasId = jsonParser.getValueAsString(null);
    } else if ("limits".equals(fieldName)) {
      // Only a real array builds a list. JSON null or any scalar under limits sets the field to
      // null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket.Limit> list = new ArrayList<GroupPacket.Limit>();
        // Each element is parsed from its own start token and leaves the parser on its last token,
        // so the next nextToken lands on the following element or on the closing bracket. A JSON
        // null element adds a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_LIMIT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // An empty JSON array gives an empty list, which is distinct from the null assigned in the
        // other branch.
        instance.limits = list;
      } else {
        instance.limits = null;
      }
    } else if ("packet_type".equals(fieldName)) {
      instance.packetType = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // This price is a single long, separate from the prices list.
      instance.price = jsonParser.getValueAsLong();
    } else if ("prices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket.Price> list = new ArrayList<GroupPacket.Price>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.prices = list;
      } else {
        instance.prices = null;
      }
    } else if ("prolongable".equals(fieldName)) {
      instance.prolongable = jsonParser.getValueAsBoolean();
    } else if ("russian_region".equals(fieldName)) {
      instance.russianRegion = jsonParser.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GroupPacket.Step object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    List<GroupPacket.Limit> limits = object.limits;
    // A null list omits the key entirely, while an empty list writes an empty array.
    if (limits != null) {
      jsonGenerator.writeFieldName("limits");
      jsonGenerator.writeStartArray();
      for (GroupPacket.Limit limit : limits) {
        // Null entries, which parsing can produce, are dropped on output, so a list read from
        // [null, {...}] is written back with one element.
        if (limit != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_LIMIT__JSONOBJECTMAPPER.serialize(limit, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.packetType != null) {
      jsonGenerator.writeStringField("packet_type", object.packetType);
    }
    jsonGenerator.writeNumberField("price", object.price);
    List<GroupPacket.Price> prices = object.prices;
    if (prices != null) {
      jsonGenerator.writeFieldName("prices");
      jsonGenerator.writeStartArray();
      for (GroupPacket.Price price : prices) {
        if (price != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.serialize(price, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // prolongable, like active, is written even when false.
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
