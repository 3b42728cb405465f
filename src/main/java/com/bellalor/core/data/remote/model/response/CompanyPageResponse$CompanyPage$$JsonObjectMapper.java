/*
 * Converts the company_page JSON object into a CompanyPage and back, field by field. parse loops
 * over the keys and passes each value to parseField. parseField reads scalars straight from the
 * parser and passes nested objects and the professions array to the Background, Profession and
 * WebLinks mappers held in static fields. serialize writes the same keys: it always emits the int
 * and boolean fields, and emits strings, nested objects and the list only when they are non-null.
 * parseField expects the parser to sit on the value's first token, which is why nextToken comes
 * before each dispatch.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class CompanyPageResponse$CompanyPage$$JsonObjectMapper extends JsonMapper<CompanyPageResponse.CompanyPage> {
  /**
   * One Background mapper serves both background and company_cover, since both fields share that
   * type.
   */
  private static final JsonMapper<Background> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

  private static final JsonMapper<CompanyPageResponse.CompanyPage.WebLinks> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_COMPANYPAGE_WEBLINKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyPageResponse.CompanyPage.WebLinks.class);

  @Override
  public CompanyPageResponse.CompanyPage parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse.CompanyPage instance = new CompanyPageResponse.CompanyPage();
    // The parser is advanced only when no token has been read yet. In a nested call from the
    // CompanyPageResponse mapper, the parser already rests on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object company_page value gives null. skipChildren consumes an array so that
    // parsing resumes at the next key of the outer object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unrecognised key when it is an object or array. For scalars
      // and for nested values already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse.CompanyPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active_vacancies_qty".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int, such as JSON null
      // or a non-numeric string. A numeric string such as "12" gives 12.
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_cover".equals(fieldName)) {
      // Uses the same Background mapper as the previous branch; a null or non-object value leaves
      // the field null.
      instance.companyCover = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("company_id".equals(fieldName)) {
      // Because the default is null, a JSON null, object or array gives a null field instead of
      // text.
      instance.companyId = jsonParser.getValueAsString(null);
    } else if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("company_professions".equals(fieldName)) {
      // Elements go through the Profession mapper one by one, so a null element becomes a null
      // list entry. Any value that is not an array sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> professions = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Profession profession = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
          professions.add(profession);
        }
        instance.companyProfessions = professions;
      } else {
        instance.companyProfessions = null;
      }
    } else if ("company_rate".equals(fieldName)) {
      instance.companyRate = jsonParser.getValueAsInt();
    } else if ("company_start_date".equals(fieldName)) {
      // The date is kept as the raw string; nothing here parses or checks its format.
      instance.companyStartDate = jsonParser.getValueAsString(null);
    } else if ("company_verified".equals(fieldName)) {
      // getValueAsBoolean falls back to false when the value cannot be converted, so a missing or
      // null flag reads as false.
      instance.companyVerified = jsonParser.getValueAsBoolean();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.getValueAsBoolean();
    } else if ("pro_status_is_enabled".equals(fieldName)) {
      instance.proStatusIsEnabled = jsonParser.getValueAsBoolean();
    } else if ("recruiter_last_online_at".equals(fieldName)) {
      instance.recruiterLastOnlineAt = jsonParser.getValueAsString(null);
    } else if ("reported".equals(fieldName)) {
      instance.reported = jsonParser.getValueAsBoolean();
    } else if ("web_links".equals(fieldName)) {
      instance.webLinks = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_COMPANYPAGE_WEBLINKS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompanyPageResponse.CompanyPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields have no null state, so they are written on every call, as 0 or false when
    // never set.
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);

    // Nested objects are left out rather than written as null when absent.
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }

    if (object.companyCover != null) {
      jsonGenerator.writeFieldName("company_cover");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.companyCover, jsonGenerator, true);
    }

    String lcompanyId = object.companyId;
    if (lcompanyId != null) {
      jsonGenerator.writeStringField("company_id", lcompanyId);
    }

    String lcompanyPath = object.companyPath;
    if (lcompanyPath != null) {
      jsonGenerator.writeStringField("company_path", lcompanyPath);
    }

    java.util.List<Profession> lcompanyProfessions = object.companyProfessions;
    if (lcompanyProfessions != null) {
      jsonGenerator.writeFieldName("company_professions");
      jsonGenerator.writeStartArray();
      for (Profession profession : lcompanyProfessions) {
        // Null entries in the list are dropped from the written array.
        if (profession != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(profession, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("company_rate", object.companyRate);

    String lcompanyStartDate = object.companyStartDate;
    if (lcompanyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", lcompanyStartDate);
    }

    jsonGenerator.writeBooleanField("company_verified", object.companyVerified);

    String ldescription = object.description;
    if (ldescription != null) {
      jsonGenerator.writeStringField("description", ldescription);
    }

    String lname = object.name;
    if (lname != null) {
      jsonGenerator.writeStringField("name", lname);
    }

    jsonGenerator.writeBooleanField("pro", object.pro);

    jsonGenerator.writeBooleanField("pro_status_is_enabled", object.proStatusIsEnabled);

    String lrecruiterLastOnlineAt = object.recruiterLastOnlineAt;
    if (lrecruiterLastOnlineAt != null) {
      jsonGenerator.writeStringField("recruiter_last_online_at", lrecruiterLastOnlineAt);
    }

    jsonGenerator.writeBooleanField("reported", object.reported);

    if (object.webLinks != null) {
      jsonGenerator.writeFieldName("web_links");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMPANYPAGERESPONSE_COMPANYPAGE_WEBLINKS__JSONOBJECTMAPPER.serialize(object.webLinks, jsonGenerator, true);
    }

    // With writeStartAndEnd false, the caller owns the enclosing braces and these fields join its
    // open object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
