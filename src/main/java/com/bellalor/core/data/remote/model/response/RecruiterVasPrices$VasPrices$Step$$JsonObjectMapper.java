/*
 * Maps a Step to and from a JSON object with two numeric keys, price and price_without_discount,
 * both held as long. parse sends each key to parseField and ignores unknown keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterVasPrices$VasPrices$Step$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices.VasPrices.Step> {

  @Override
  public RecruiterVasPrices.VasPrices.Step parse(JsonParser jsonParser) throws IOException {
    RecruiterVasPrices.VasPrices.Step instance = new RecruiterVasPrices.VasPrices.Step();
    // Positions a parser that has not started yet. A parser already on the Step's START_OBJECT
    // stays there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value. The steps reader stores JSON nulls itself before it
    // would call this.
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
  public void parseField(RecruiterVasPrices.VasPrices.Step instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price".equals(fieldName)) {
      // getValueAsLong gives 0 for null or non-numeric values. An absent key also leaves the field
      // at 0.
      instance.price = jsonParser.getValueAsLong();
    } else if ("price_without_discount".equals(fieldName)) {
      instance.priceWithoutDiscount = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(RecruiterVasPrices.VasPrices.Step object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both prices are always written, even when they are 0, so the output cannot show that a price
    // was absent.
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("price_without_discount", object.priceWithoutDiscount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
