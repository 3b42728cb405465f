/*
 * Converts a PaidActionsStatusResponse to and from JSON using Jackson's streaming parser and
 * generator. The meta object goes to the Meta mapper, and each paid_actions element goes to the
 * PaidAction mapper. parse walks the top-level object and calls parseField with the parser already
 * on each key's value. serialize writes the fields back and leaves out any that are null.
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

public final class PaidActionsStatusResponse$$JsonObjectMapper extends JsonMapper<PaidActionsStatusResponse> {
  /**
   * Nested mappers are looked up once when the class loads and are reused for every parse and
   * serialize call.
   */
  private static final JsonMapper<PaidActionsStatusResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidActionsStatusResponse.Meta.class);
  private static final JsonMapper<PaidActionsStatusResponse.PaidAction> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidActionsStatusResponse.PaidAction.class);

  @Override
  public PaidActionsStatusResponse parse(JsonParser jsonParser) throws IOException {
    PaidActionsStatusResponse instance = new PaidActionsStatusResponse();
    // A fresh parser has no current token, so this steps onto the first one; a parser an outer
    // mapper has already positioned is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, is skipped whole and returns null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This discards whatever part of the value parseField did not read, so an unknown key
      // holding an object or array does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaidActionsStatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("paid_actions".equals(fieldName)) {
      // A null or non-array value leaves paidActions null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PaidActionsStatusResponse.PaidAction> collection = new ArrayList<PaidActionsStatusResponse.PaidAction>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null array element parses to null and is still added to the list.
          PaidActionsStatusResponse.PaidAction item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.paidActions = collection;
      } else {
        instance.paidActions = null;
      }
    }
  }

  @Override
  public void serialize(PaidActionsStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    java.util.List<PaidActionsStatusResponse.PaidAction> list = object.paidActions;
    if (list != null) {
      jsonGenerator.writeFieldName("paid_actions");
      jsonGenerator.writeStartArray();
      for (PaidActionsStatusResponse.PaidAction listItem : list) {
        // Null elements are not written, so a list holding a null and one action serializes as a
        // one-element array.
        if (listItem != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
