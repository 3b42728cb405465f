/*
 * Converts between JSON and GroupPacketsResponse using Jackson's streaming tokens, handling a
 * "meta" object and a "packets" array. parse moves onto the opening brace and passes each field
 * name and value to parseField. parseField hands nested values to the Meta and GroupPacket mappers
 * kept in the static fields. serialize writes the same two keys and leaves out any that is null.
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

public final class GroupPacketsResponse$$JsonObjectMapper extends JsonMapper<GroupPacketsResponse> {

  /**
   * Both element mappers are fetched from LoganSquare once, when the class loads, and every parse
   * and serialize call shares them.
   */
  private static final JsonMapper<GroupPacket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);

  private static final JsonMapper<GroupPacketsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKETSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacketsResponse.Meta.class);

  @Override
  public GroupPacketsResponse parse(JsonParser jsonParser) throws IOException {
    GroupPacketsResponse instance = new GroupPacketsResponse();
    // A parser that has not been advanced has no current token, so it is moved onto the first one.
    // When this is called as a nested mapper, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored the field and its value is an object or array, this skips the whole
      // value. After a nested value has been consumed, the parser is on its closing token and this
      // step does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPacketsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKETSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("packets".equals(fieldName)) {
      // Only an array is read. A null, string or object value sets packets to null, not to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket> collection = new ArrayList<GroupPacket>();
        // Each pass moves onto the next element and hands it to the GroupPacket mapper. The loop
        // stops at the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.packets = collection;
      }
      else {
        instance.packets = null;
      }
    }
  }

  @Override
  public void serialize(GroupPacketsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller must already have opened the enclosing object and must close it
    // afterwards.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKETSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }

    // A null list omits the "packets" key entirely. An empty list writes "packets": [].
    List<GroupPacket> list = object.packets;
    if (list != null) {
      jsonGenerator.writeFieldName("packets");
      jsonGenerator.writeStartArray();
      for (GroupPacket element : list) {
        // Null entries are dropped, so a three-item list with one null writes a two-element array.
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
