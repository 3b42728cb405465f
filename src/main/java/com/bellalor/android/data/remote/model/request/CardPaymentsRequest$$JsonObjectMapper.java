package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CardPaymentsRequest$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for "json_data".
   */
  private static final JsonMapper<CardPaymentsRequest.PayDataRequest> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_CARDPAYMENTSREQUEST_PAYDATAREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardPaymentsRequest.PayDataRequest.class);

  @Override
  public CardPaymentsRequest parse(JsonParser jsonParser) {
    CardPaymentsRequest instance = new CardPaymentsRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A value that is not an object yields null instead of an empty request.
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
  public void parseField(CardPaymentsRequest instance, String fieldName, JsonParser jsonParser) {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.h0();
    } else if ("card_id".equals(fieldName)) {
      instance.cardId = jsonParser.o0(null);
    } else if ("cryptogram".equals(fieldName)) {
      instance.cryptogram = jsonParser.o0(null);
    } else if ("json_data".equals(fieldName)) {
      instance.jsonData = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_CARDPAYMENTSREQUEST_PAYDATAREQUEST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.o0(null);
    } else if ("promo_code_id".equals(fieldName)) {
      instance.promoCodeId = jsonParser.o0(null);
    } else if ("save_card".equals(fieldName)) {
      // A JSON null keeps saveCard null, so it stays distinct from false.
      instance.saveCard = jsonParser.j() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.P()) : null;
    }
  }

  @Override
  public void serialize(CardPaymentsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    // When false, the caller has already opened the enclosing object and closes it itself.
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Written even when 0, while null strings and the null flag are left out entirely.
    jsonGenerator.W("amount", object.amount);
    if (object.cardId != null) {
      jsonGenerator.n0("card_id", object.cardId);
    }
    if (object.cryptogram != null) {
      jsonGenerator.n0("cryptogram", object.cryptogram);
    }
    if (object.jsonData != null) {
      jsonGenerator.p("json_data");
      // Passing true gives the nested value its own braces under "json_data".
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_CARDPAYMENTSREQUEST_PAYDATAREQUEST__JSONOBJECTMAPPER.serialize(object.jsonData, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.n0("name", object.name);
    }
    if (object.promoCodeId != null) {
      jsonGenerator.n0("promo_code_id", object.promoCodeId);
    }
    if (object.saveCard != null) {
      jsonGenerator.e("save_card", object.saveCard);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
