/*
 * Turns the JSON body with a "meta" object and a "packets" array into a GroupPacketsResponse, and
 * back. parse walks the top-level keys through parseField. parseField passes "meta" to the Meta
 * mapper and each "packets" element to the GroupPacket mapper, which in turn parses the nested
 * steps. serialize writes meta and the packet list only when they are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class GroupPacketsResponse$$JsonObjectMapper extends JsonMapper<GroupPacketsResponse> {
  /**
   * The mappers for the nested types are fetched once from the LoganSquare registry.
   */
  private static final JsonMapper<GroupPacket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<GroupPacketsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKETSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacketsResponse.Meta.class);

  @Override
  public GroupPacketsResponse parse(JsonParser jsonParser) {
    GroupPacketsResponse instance = new GroupPacketsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A body that is not an object, such as null or an array, gives a null response.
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
  public void parseField(GroupPacketsResponse instance, String fieldName, JsonParser jsonParser) {
    if ("meta".equals(fieldName)) {
      // A JSON null meta gives a null meta field.
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKETSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("packets".equals(fieldName)) {
      // A missing "packets" key leaves packets null, and so does any value that is not an array.
      // An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket> collection = new ArrayList<GroupPacket>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GroupPacket item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that are JSON null are stored as null entries.
          collection.add(item);
        }
        instance.packets = collection;
      }
      else {
        instance.packets = null;
      }
    }
  }

  @Override
  public void serialize(GroupPacketsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKETSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    List<GroupPacket> lspackets = object.packets;
    if (lspackets != null) {
      jsonGenerator.writeFieldName("packets");
      jsonGenerator.writeStartArray();
      for (GroupPacket lspacketsElement : lspackets) {
        // Null entries are not written, so the array on output can be shorter than the list.
        if (lspacketsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(lspacketsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
