/*
 * Reads and writes RecruiterStatusResponse.MmrInfo, whose only key is "merchant_id", using the
 * same token loop as the parent response mapper. parse returns null when the value is not an
 * object. Unknown keys are skipped, object and array values included, by the skipChildren call
 * after each field.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterStatusResponse$MmrInfo$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.MmrInfo> {
  @Override
  public RecruiterStatusResponse.MmrInfo parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.MmrInfo instance = new RecruiterStatusResponse.MmrInfo();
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
  public void parseField(RecruiterStatusResponse.MmrInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("merchant_id".equals(fieldName)) {
      // A JSON null, object or array gives null, and a numeric id is kept as its text, so 42
      // becomes "42".
      instance.merchantId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.MmrInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Left out when null, so parsing this output again also leaves the id null.
    if (object.merchantId != null) {
      jsonGenerator.writeStringField("merchant_id", object.merchantId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
