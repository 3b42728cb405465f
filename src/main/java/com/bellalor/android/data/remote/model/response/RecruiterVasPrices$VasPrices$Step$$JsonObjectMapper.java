/*
 * Converts one price step between JSON and Step, reading and writing "price" and
 * "price_without_discount" as long values. parse checks that the value is an object, passes each
 * of its fields to parseField and ignores unknown keys.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterVasPrices$VasPrices$Step$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices.VasPrices.Step> {
  @Override
  public RecruiterVasPrices.VasPrices.Step parse(JsonParser jsonParser) throws IOException {
    RecruiterVasPrices.VasPrices.Step instance = new RecruiterVasPrices.VasPrices.Step();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here means a numeric or string step value in the parent map becomes a null
      // entry.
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
      // A value that is neither a number nor numeric text gives 0, which is also what a missing
      // key leaves, since the field starts at 0.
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

    // Both fields are always written, so a step read with a key missing is written back with that
    // key as 0.
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("price_without_discount", object.priceWithoutDiscount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
