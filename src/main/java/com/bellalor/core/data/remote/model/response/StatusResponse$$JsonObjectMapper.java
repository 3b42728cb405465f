/*
 * Converts a status response between JSON and StatusResponse, which has a string "status" and a
 * nested "meta" object. The nested object is read and written by the Meta mapper obtained from
 * LoganSquare. parse walks the top-level fields and dispatches them by name. serialize writes
 * "meta" before "status" and skips whichever is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StatusResponse$$JsonObjectMapper extends JsonMapper<StatusResponse> {
  /**
   * Looked up once and shared, so each nested "meta" uses the same mapper instance.
   */
  private static final JsonMapper<StatusResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_STATUSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(StatusResponse.Meta.class);

  @Override
  public StatusResponse parse(JsonParser jsonParser) throws IOException {
    StatusResponse instance = new StatusResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object document, such as a bare string or null, returns null instead of a
    // StatusResponse.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for unknown keys whose values are objects or arrays; without it the loop would read
      // their inner tokens as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      // If "meta" holds something other than an object, the Meta mapper returns null and meta is
      // set to null.
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_STATUSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("status".equals(fieldName)) {
      // A numeric or boolean status is stored as its text form, and JSON null gives null.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A missing meta is omitted from the output, not written as null.
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_STATUSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }

    // Written after "meta" regardless of the order in which the fields were read.
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
