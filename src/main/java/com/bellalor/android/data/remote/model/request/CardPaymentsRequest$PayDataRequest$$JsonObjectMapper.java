package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class CardPaymentsRequest$PayDataRequest$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest.PayDataRequest> {
  /**
   * Maps the top-level PayDataRequest.Action, matching the element type declared on actions.
   */
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

  @Override
  public CardPaymentsRequest.PayDataRequest parse(JsonParser jsonParser) {
    CardPaymentsRequest.PayDataRequest instance = new CardPaymentsRequest.PayDataRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(CardPaymentsRequest.PayDataRequest instance, String fieldName, JsonParser jsonParser) {
    if ("actions".equals(fieldName)) {
      // Any non-array value, including null, clears actions rather than failing.
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        List<PayDataRequest.Action> collection = new ArrayList<PayDataRequest.Action>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added, so the list can
          // hold nulls.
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
  public void serialize(CardPaymentsRequest.PayDataRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    List<PayDataRequest.Action> lslistActions = object.actions;
    // A null list omits the key entirely, while an empty list writes "actions": [].
    if (lslistActions != null) {
      jsonGenerator.p("actions");
      jsonGenerator.a0();
      for (PayDataRequest.Action lslistActionsElement : lslistActions) {
        // Null elements are skipped, so a list of three with one null writes two objects.
        if (lslistActionsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(lslistActionsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
