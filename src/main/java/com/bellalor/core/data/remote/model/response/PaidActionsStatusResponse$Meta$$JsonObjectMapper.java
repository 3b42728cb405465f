/*
 * Reads and writes the "meta" part of a paid-actions status response: the "categories_balance"
 * array, whose entries go through the RecruiterBalance.Item mapper, and the
 * "last_view_access_group_packet" object, which goes through the GroupPacket mapper. parse loops
 * over the object's fields and calls parseField for each one. serialize emits only the fields that
 * are non-null.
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

public final class PaidActionsStatusResponse$Meta$$JsonObjectMapper extends JsonMapper<PaidActionsStatusResponse.Meta> {
  private static final JsonMapper<GroupPacket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<RecruiterBalance.Item> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);

  @Override
  public PaidActionsStatusResponse.Meta parse(JsonParser jsonParser) throws IOException {
    PaidActionsStatusResponse.Meta instance = new PaidActionsStatusResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null or any non-object value; skipChildren moves past an array so the
    // enclosing parse can continue.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over any nested value under a key that parseField ignores, so the loop's nextToken
      // reaches the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaidActionsStatusResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories_balance".equals(fieldName)) {
      // For example, "categories_balance": [] gives an empty list, while "categories_balance":
      // null or a scalar gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterBalance.Item> collection1 = new ArrayList<RecruiterBalance.Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecruiterBalance.Item mapped1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.categoriesBalance = collection1;
      } else {
        instance.categoriesBalance = null;
      }
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      // The nested mapper returns null for a JSON null or a non-object value, which clears the
      // field.
      instance.lastViewAccessGroupPacket = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PaidActionsStatusResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecruiterBalance.Item> list4 = object.categoriesBalance;
    if (list4 != null) {
      jsonGenerator.writeFieldName("categories_balance");
      jsonGenerator.writeStartArray();
      for (RecruiterBalance.Item _item4 : list4) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (_item4 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(_item4, jsonGenerator, true);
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
