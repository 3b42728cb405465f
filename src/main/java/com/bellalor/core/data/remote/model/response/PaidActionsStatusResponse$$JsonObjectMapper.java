/*
 * Converts the top-level paid-actions status JSON object to and from PaidActionsStatusResponse,
 * handing the "meta" object to the Meta mapper and each "paid_actions" element to the PaidAction
 * mapper. parse walks the fields and passes each one to parseField. serialize writes only non-null
 * fields, so keys that were absent stay absent.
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

public final class PaidActionsStatusResponse$$JsonObjectMapper extends JsonMapper<PaidActionsStatusResponse> {
  private static final JsonMapper<PaidActionsStatusResponse.PaidAction> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidActionsStatusResponse.PaidAction.class);
  private static final JsonMapper<PaidActionsStatusResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidActionsStatusResponse.Meta.class);

  @Override
  public PaidActionsStatusResponse parse(JsonParser jsonParser) throws IOException {
    PaidActionsStatusResponse instance = new PaidActionsStatusResponse();
    // A fresh parser has no current token yet, so this step advances to the first one; a parser
    // already positioned by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, gives null rather than an empty instance;
    // skipChildren steps over an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as one under an unknown
      // key, so the loop's next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaidActionsStatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("paid_actions".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null, not to an empty list; a
      // null element goes through the PaidAction mapper and is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PaidActionsStatusResponse.PaidAction> collection1 = new ArrayList<PaidActionsStatusResponse.PaidAction>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PaidActionsStatusResponse.PaidAction mapped1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.paidActions = collection1;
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
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    List<PaidActionsStatusResponse.PaidAction> list1 = object.paidActions;
    if (list1 != null) {
      jsonGenerator.writeFieldName("paid_actions");
      jsonGenerator.writeStartArray();
      for (PaidActionsStatusResponse.PaidAction _item1 : list1) {
        // Null entries are not written, so a list read with null elements comes back shorter.
        if (_item1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER.serialize(_item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
