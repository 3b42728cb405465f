package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A key that matches no branch in parseField is not assigned, so extra server fields do not fail
 * parsing.
 */
public final class Avatar$$JsonObjectMapper extends JsonMapper<Avatar> {

  @Override
  public Avatar parse(JsonParser jsonParser) throws IOException {
    Avatar instance = new Avatar();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Anything other than an object, such as JSON null, yields null instead of an Avatar.
    if (jsonParser.q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(Avatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content_type".equals(fieldName)) {
      instance.contentType = jsonParser.R(null);
    }
    else if ("id".equals(fieldName)) {
      // A JSON null id stays null rather than being turned into a number.
      instance.id = jsonParser.q() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
    }
    else if ("original".equals(fieldName)) {
      instance.original = jsonParser.R(null);
    }
    else if ("small".equals(fieldName)) {
      instance.small = jsonParser.R(null);
    }
  }

  /**
   * Null fields are left out of the output, so a missing value is never written as JSON null.
   */
  @Override
  public void serialize(Avatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.contentType != null) {
      jsonGenerator.f0("content_type", object.contentType);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.original != null) {
      jsonGenerator.f0("original", object.original);
    }
    if (object.small != null) {
      jsonGenerator.f0("small", object.small);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
