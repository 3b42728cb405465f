/*
 * Reads and writes the meta block of FavoriteJobsResponse, whose only field is the integer total.
 * Parsing uses the same field loop as the outer mapper, and serializing always writes total.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteJobsResponse$Meta$$JsonObjectMapper extends JsonMapper<FavoriteJobsResponse.Meta> {

  @Override
  public FavoriteJobsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    FavoriteJobsResponse.Meta instance = new FavoriteJobsResponse.Meta();
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteJobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or for a value it cannot read as a number, and a
      // quoted number such as "12" reads as 12.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FavoriteJobsResponse.Meta object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // total is a primitive, so it is written even when the key was absent on input; a parsed {}
    // serializes as {"total":0}.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
