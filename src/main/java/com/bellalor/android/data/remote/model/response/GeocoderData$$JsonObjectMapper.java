/*
 * Converts between a GeocoderData instance and a JSON object with "house" and "street" string
 * keys, using the Jackson streaming parser and generator. parse moves onto the object and passes
 * each key, with its value token, to parseField. serialize writes only the fields that are
 * non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class GeocoderData$$JsonObjectMapper extends JsonMapper<GeocoderData> {

  @Override
  public GeocoderData parse(JsonParser jsonParser) throws IOException {
    GeocoderData instance = new GeocoderData();
    // A top-level call may start before the first token, so the parser is advanced once. A nested
    // call already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a bare string, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping children after each field steps over nested objects or arrays under unknown keys,
      // so the next nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GeocoderData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("house".equals(fieldName)) {
      // A missing key leaves the field null. A number such as 12 is read as the text "12", and an
      // object or array gives null.
      instance.house = jsonParser.getValueAsString(null);
    }
    else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GeocoderData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.house != null) {
      jsonGenerator.writeStringField("house", object.house);
    }
    if (object.street != null) {
      jsonGenerator.writeStringField("street", object.street);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
