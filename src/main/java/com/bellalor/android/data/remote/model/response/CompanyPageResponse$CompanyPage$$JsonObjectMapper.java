/*
 * Converts the company_page object to and from CompanyPageResponse.CompanyPage with Jackson's
 * streaming API. parse walks the object's keys and passes each one to parseField. parseField reads
 * scalars straight off the parser and hands background, company_cover, web_links and each
 * company_professions element to nested LoganSquare mappers held in static fields. serialize
 * writes the keys in alphabetical order. The int and boolean fields are always written, while
 * objects, strings and lists are written only when they are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class CompanyPageResponse$CompanyPage$$JsonObjectMapper extends JsonMapper<CompanyPageResponse.CompanyPage> {
  private static final JsonMapper<Profession> PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<CompanyPageResponse.CompanyPage.WebLinks> WEBLINKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.CompanyPage.WebLinks.class);
  /**
   * This one Background mapper serves both background and company_cover, because both fields have
   * that type.
   */
  private static final JsonMapper<Background> BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

  @Override
  public CompanyPageResponse.CompanyPage parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse.CompanyPage instance = new CompanyPageResponse.CompanyPage();
    // The parser is advanced only if it has not started yet. When CompanyPageResponse calls in, it
    // is already on this object's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A company_page value of null comes back as null, so the outer companyPage field stays null
    // rather than empty.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the value of an unknown key when it is an object or array, so the next
      // nextToken lands on a key again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse.CompanyPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active_vacancies_qty".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text that is not a number, and reads "3" as 3. A
      // missing key also leaves the default 0, so 0 cannot tell absent from zero.
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("background".equals(fieldName)) {
      instance.background = BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_cover".equals(fieldName)) {
      instance.companyCover = BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_id".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, an object or an array. For a number or
      // boolean it yields the scalar's text.
      instance.companyId = jsonParser.getValueAsString(null);
    } else if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("company_professions".equals(fieldName)) {
      // Same list handling as similar_companies: a non-array gives null, and a null element
      // becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection1 = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.companyProfessions = collection1;
      } else {
        instance.companyProfessions = null;
      }
    } else if ("company_rate".equals(fieldName)) {
      instance.companyRate = jsonParser.getValueAsInt();
    } else if ("company_start_date".equals(fieldName)) {
      instance.companyStartDate = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pro".equals(fieldName)) {
      // getValueAsBoolean gives false for null and for values it cannot read as true. A number is
      // true when it is non-zero.
      instance.pro = jsonParser.getValueAsBoolean();
    } else if ("recruiter_last_online_at".equals(fieldName)) {
      instance.recruiterLastOnlineAt = jsonParser.getValueAsString(null);
    } else if ("reported".equals(fieldName)) {
      instance.reported = jsonParser.getValueAsBoolean();
    } else if ("web_links".equals(fieldName)) {
      instance.webLinks = WEBLINKS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompanyPageResponse.CompanyPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so they are written every time. A CompanyPage parsed
    // without this key writes it as 0.
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    if (object.companyCover != null) {
      jsonGenerator.writeFieldName("company_cover");
      BACKGROUND__JSONOBJECTMAPPER.serialize(object.companyCover, jsonGenerator, true);
    }
    if (object.companyId != null) {
      jsonGenerator.writeStringField("company_id", object.companyId);
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    java.util.List<Profession> list1 = object.companyProfessions;
    if (list1 != null) {
      jsonGenerator.writeFieldName("company_professions");
      jsonGenerator.writeStartArray();
      for (Profession object1 : list1) {
        // Null professions are left out, so the written array can be shorter than the list.
        if (object1 != null) {
          PROFESSION__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("company_rate", object.companyRate);
    if (object.companyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", object.companyStartDate);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // pro and reported are always written, as false when they were absent from the parsed input.
    jsonGenerator.writeBooleanField("pro", object.pro);
    if (object.recruiterLastOnlineAt != null) {
      jsonGenerator.writeStringField("recruiter_last_online_at", object.recruiterLastOnlineAt);
    }
    jsonGenerator.writeBooleanField("reported", object.reported);
    if (object.webLinks != null) {
      jsonGenerator.writeFieldName("web_links");
      WEBLINKS__JSONOBJECTMAPPER.serialize(object.webLinks, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
