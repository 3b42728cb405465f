/*
 * Converts BonusActionsStatusResponse to and from JSON with two keys: bonus_actions, an array of
 * items, and meta, an object. The items and the meta object go to mappers for the PaidAction and
 * Meta types nested in PaidActionsStatusResponse, each looked up once in a static field. parse
 * walks the outer object key by key through parseField, and serialize writes each non-null part
 * back under the same keys.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

public final class BonusActionsStatusResponse$$JsonObjectMapper extends JsonMapper<BonusActionsStatusResponse> {
  private static final JsonMapper<PaidActionsStatusResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidActionsStatusResponse.Meta.class);
  private static final JsonMapper<PaidActionsStatusResponse.PaidAction> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidActionsStatusResponse.PaidAction.class);

  @Override
  public BonusActionsStatusResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    BonusActionsStatusResponse instance = new BonusActionsStatusResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BonusActionsStatusResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // The JSON key is bonus_actions, although the Java field is named actions.
    if ("bonus_actions".equals(fieldName)) {
      // Only an array builds a list. JSON null or any other value sets actions to null, so []
      // gives an empty list while null gives no list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PaidActionsStatusResponse.PaidAction> collection = new ArrayList<>();
        // Each pass starts on an item's first token. The loop relies on the item mapper leaving
        // the parser on that item's last token, so the next nextToken lands on the following item
        // or on END_ARRAY. Whatever the item mapper returns is added as is, so a null result
        // becomes a null entry.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PaidActionsStatusResponse.PaidAction item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.actions = collection;

      } else {
        instance.actions = null;
      }
    }
    else if ("meta".equals(fieldName)) {
      // The Meta mapper reads from the value's first token.
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BonusActionsStatusResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no bonus_actions key, while an empty list writes [].
    java.util.List<PaidActionsStatusResponse.PaidAction> lista = object.actions;
    if (lista != null) {
      jsonGenerator.writeFieldName("bonus_actions");
      jsonGenerator.writeStartArray();
      for (PaidActionsStatusResponse.PaidAction paidactionsstatusresponse_paidaction : lista) {
        // Null entries are dropped, so a list of three items with one null is written as a
        // two-item array.
        if (paidactionsstatusresponse_paidaction != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_PAIDACTION__JSONOBJECTMAPPER.serialize(paidactionsstatusresponse_paidaction, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      // true lets the nested mapper write the object's braces.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PAIDACTIONSSTATUSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
