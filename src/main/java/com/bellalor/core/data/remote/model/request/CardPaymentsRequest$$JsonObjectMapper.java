/*
 * Converts a CardPaymentsRequest to and from JSON through Jackson's streaming API. parse first
 * checks that the stream is at an opening object, then hands each field to parseField, which sets
 * the matching member and ignores unknown keys. The elements of actions go through the static
 * PayDataRequest.Action mapper. serialize writes the same snake_case keys back and leaves out any
 * reference field that is null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardPaymentsRequest$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest> {
  /**
   * Resolved once when this class loads, and shared by parse and serialize for every element of
   * actions.
   */
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

  @Override
  public CardPaymentsRequest parse(JsonParser jsonParser) throws IOException {
    CardPaymentsRequest instance = new CardPaymentsRequest();
    // A fresh parser has no current token yet, so it is advanced once; when called mid-stream, the
    // parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null, or any other non-object, is skipped whole and yields null rather than a
      // half-filled instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips to the matching close, so
      // the next nextToken lands on a field name. After a scalar, or after the actions array that
      // parseField already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardPaymentsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // A JSON null or any other non-array value clears actions. Otherwise elements are added in
      // order, and whatever the element mapper returns for each, null included, goes into the
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PayDataRequest.Action> list = new ArrayList<PayDataRequest.Action>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PayDataRequest.Action item = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.actions = list;
      } else {
        instance.actions = null;
      }

    } else if ("amount".equals(fieldName)) {
      // getValueAsLong gives 0 for a JSON null or a non-numeric value, which is the same result as
      // an absent key.
      instance.amount = jsonParser.getValueAsLong();
    } else if ("back_url".equals(fieldName)) {
      instance.backUrl = jsonParser.getValueAsString(null);
    } else if ("bind_id".equals(fieldName)) {
      instance.bindId = jsonParser.getValueAsString(null);
    } else if ("fail_url".equals(fieldName)) {
      instance.failUrl = jsonParser.getValueAsString(null);
    } else if ("no_selected_bind".equals(fieldName)) {
      // Keeps three states: a JSON null stays null, while any other token goes through
      // getValueAsBoolean.
      instance.noSelectedBind = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;

    } else if ("order_id".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("promo_code_id".equals(fieldName)) {
      instance.promoCodeId = jsonParser.getValueAsString(null);
    } else if ("success_url".equals(fieldName)) {
      instance.successUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardPaymentsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields inside it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<PayDataRequest.Action> lreslist = object.actions;
    if (lreslist != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (PayDataRequest.Action lresElement : lreslist) {
        // Null elements are dropped, so a list [a, null, b] is written as an array of two objects.
        if (lresElement != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(lresElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // amount is a primitive and is always written, 0 included. backUrl starts with a resource
    // default, so it appears unless a caller sets it to null.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.backUrl != null) {
      jsonGenerator.writeStringField("back_url", object.backUrl);
    }

    if (object.bindId != null) {
      jsonGenerator.writeStringField("bind_id", object.bindId);
    }

    if (object.failUrl != null) {
      jsonGenerator.writeStringField("fail_url", object.failUrl);
    }

    if (object.noSelectedBind != null) {
      jsonGenerator.writeBooleanField("no_selected_bind", object.noSelectedBind);
    }

    if (object.orderId != null) {
      jsonGenerator.writeStringField("order_id", object.orderId);
    }

    if (object.promoCodeId != null) {
      jsonGenerator.writeStringField("promo_code_id", object.promoCodeId);
    }

    if (object.successUrl != null) {
      jsonGenerator.writeStringField("success_url", object.successUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
