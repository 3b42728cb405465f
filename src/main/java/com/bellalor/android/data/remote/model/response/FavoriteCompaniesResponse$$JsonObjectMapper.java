/*
 * Reads and writes a favorite-companies reply: a "company_subscriptions" array whose items go
 * through the Company mapper, and a "meta" object handled by the Meta mapper. parse confirms that
 * the top value is an object and feeds each key to parseField, which consumes arrays itself.
 * serialize writes each part only when it is present.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteCompaniesResponse$$JsonObjectMapper extends JsonMapper<FavoriteCompaniesResponse> {
  /**
   * Both nested mappers are resolved once through LoganSquare when the class loads and reused for
   * every call.
   */
  private static final JsonMapper<FavoriteCompaniesResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_FAVORITECOMPANIESRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteCompaniesResponse.Meta.class);
  private static final JsonMapper<Company> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);

  @Override
  public FavoriteCompaniesResponse parse(JsonParser jsonParser) throws IOException {
    FavoriteCompaniesResponse instance = new FavoriteCompaniesResponse();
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
      // Steps over any nested value left under an unhandled key; after the array loop the parser
      // sits on END_ARRAY, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteCompaniesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_subscriptions".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets the list to null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      ArrayList<Company> companies = new ArrayList<Company>();
        // Each nextToken lands on an item's first token. A JSON null item makes the Company mapper
        // return null, and that null is added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          companies.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMPANY__JSONOBJECTMAPPER.parse(jsonParser));
        }
      instance.companySubscriptions = companies;
      } else {
        instance.companySubscriptions = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_FAVORITECOMPANIESRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FavoriteCompaniesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Company> companies = object.companySubscriptions;
    if (companies != null) {
      jsonGenerator.writeFieldName("company_subscriptions");
      jsonGenerator.writeStartArray();
      for (Company company : companies) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-item array.
        if (company != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMPANY__JSONOBJECTMAPPER.serialize(company, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_FAVORITECOMPANIESRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
