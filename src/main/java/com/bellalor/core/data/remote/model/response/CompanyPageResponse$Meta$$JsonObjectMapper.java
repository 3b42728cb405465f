/*
 * Reads and writes the meta object of a company page response: a subscription id string and an int
 * total of similar companies. parse walks the keys and passes each value to parseField. serialize
 * writes the id only when it is non-null and always writes the total.
 */
package com.bellalor.core.data.remote.model.response;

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
    // A null or non-object meta value yields null, and any array is consumed so the outer parse
    // keeps its place.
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
      // A null or non-numeric value reads as 0.
      instance.similarCompaniesTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CompanyPageResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The id is left out when null rather than written as JSON null.
    String lcompanySubscriptionId = object.companySubscriptionId;
    if (lcompanySubscriptionId != null) {
      jsonGenerator.writeStringField("company_subscription_id", lcompanySubscriptionId);
    }

    // Always written, so an unset total goes out as 0.
    jsonGenerator.writeNumberField("similar_companies_total", object.similarCompaniesTotal);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
