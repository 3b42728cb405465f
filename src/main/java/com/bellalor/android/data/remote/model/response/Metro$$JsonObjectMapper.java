package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Metro$$JsonObjectMapper extends JsonMapper<Metro> {

  @Override
  public Metro parse(JsonParser jsonParser) {
    Metro instance = new Metro();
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
  public void parseField(Metro instance, String fieldName, JsonParser jsonParser) {
    if ("border".equals(fieldName)) {
      instance.border = jsonParser.o0(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.o0(null);
    } else if ("distance".equals(fieldName)) {
      instance.distance = (float) jsonParser.U();
    } else if ("line".equals(fieldName)) {
      instance.line = jsonParser.o0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(Metro object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    if (object.border != null) {
      jsonGenerator.n0("border", object.border);
    }
    if (object.color != null) {
      jsonGenerator.n0("color", object.color);
    }
    jsonGenerator.T("distance", object.distance);
    if (object.line != null) {
      jsonGenerator.n0("line", object.line);
    }
    if (object.getNameWithoutSpaces() != null) {
      jsonGenerator.n0("name", object.getNameWithoutSpaces());
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
