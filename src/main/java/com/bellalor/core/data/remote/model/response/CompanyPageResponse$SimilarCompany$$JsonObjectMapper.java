/*
 * Converts one entry of the similar_companies array into a SimilarCompany and back. The
 * CompanyPageResponse mapper calls parse once per array element; parse walks the element's keys
 * and dispatches each value to parseField. serialize always writes the int count and writes each
 * string field only when it is non-null. Every value here is a scalar, so no nested mappers are
 * needed.
 */
package com.bellalor.core.data.remote.model.response;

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
    // An element that is not an object, such as null inside the array, returns null, and the
    // caller still adds it to the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unknown keys whose values are objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse.SimilarCompany instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active_vacancies_qty".equals(fieldName)) {
      // Reads 0 when the value is null or not numeric.
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("company_cover".equals(fieldName)) {
      // Here company_cover is read as a plain string, unlike CompanyPage, where the same key holds
      // a Background object.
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

    // Always emitted, so an unset count is written as 0.
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);

    String lcompanyCover = object.companyCover;
    if (lcompanyCover != null) {
      jsonGenerator.writeStringField("company_cover", lcompanyCover);
    }

    String lcompanyPath = object.companyPath;
    if (lcompanyPath != null) {
      jsonGenerator.writeStringField("company_path", lcompanyPath);
    }

    String lcompanyStartDate = object.companyStartDate;
    if (lcompanyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", lcompanyStartDate);
    }

    // The identifier here sits under the key id, whereas CompanyPage uses company_id.
    String lid = object.id;
    if (lid != null) {
      jsonGenerator.writeStringField("id", lid);
    }

    String lname = object.name;
    if (lname != null) {
      jsonGenerator.writeStringField("name", lname);
    }

    // Writes the closing brace only when this call also wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
