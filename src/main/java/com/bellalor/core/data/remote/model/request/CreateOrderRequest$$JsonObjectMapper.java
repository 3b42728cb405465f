/*
 * Converts CreateOrderRequest to and from JSON with Jackson's streaming parser and generator.
 * parse walks one object token by token and hands each key to parseField, which fills the matching
 * field. serialize writes the non-null fields back under the same snake_case keys. Action elements
 * go through a mapper for PayDataRequest.Action that is looked up once and shared.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class CreateOrderRequest$$JsonObjectMapper extends JsonMapper<CreateOrderRequest> {
  /**
   * Resolved once when the class loads and reused for every action element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

  @Override
  public CreateOrderRequest parse(JsonParser jsonParser) throws IOException {
    CreateOrderRequest instance = new CreateOrderRequest();
    // A fresh parser has no current token yet, so one step puts it on the opening brace. A parser
    // already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested value that parseField did not consume, such as an unknown key
      // holding an object, so the next loop step lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateOrderRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PayDataRequest.Action> collection1 = new ArrayList<PayDataRequest.Action>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.actions = collection1;
      } else {
        // Any non-array value, including JSON null, sets the list to null.
        instance.actions = null;
      }
    }
    else if ("promo_code".equals(fieldName)) {
      // getValueAsString returns the text of any scalar, so the number 5 becomes "5". It returns
      // the null default for JSON null or for a nested structure.
      instance.promoCode = jsonParser.getValueAsString(null);
    }
    else if ("promo_code_id".equals(fieldName)) {
      instance.promoCodeId = jsonParser.getValueAsString(null);
    }
    else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CreateOrderRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened an object and only the fields are appended to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (PayDataRequest.Action element1 : object.actions) {
        // Null elements are dropped, so the list [a, null, b] is written as a two-element array.
        // An empty list still writes [].
        if (element1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.promoCode != null) {
      jsonGenerator.writeStringField("promo_code", object.promoCode);
    }
    if (object.promoCodeId != null) {
      jsonGenerator.writeStringField("promo_code_id", object.promoCodeId);
    }
    if (object.state != null) {
      jsonGenerator.writeStringField("state", object.state);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
