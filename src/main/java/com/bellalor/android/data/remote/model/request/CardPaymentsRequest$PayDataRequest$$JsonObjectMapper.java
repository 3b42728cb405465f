/*
 * Maps PayDataRequest, whose only content is the actions list, between JSON and objects. parse
 * follows the same token walk as the sibling mappers and lets parseField build the list element by
 * element through a static element mapper. serialize writes the list back as a JSON array through
 * that same mapper.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardPaymentsRequest$PayDataRequest$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest.PayDataRequest> {
  /**
   * Shared by parse and serialize for every element of the actions list.
   */
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

  @Override
  public CardPaymentsRequest.PayDataRequest parse(JsonParser jsonParser) throws IOException {
    CardPaymentsRequest.PayDataRequest instance = new CardPaymentsRequest.PayDataRequest();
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
  public void parseField(CardPaymentsRequest.PayDataRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets actions to null instead of an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PayDataRequest.Action> collection = new ArrayList<PayDataRequest.Action>();
        // Each pass moves the parser onto the next element before the element mapper consumes it
        // up to its closing token; an empty array [] gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PayDataRequest.Action item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.actions = collection;
      } else {
        instance.actions = null;
      }
    }
  }

  @Override
  public void serialize(CardPaymentsRequest.PayDataRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PayDataRequest.Action> lslistActions = object.actions;
    // A null list omits the actions key entirely, while an empty list is written as [].
    if (lslistActions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (PayDataRequest.Action lslistActionsElement : lslistActions) {
        // Null elements are dropped, so a three-element list with one null is written as an array
        // of two objects.
        if (lslistActionsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(lslistActionsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
