/*
 * Maps a response holding one company_subscription object to and from CompanySubscriptionResponse.
 * parse walks the top-level keys and passes them to parseField, which hands company_subscription
 * to the Company mapper and ignores every other key. serialize writes company_subscription only
 * when it is non-null, so an empty response is written as {} when writeStartAndEnd is true.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanySubscriptionResponse$$JsonObjectMapper extends JsonMapper<CompanySubscriptionResponse> {
  /**
   * The Company mapper is looked up once and reused by every parse and serialize call.
   */
  private static final JsonMapper<Company> COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);

  @Override
  public CompanySubscriptionResponse parse(JsonParser jsonParser) throws IOException {
    CompanySubscriptionResponse instance = new CompanySubscriptionResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object body, such as a JSON null, makes parse return null instead of an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This passes over the value of any key other than company_subscription when that value is
      // an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanySubscriptionResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_subscription".equals(fieldName)) {
      // A JSON null here makes the nested parse return null, so companySubscription stays null.
      instance.companySubscription = COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompanySubscriptionResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.companySubscription != null) {
      jsonGenerator.writeFieldName("company_subscription");
      COMPANY__JSONOBJECTMAPPER.serialize(object.companySubscription, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
