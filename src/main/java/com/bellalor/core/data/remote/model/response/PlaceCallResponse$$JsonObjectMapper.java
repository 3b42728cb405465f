/*
 * Converts a JSON object with "meta" and "status" keys to and from PlaceCallResponse, handing the
 * nested "meta" object to the Meta mapper that LoganSquare supplies once into a static field.
 * parse places the parser on the opening brace, then walks the keys one at a time. It gives each
 * value to parseField and skips any nested content that parseField left unread. serialize writes
 * the same two keys and leaves out any whose value is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlaceCallResponse$$JsonObjectMapper extends JsonMapper<PlaceCallResponse> {
  private static final JsonMapper<PlaceCallResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PLACECALLRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlaceCallResponse.Meta.class);

  public PlaceCallResponse parse(JsonParser jsonParser) throws IOException {
    PlaceCallResponse _object = new PlaceCallResponse();
    // A parser that has not been read from yet has no current token, so one token is read before
    // the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value other than an object, JSON null included, is skipped whole and gives null rather
      // than an empty response.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_object, fieldName, jsonParser);
      // Moves past an array or object that the field handler did not consume, such as the value of
      // an unknown key, so that the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return _object;
  }

  public void parseField(PlaceCallResponse _object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      _object.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PLACECALLRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      _object.status = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(PlaceCallResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PLACECALLRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
