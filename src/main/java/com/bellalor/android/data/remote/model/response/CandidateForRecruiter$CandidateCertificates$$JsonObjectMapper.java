/*
 * Reads and writes the nested certificates object of a candidate with the same token loop the
 * candidate mapper uses. parse steps through the object's keys, parseField sets a flag for each of
 * the two known keys and ignores the rest, and serialize writes both flags every time.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateForRecruiter$CandidateCertificates$$JsonObjectMapper extends JsonMapper<CandidateForRecruiter.CandidateCertificates> {

  @Override
  public CandidateForRecruiter.CandidateCertificates parse(JsonParser jsonParser) throws IOException {
    CandidateForRecruiter.CandidateCertificates instance = new CandidateForRecruiter.CandidateCertificates();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(CandidateForRecruiter.CandidateCertificates instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getBooleanValue needs a true or false token; a null or string value for either key makes the
    // parse throw.
    if ("geekbrains".equals(fieldName)) {
      instance.geekbrains = jsonParser.getBooleanValue();
    } else if ("skillbox".equals(fieldName)) {
      instance.skillbox = jsonParser.getBooleanValue();
    }
  }

  @Override
  public void serialize(CandidateForRecruiter.CandidateCertificates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are written even when they are false, so a round trip always gives an object with
    // both keys.
    jsonGenerator.writeBooleanField("geekbrains", object.geekbrains);
    jsonGenerator.writeBooleanField("skillbox", object.skillbox);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
