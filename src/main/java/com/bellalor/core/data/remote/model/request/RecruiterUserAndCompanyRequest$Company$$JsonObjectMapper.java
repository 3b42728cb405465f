/*
 * Maps RecruiterUserAndCompanyRequest.Company to and from a flat JSON object with the string keys
 * "company_type" and "name". It uses the same token walk as the enclosing request's mapper, which
 * calls it for the "company" value.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterUserAndCompanyRequest$Company$$JsonObjectMapper extends JsonMapper<RecruiterUserAndCompanyRequest.Company> {
  @Override
  public RecruiterUserAndCompanyRequest.Company parse(JsonParser jsonParser) throws IOException {
    RecruiterUserAndCompanyRequest.Company instance = new RecruiterUserAndCompanyRequest.Company();
    // The parser is advanced only when it has not been started yet, for example when this mapper
    // is the top-level entry point.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including JSON null, yields null instead of an empty Company.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the whole of any object or array value that parseField did not read, such as one
      // under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterUserAndCompanyRequest.Company instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_type".equals(fieldName)) {
      // getValueAsString(null) turns scalar values into text, so 5 becomes "5". It returns null
      // for JSON null, objects and arrays.
      instance.companyType = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterUserAndCompanyRequest.Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so a Company with only name set is written as {"name":"..."}.
    if (object.companyType != null) {
      jsonGenerator.writeStringField("company_type", object.companyType);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
