/*
 * Converts JSON objects to RecruiterBalance and back using streaming Jackson tokens. The nested
 * "items" entries, "last_view_access_group_packet" and "meta" are handed to the three mappers held
 * in the static fields. parse walks the object key by key and passes each value to parseField,
 * which fills the matching field and ignores any other key. serialize writes the same three keys
 * and leaves out any that is null.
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

public final class RecruiterBalance$$JsonObjectMapper extends JsonMapper<RecruiterBalance> {
  /**
   * Each mapper is looked up once when the class loads and is then shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<GroupPacket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.class);
  private static final JsonMapper<RecruiterBalance.Item> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);
  private static final JsonMapper<RecruiterBalance.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Meta.class);

  @Override
  public RecruiterBalance parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance instance = new RecruiterBalance();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // the object, as when a parent mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, JSON null included, gives null. skipChildren moves past an array or object
    // so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested value, for example an unknown key holding an
      // object, this skips to its end so the next loop step reads the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBalance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      // A null or any other non-array value sets items to null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterBalance.Item> results = new ArrayList<RecruiterBalance.Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The parser stands on each element's first token. A JSON null element comes back as
          // null and is still added, so the list keeps the array's length.
          RecruiterBalance.Item result = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          results.add(result);
        }
        instance.items = results;
      } else {
        instance.items = null;
      }
    } else if ("last_view_access_group_packet".equals(fieldName)) {
      instance.lastViewAccessGroupPacket = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterBalance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecruiterBalance.Item> lslocalitems = object.items;
    if (lslocalitems != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (RecruiterBalance.Item lslocalitemsElement : lslocalitems) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (lslocalitemsElement != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_ITEM__JSONOBJECTMAPPER.serialize(lslocalitemsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.lastViewAccessGroupPacket != null) {
      jsonGenerator.writeFieldName("last_view_access_group_packet");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET__JSONOBJECTMAPPER.serialize(object.lastViewAccessGroupPacket, jsonGenerator, true);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
