/*
 * Wraps a single Company under the company_subscription key. parse walks the object's keys and
 * hands each value to parseField, which passes the one known key to the Company mapper held in a
 * static field. serialize writes that key only when the field is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanySubscriptionResponse$$JsonObjectMapper extends JsonMapper<CompanySubscriptionResponse> {
  /**
   * Resolved once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<Company> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);

  @Override
  public CompanySubscriptionResponse parse(JsonParser jsonParser) throws IOException {
    CompanySubscriptionResponse instance = new CompanySubscriptionResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object payload gives null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes objects or arrays under any other key, which are ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanySubscriptionResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_subscription".equals(fieldName)) {
      instance.companySubscription = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompanySubscriptionResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // With writeStartAndEnd true, a null subscription produces just {}.
    if (object.companySubscription != null) {
      jsonGenerator.writeFieldName("company_subscription");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANY__JSONOBJECTMAPPER.serialize(object.companySubscription, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
