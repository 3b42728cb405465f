/*
 * Maps the meta object to and from CompanyPageResponse.Meta. It reads company_subscription_id as a
 * string and similar_companies_total as an int. parse loops over the object's keys and hands each
 * one to parseField. serialize writes the id only when it is non-null, but always writes the
 * total.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanyPageResponse$Meta$$JsonObjectMapper extends JsonMapper<CompanyPageResponse.Meta> {

  @Override
  public CompanyPageResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse.Meta instance = new CompanyPageResponse.Meta();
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
  public void parseField(CompanyPageResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_subscription_id".equals(fieldName)) {
      instance.companySubscriptionId = jsonParser.getValueAsString(null);
    } else if ("similar_companies_total".equals(fieldName)) {
      // A null, non-numeric or missing total reads as 0.
      instance.similarCompaniesTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CompanyPageResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.companySubscriptionId != null) {
      jsonGenerator.writeStringField("company_subscription_id", object.companySubscriptionId);
    }
    // This is written every time, so a Meta parsed without this key writes
    // "similar_companies_total": 0.
    jsonGenerator.writeNumberField("similar_companies_total", object.similarCompaniesTotal);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
