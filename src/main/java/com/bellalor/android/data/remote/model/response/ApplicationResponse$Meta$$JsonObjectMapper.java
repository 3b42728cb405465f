/*
 * Reads and writes the small meta object carried by an ApplicationResponse, whose one member is
 * the is_first_application flag; parse loops over members and passes each to parseField, and
 * serialize writes the flag back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationResponse.Meta> {
  @Override
  public ApplicationResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationResponse.Meta instance = new ApplicationResponse.Meta();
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
  public void parseField(ApplicationResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_first_application".equals(fieldName)) {
      // A JSON null or an object value gives false here, and leaving the member out also gives
      // false because the field starts false.
      instance.isFirstApplication = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(ApplicationResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Being a primitive, the flag is written on every call, as false when the input lacked it,
    // unlike the null-checked members in the outer mapper.
    jsonGenerator.writeBooleanField("is_first_application", object.isFirstApplication);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
