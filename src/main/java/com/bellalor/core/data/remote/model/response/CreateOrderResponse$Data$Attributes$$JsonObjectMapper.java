/*
 * Reads and writes the attributes of an order: its actions list, the three prices as longs, and
 * the creation time, signature and status as strings. Each action is a PayDataRequest.Action, the
 * same type used on the request side, handled by that type's mapper. parse drives the key loop and
 * parseField decodes one value; serialize writes the strings and the list only when non-null but
 * always writes the three prices.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.request.PayDataRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateOrderResponse$Data$Attributes$$JsonObjectMapper extends JsonMapper<CreateOrderResponse.Data.Attributes> {
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

  @Override
  public CreateOrderResponse.Data.Attributes parse(JsonParser jsonParser) throws IOException {
    CreateOrderResponse.Data.Attributes instance = new CreateOrderResponse.Data.Attributes();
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
  public void parseField(CreateOrderResponse.Data.Attributes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // Only a JSON array builds a list; a null or any other value sets actions to null, while an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PayDataRequest.Action> collection1 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the Action mapper returns is added, so the list keeps the array's element
          // count and order.
          collection1.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.actions = collection1;
      } else {
        instance.actions = null;
      }
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsLong gives 0 when the value is null or cannot be converted, so an unreadable
      // price reads the same as a price of 0, as does an absent one.
      instance.price = jsonParser.getValueAsLong();
    } else if ("price_without_discount".equals(fieldName)) {
      instance.priceWithoutDiscount = jsonParser.getValueAsLong();
    } else if ("result_price".equals(fieldName)) {
      instance.resultPrice = jsonParser.getValueAsLong();
    } else if ("signature".equals(fieldName)) {
      instance.signature = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CreateOrderResponse.Data.Attributes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PayDataRequest.Action> lslist = object.actions;
    if (lslist != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (PayDataRequest.Action lslistItem : lslist) {
        // Null entries are dropped, so a list of [null, a] is written as an array holding a alone
        // and reads back one item shorter.
        if (lslistItem != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String createdAt = object.createdAt;
    if (createdAt != null) {
      jsonGenerator.writeStringField("created_at", createdAt);
    }
    // The prices are primitives with no null state, so they are always written; an absent price
    // reappears as an explicit 0.
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("price_without_discount", object.priceWithoutDiscount);
    jsonGenerator.writeNumberField("result_price", object.resultPrice);
    String signature = object.signature;
    if (signature != null) {
      jsonGenerator.writeStringField("signature", signature);
    }
    String status = object.status;
    if (status != null) {
      jsonGenerator.writeStringField("status", status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
