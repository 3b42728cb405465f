/*
 * Turns a JSON object with company_page, meta and similar_companies keys into a
 * CompanyPageResponse, and writes one back out. parse walks the object's keys and hands each value
 * to parseField, which passes nested objects to the CompanyPage, Meta and SimilarCompany mappers
 * held in static fields. serialize mirrors this and writes only the references that are non-null.
 * Keys it does not know are skipped without error.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class CompanyPageResponse$$JsonObjectMapper extends JsonMapper<CompanyPageResponse> {
  /**
   * Each mapper is looked up once, when the class loads, and reused by every parse and serialize
   * call below.
   */
  private static final JsonMapper<CompanyPageResponse.CompanyPage> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_COMPANYPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.CompanyPage.class);

  private static final JsonMapper<CompanyPageResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.Meta.class);

  private static final JsonMapper<CompanyPageResponse.SimilarCompany> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_SIMILARCOMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.SimilarCompany.class);

  @Override
  public CompanyPageResponse parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse instance = new CompanyPageResponse();
    // A fresh parser has no current token yet, so it is advanced once. When the
    // CompanyPageResponse mapper is called for a nested value, the parser already sits on that
    // value and nothing is consumed.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, yields null. skipChildren
    // consumes a whole array or object so the caller's parser stays aligned, and it does nothing
    // for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and dispatches it. The trailing skipChildren
    // skips the value of an unknown key when that value is an object or array. After a known
    // nested value has been parsed, the parser sits on its closing token, so the call does
    // nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_page".equals(fieldName)) {
      instance.companyPage = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_COMPANYPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("similar_companies".equals(fieldName)) {
      // Each element is parsed by the SimilarCompany mapper, and an element that is not an object,
      // such as null, is added as a null entry. Any value that is not an array, including null,
      // leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CompanyPageResponse.SimilarCompany> similarCompanies = new ArrayList<CompanyPageResponse.SimilarCompany>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CompanyPageResponse.SimilarCompany similarCompany = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_SIMILARCOMPANY__JSONOBJECTMAPPER.parse(jsonParser);
          similarCompanies.add(similarCompany);
        }
        instance.similarCompanies = similarCompanies;
      } else {
        instance.similarCompanies = null;
      }
    }
  }

  @Override
  public void serialize(CompanyPageResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null references are left out entirely instead of being written as JSON null.
    if (object.companyPage != null) {
      jsonGenerator.writeFieldName("company_page");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_COMPANYPAGE__JSONOBJECTMAPPER.serialize(object.companyPage, jsonGenerator, true);
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }

    java.util.List<CompanyPageResponse.SimilarCompany> lsimilarCompanies = object.similarCompanies;
    if (lsimilarCompanies != null) {
      jsonGenerator.writeFieldName("similar_companies");
      jsonGenerator.writeStartArray();
      for (CompanyPageResponse.SimilarCompany similarCompany : lsimilarCompanies) {
        // Null entries are skipped, so a list parsed from [null, {...}] is written back with one
        // element.
        if (similarCompany != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_SIMILARCOMPANY__JSONOBJECTMAPPER.serialize(similarCompany, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
