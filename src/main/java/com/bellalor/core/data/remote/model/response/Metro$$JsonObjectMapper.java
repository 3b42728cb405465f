package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Metro$$JsonObjectMapper extends JsonMapper<Metro> {
  @Override
  public Metro parse(JsonParser jsonParser) throws IOException {
    Metro instance = new Metro();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(Metro instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("border".equals(fieldName)) {
      instance.border = jsonParser.R(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.R(null);
    } else if ("distance".equals(fieldName)) {
      // The value is narrowed to float, so any precision beyond float range is lost.
      instance.distance = (float) jsonParser.E();
    } else if ("line".equals(fieldName)) {
      instance.line = jsonParser.R(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(Metro object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.border != null) {
      jsonGenerator.f0("border", object.border);
    }
    if (object.color != null) {
      jsonGenerator.f0("color", object.color);
    }
    // distance is always written, 0 included, while null strings are omitted.
    jsonGenerator.Q("distance", object.distance);
    if (object.line != null) {
      jsonGenerator.f0("line", object.line);
    }
    // The name goes out with spaces replaced by TextHelper.NBSP, and parse stores it as read. A
    // serialize-then-parse round trip therefore does not restore the original spaces.
    if (object.getEncodedName() != null) {
      jsonGenerator.f0("name", object.getEncodedName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
