/*
 * Maps the candidate's nested certificates object to and from JSON as two boolean flags, using the
 * same parse-then-parseField loop as the candidate mapper.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCandidate$CandidateCertificates$$JsonObjectMapper extends JsonMapper<MyCandidate.CandidateCertificates> {
  @Override
  public MyCandidate.CandidateCertificates parse(JsonParser jsonParser) throws IOException {
    MyCandidate.CandidateCertificates instance = new MyCandidate.CandidateCertificates();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, and the skipChildren call in the loop steps past any unread
    // nested value.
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
  public void parseField(MyCandidate.CandidateCertificates instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored; a missing key leaves its flag false, the default of a new
    // instance.
    if ("geekbrains".equals(fieldName)) {
      instance.geekbrains = jsonParser.getValueAsBoolean();
    } else if ("skillbox".equals(fieldName)) {
      instance.skillbox = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(MyCandidate.CandidateCertificates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are written on every call, false ones included.
    jsonGenerator.writeBooleanField("geekbrains", object.geekbrains);
    jsonGenerator.writeBooleanField("skillbox", object.skillbox);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
