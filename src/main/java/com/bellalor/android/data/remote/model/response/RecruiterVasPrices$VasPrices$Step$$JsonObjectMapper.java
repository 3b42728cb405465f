package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads price and price_without_discount as longs. A missing key leaves its field at 0.
 */
public final class RecruiterVasPrices$VasPrices$Step$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices.VasPrices.Step> {
  @Override
  public RecruiterVasPrices.VasPrices.Step parse(JsonParser jsonParser) {
    RecruiterVasPrices.VasPrices.Step instance = new RecruiterVasPrices.VasPrices.Step();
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
  public void parseField(RecruiterVasPrices.VasPrices.Step instance, String fieldName, JsonParser jsonParser) {
    if ("price".equals(fieldName)) {
      instance.price = jsonParser.h0();
    } else if ("price_without_discount".equals(fieldName)) {
      instance.priceWithoutDiscount = jsonParser.h0();
    }
  }

  @Override
  public void serialize(RecruiterVasPrices.VasPrices.Step object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    // Both prices are always written, so an unset price comes out as 0 rather than being omitted.
    jsonGenerator.W("price", object.price);
    jsonGenerator.W("price_without_discount", object.priceWithoutDiscount);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
