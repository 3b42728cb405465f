/*
 * Reads and writes the meta block of the favorite-jobs reply, a single integer "total". parse
 * requires an object and sends its keys through parseField, while serialize always writes total,
 * as 0 when unset.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FavoriteJobsResponse$Meta$$JsonObjectMapper extends JsonMapper<FavoriteJobsResponse.Meta> {
  @Override
  public FavoriteJobsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    FavoriteJobsResponse.Meta instance = new FavoriteJobsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, is skipped and returns a null Meta.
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
  public void parseField(FavoriteJobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // Numeric text is converted; null or non-numeric values give 0.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FavoriteJobsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, total lands in an object the caller already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
