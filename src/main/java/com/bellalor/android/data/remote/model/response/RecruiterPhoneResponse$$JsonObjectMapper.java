/*
 * Converts between a JSON object holding a single "phone" object and RecruiterPhoneResponse, with
 * the Phone mapper doing the nested work. parse loops over the fields and lets parseField fill
 * phone, skipping every other field; serialize writes phone only when it is set, inside braces
 * when writeStartAndEnd is true.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterPhoneResponse$$JsonObjectMapper extends JsonMapper<RecruiterPhoneResponse> {
  private static final JsonMapper<Phone> PHONE_MAPPER = LoganSquare.mapperFor(Phone.class);

  @Override
  public RecruiterPhoneResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterPhoneResponse instance = new RecruiterPhoneResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object root, such as an array, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread object or array value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterPhoneResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("phone".equals(fieldName)) {
      instance.phone = PHONE_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterPhoneResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null phone is left out entirely, not written as JSON null.
    if (object.phone != null) {
      jsonGenerator.writeFieldName("phone");
      PHONE_MAPPER.serialize(object.phone, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
