package com.bluelinelabs.logansquare.typeconverters;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A String field that is written even when null, as an explicit JSON null, instead of being left
 * out.
 */
public class NullableStringConverter implements TypeConverter<String> {

  @Override
  public String parse(JsonParser jsonParser) throws IOException {
    return jsonParser.getValueAsString(null);
  }

  @Override
  public void serialize(String object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    if (writeFieldNameForObject) {
      jsonGenerator.writeFieldName(fieldName);
    }
    if (object == null) {
      jsonGenerator.writeNull();
    } else {
      jsonGenerator.writeString(object);
    }
  }
}
