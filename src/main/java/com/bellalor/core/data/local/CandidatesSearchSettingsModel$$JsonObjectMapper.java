/*
 * Converts CandidatesSearchSettingsModel to and from JSON with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks the tokens of one JSON
 * object and passes each name and value pair to parseField, which matches the snake_case key and
 * calls the matching setter. serialize writes the same keys back out. The nested "nationality"
 * object and the "lat_lng" value are handed to a mapper and a type converter held in static
 * fields. On output, nullable Integer, String, list and nationality fields are left out when null,
 * while boolean and int fields are always written.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Nationalities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CandidatesSearchSettingsModel$$JsonObjectMapper extends JsonMapper<CandidatesSearchSettingsModel> {
  /**
   * Looked up once when the class loads and reused for every nested "nationality" object, both
   * when parsing and when serializing.
   */
  private static final JsonMapper<Nationalities.Nationality> nationalityMapper = LoganSquare.mapperFor(Nationalities.Nationality.class);
  /**
   * Shared converter for the "lat_lng" key, used by both parseField and serialize.
   */
  protected final static LatLngTypeConverter latLngConverter = new LatLngTypeConverter();

  @Override
  public CandidatesSearchSettingsModel parse(JsonParser jsonParser) throws IOException {
    CandidatesSearchSettingsModel instance = new CandidatesSearchSettingsModel();
    // A fresh parser has no current token yet, so advancing once puts it on the first real token
    // before the START_OBJECT check. A parser that is already positioned, as happens when this
    // mapper reads a nested value, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value (null, scalar or array) yields null instead of a model; skipChildren
    // steps past an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass, the loop's nextToken lands on a field name, the name is read, and the parser
    // is then moved onto that field's value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For unknown keys whose value is an object or array, this jumps over the whole value so the
      // next nextToken reaches the following field name. It does nothing on scalars or on the
      // END_ARRAY left by the list branch.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidatesSearchSettingsModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. Boxed Integer fields check for VALUE_NULL first, so a
    // JSON null becomes a Java null rather than the 0 that getValueAsInt would give.
    if ("age_from".equals(fieldName)) {
      instance.setAgeFrom(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("age_to".equals(fieldName)) {
      instance.setAgeTo(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("city_and_street".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, so an explicit null clears the field.
      instance.setCityAndStreet(jsonParser.getValueAsString(null));
    } else if ("distance".equals(fieldName)) {
      instance.setDistance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("distance_is_selected_by_user".equals(fieldName)) {
      // Primitive fields read through getValueAsBoolean or getValueAsInt, which fall back to false
      // or 0. For example, "has_photo": null ends up as false.
      instance.setDistanceIsSelectedByUser(jsonParser.getValueAsBoolean());
    } else if ("driving_license_categories".equals(fieldName)) {
      // Any non-array value, including null, sets the list to null. Each element is read as text,
      // so ["B", 3] becomes ["B", "3"] and a null element is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setDrivingLicenseCategories(list);
      } else {
        instance.setDrivingLicenseCategories(null);
      }
    } else if ("filters_count".equals(fieldName)) {
      instance.setFiltersCount(jsonParser.getValueAsInt());
    } else if ("gender".equals(fieldName)) {
      instance.setGender(jsonParser.getValueAsInt());
    } else if ("has_comment".equals(fieldName)) {
      instance.setHasComment(jsonParser.getValueAsBoolean());
    } else if ("has_medical_record".equals(fieldName)) {
      instance.setHasMedicalRecord(jsonParser.getValueAsBoolean());
    } else if ("has_photo".equals(fieldName)) {
      instance.setHasPhoto(jsonParser.getValueAsBoolean());
    } else if ("has_video_resume".equals(fieldName)) {
      instance.setHasVideoResume(jsonParser.getValueAsBoolean());
    } else if ("lat_lng".equals(fieldName)) {
      // The parser sits on the value token here, and the converter consumes it.
      instance.setLatLng(latLngConverter.parse(jsonParser));
    } else if ("location_str".equals(fieldName)) {
      instance.setLocationStr(jsonParser.getValueAsString(null));
    } else if ("months_of_experience".equals(fieldName)) {
      instance.setMonthsOfExperience(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("nationality".equals(fieldName)) {
      // The nested mapper reads the whole object, and a non-object value gives null through its
      // parse.
      instance.setNationality(nationalityMapper.parse(jsonParser));
    } else if ("only_online".equals(fieldName)) {
      instance.setOnlyOnline(jsonParser.getValueAsBoolean());
    } else if ("query".equals(fieldName)) {
      instance.setQuery(jsonParser.getValueAsString(null));
    } else if ("show_bought".equals(fieldName)) {
      instance.setShowBought(jsonParser.getValueAsBoolean());
    } else if ("skillbrains_certificate".equals(fieldName)) {
      instance.setSkillbrainsCertificate(jsonParser.getValueAsBoolean());
    } else if ("sort".equals(fieldName)) {
      instance.setSort(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CandidatesSearchSettingsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAgeFrom() != null) {
      jsonGenerator.writeNumberField("age_from", object.getAgeFrom());
    }

    if (object.getAgeTo() != null) {
      jsonGenerator.writeNumberField("age_to", object.getAgeTo());
    }

    if (object.getCityAndStreet() != null) {
      jsonGenerator.writeStringField("city_and_street", object.getCityAndStreet());
    }

    // getDistance replaces the stored distance with 15 whenever distanceIsSelectedByUser is false.
    // In that state "distance":15 is always written, and the model's own field is changed as a
    // side effect.
    if (object.getDistance() != null) {
      jsonGenerator.writeNumberField("distance", object.getDistance());
    }

    // Booleans are written even when false, so a parse of this output restores them exactly.
    jsonGenerator.writeBooleanField("distance_is_selected_by_user", object.isDistanceSelectedByUser());

    // A null list leaves the key out, and an empty list writes []. Null elements are dropped, so
    // ["B", null, "C"] is written as ["B","C"].
    List<String> lstdrivingLicenseCategories = object.getDrivingLicenseCategories();
    if (lstdrivingLicenseCategories != null) {
      jsonGenerator.writeFieldName("driving_license_categories");
      jsonGenerator.writeStartArray();
      for (String item_drivingLicenseCategories : lstdrivingLicenseCategories) {
        if (item_drivingLicenseCategories != null) {
          jsonGenerator.writeString(item_drivingLicenseCategories);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("filters_count", object.getFiltersCount());

    jsonGenerator.writeNumberField("gender", object.getGender());

    jsonGenerator.writeBooleanField("has_comment", object.isHasComment());

    jsonGenerator.writeBooleanField("has_medical_record", object.isHasMedicalRecord());

    jsonGenerator.writeBooleanField("has_photo", object.isHasPhoto());

    jsonGenerator.writeBooleanField("has_video_resume", object.isHasVideoResume());

    // No null check is made here. The key is passed to the converter along with true, so the
    // converter writes the field name itself.
    latLngConverter.serialize(object.getLatLng(), "lat_lng", true, jsonGenerator);

    if (object.getLocationStr() != null) {
      jsonGenerator.writeStringField("location_str", object.getLocationStr());
    }

    if (object.getMonthsOfExperience() != null) {
      jsonGenerator.writeNumberField("months_of_experience", object.getMonthsOfExperience());
    }

    if (object.getNationality() != null) {
      // The field name is written here, and the mapper is told to write the object's own braces.
      jsonGenerator.writeFieldName("nationality");
      nationalityMapper.serialize(object.getNationality(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("only_online", object.isOnlyOnline());

    if (object.getQuery() != null) {
      jsonGenerator.writeStringField("query", object.getQuery());
    }

    jsonGenerator.writeBooleanField("show_bought", object.isShowBought());

    jsonGenerator.writeBooleanField("skillbrains_certificate", object.isSkillbrainsCertificate());

    if (object.getSort() != null) {
      jsonGenerator.writeStringField("sort", object.getSort());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
