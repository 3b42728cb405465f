package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Only fias_id and name are mapped; selected and tag are never read or written here.
 */
public final class Region$$JsonObjectMapper extends JsonMapper<Region> {
  @Override
  public Region parse(JsonParser jsonParser) {
    Region instance = new Region();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(Region instance, String fieldName, JsonParser jsonParser) {
    if ("fias_id".equals(fieldName)) {
      instance.fiasId = jsonParser.o0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(Region object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    // Null fields are omitted, so parsing the output back leaves them null again.
    if (object.fiasId != null) {
      jsonGenerator.n0("fias_id", object.fiasId);
    }
    if (object.name != null) {
      jsonGenerator.n0("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
