/*
 * Converts the company page JSON to and from CompanyPageResponse using Jackson's streaming parser
 * and generator. parse steps through the object's keys and hands each one to parseField.
 * parseField delegates the company_page and meta objects, and each similar_companies element, to
 * LoganSquare mappers held in static fields. serialize writes the same three keys and leaves out
 * any that are null. Unknown keys are skipped, so extra fields in the input do no harm.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class CompanyPageResponse$$JsonObjectMapper extends JsonMapper<CompanyPageResponse> {
  /**
   * mapperFor is resolved once, at class load, and shared by every call, so parse and serialize
   * never look the nested mappers up again.
   */
  private static final JsonMapper<CompanyPageResponse.CompanyPage> COMPANY_PAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.CompanyPage.class);
  private static final JsonMapper<CompanyPageResponse.Meta> META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.Meta.class);
  private static final JsonMapper<CompanyPageResponse.SimilarCompany> SIMILARCOMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.SimilarCompany.class);

  @Override
  public CompanyPageResponse parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse instance = new CompanyPageResponse();
    // A parser that has not started has no current token, and advancing once puts it on the first
    // token. A parser already placed on a value by an outer mapper is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is passed over and yields null instead
    // of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on one of two things. If a nested value was consumed, it
      // sits on that value's end and skipChildren does nothing. If the key was not recognised and
      // its value is an object or array, skipChildren passes over the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_page".equals(fieldName)) {
      instance.companyPage = COMPANY_PAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("similar_companies".equals(fieldName)) {
      // A value that is not an array, including null, leaves the list null. Each element goes
      // through the nested parse, so a null element becomes a null entry: [{...}, null] gives a
      // list of size two.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CompanyPageResponse.SimilarCompany> collection1 = new ArrayList<CompanyPageResponse.SimilarCompany>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SIMILARCOMPANY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.similarCompanies = collection1;
      } else {
        instance.similarCompanies = null;
      }
    }
  }

  @Override
  public void serialize(CompanyPageResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.companyPage != null) {
      jsonGenerator.writeFieldName("company_page");
      COMPANY_PAGE__JSONOBJECTMAPPER.serialize(object.companyPage, jsonGenerator, true);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    java.util.List<CompanyPageResponse.SimilarCompany> list1 = object.similarCompanies;
    if (list1 != null) {
      jsonGenerator.writeFieldName("similar_companies");
      jsonGenerator.writeStartArray();
      for (CompanyPageResponse.SimilarCompany object1 : list1) {
        // Null entries are dropped on output, so a list holding [a, null] is written as a
        // one-element array.
        if (object1 != null) {
          SIMILARCOMPANY__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
