package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the requirements block, whose only key is "email".
 */
public final class ApplicationRequest$Application$Requirements$$JsonObjectMapper extends JsonMapper<ApplicationRequest.Application.Requirements> {
  @Override
  public ApplicationRequest.Application.Requirements parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest.Application.Requirements instance = new ApplicationRequest.Application.Requirements();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object value, such as a bare string, yields null for the whole requirements block.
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
  public void parseField(ApplicationRequest.Application.Requirements instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are skipped.
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(ApplicationRequest.Application.Requirements object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null email is omitted, which leaves an empty object.
    if (object.email != null) {
      jsonGenerator.n0("email", object.email);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
