/*
 * Reads and writes AlreadyContactedResponse as JSON for LoganSquare. parse walks the object's keys
 * and passes each value to parseField. parseField reads the boolean directly, builds
 * categories_balance element by element with the RecruiterBalance.Item mapper, and hands
 * last_view_access_group_packet to the GroupPacket mapper. serialize mirrors these keys, always
 * writing the boolean and omitting null references.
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

public final class AlreadyContactedResponse$$JsonObjectMapper extends JsonMapper<AlreadyContactedResponse> {
  /**
   * Both nested mappers are looked up once at class load and used for reading and writing.
   */
  private static final JsonMapper<GroupPacket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<RecruiterBalance.Item> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);

  @Override
  public AlreadyContactedResponse parse(JsonParser jsonParser) throws IOException {
    AlreadyContactedResponse instance = new AlreadyContactedResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is stepped over and gives null, not a response with
    // default fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves any unread nested value, such as an unknown key's object or array, before the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AlreadyContactedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("already_contacted".equals(fieldName)) {
      // JSON true gives true; a JSON null gives false, and a missing key leaves the field at its
      // default false.
      instance.alreadyContacted = jsonParser.getValueAsBoolean();
    } else if ("categories_balance".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RecruiterBalance.Item> list = new ArrayList<RecruiterBalance.Item>();
        // Each element is passed to the Item mapper, and whatever it returns is appended, so the
        // list keeps the array's order and length.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecruiterBalance.Item item = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.categoriesBalance = list;
      } else {
        // A non-array value such as JSON null sets the list to null rather than empty, so callers
        // must check for null.
        instance.categoriesBalance = null;
      }
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      instance.lastViewAccessGroupPacket = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AlreadyContactedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written every time, even when false, because a primitive boolean has no null to leave out.
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    List<RecruiterBalance.Item> lista = object.categoriesBalance;
    if (lista != null) {
      jsonGenerator.writeFieldName("categories_balance");
      jsonGenerator.writeStartArray();
      for (RecruiterBalance.Item item : lista) {
        // Null entries are dropped, so the written array can be shorter than the list; for example
        // [a, null, b] is written as two items.
        if (item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.lastViewAccessGroupPacket != null) {
      jsonGenerator.writeFieldName("last_view_access_group_packet");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(object.lastViewAccessGroupPacket, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
