/*
 * Maps one element of the similar_companies array to and from SimilarCompany. parseField reads
 * five strings and one int directly off the parser. serialize writes the strings only when they
 * are non-null, and writes the int always. Unlike CompanyPage, company_cover here is a plain
 * string rather than a nested object.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanyPageResponse$SimilarCompany$$JsonObjectMapper extends JsonMapper<CompanyPageResponse.SimilarCompany> {

  @Override
  public CompanyPageResponse.SimilarCompany parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse.SimilarCompany instance = new CompanyPageResponse.SimilarCompany();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element in similar_companies reaches this branch and is returned as null, which
    // becomes a null entry in the list.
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
  public void parseField(CompanyPageResponse.SimilarCompany instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active_vacancies_qty".equals(fieldName)) {
      // getValueAsInt turns null or non-numeric text into 0.
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("company_cover".equals(fieldName)) {
      // If the value for company_cover is an object, getValueAsString returns null and the parse
      // loop then skips that object.
      instance.companyCover = jsonParser.getValueAsString(null);
    } else if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("company_start_date".equals(fieldName)) {
      instance.companyStartDate = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CompanyPageResponse.SimilarCompany object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // This is written even when it was missing from the input, as 0.
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);
    if (object.companyCover != null) {
      jsonGenerator.writeStringField("company_cover", object.companyCover);
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    if (object.companyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", object.companyStartDate);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
