/*
 * Converts SearchSettingsModel to and from JSON through Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks an object one field at a time and passes
 * each name to parseField, which sets the matching property. Nested category, nationality and
 * metro-station objects go through mappers that LoganSquare looks up for those types. The
 * coordinate goes through a LatLng type converter. serialize writes the same snake_case keys back
 * and leaves out nullable properties that are null. The two directions share only the static
 * mapper and converter instances, which are fixed once the class loads.
 */
package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.Nationalities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchSettingsModel$$JsonObjectMapper extends JsonMapper<SearchSettingsModel> {
  /**
   * One converter instance serves both parseField and serialize for the lat_lng key.
   */
  protected static final LatLngTypeConverter COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER = new LatLngTypeConverter();
  /**
   * Looked up once when the class loads and then applied to each element of the
   * selected_metro_station_list array in both directions; the category and nationality mappers
   * below work the same way for their single nested objects.
   */
  private static final JsonMapper<MetroStation> COM_BELLALOR_ANDROID_DATA_LOCAL_METROSTATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetroStation.class);
  private static final JsonMapper<Category> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);
  private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);

  /**
   * Returns null when the current token is not the start of an object, such as a JSON null or an
   * array, after skipping that value. An empty object {} gives a model with every property at its
   * default.
   */
  @Override
  public SearchSettingsModel parse(JsonParser jsonParser) throws IOException {
    SearchSettingsModel instance = new SearchSettingsModel();
    // A fresh parser has no current token, so it is advanced once. A parser already positioned on
    // the value, as when a parent mapper hands over a nested field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it.
    // skipChildren then jumps over any object or array that parseField did not read, such as the
    // value of an unknown key, so the loop stays on field boundaries. After a scalar or a fully
    // read container it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Expects the parser to sit on the value token for fieldName; keys without a branch are ignored.
   * Nullable Integer and Boolean properties get null for a JSON null. Primitive properties use
   * Jackson's coercion: null or a non-numeric string becomes 0 for ints and false for booleans,
   * and the string "25" reads as 25.
   */
  @Override
  public void parseField(SearchSettingsModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age_from".equals(fieldName)) {
      // "age_from": 30 gives 30, while "age_from": null leaves ageFrom null rather than 0.
      // updateChangesCount treats null as "no bound".
      instance.setAgeFrom(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("age_to".equals(fieldName)) {
      instance.setAgeTo(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.setAvailableForMinors(jsonParser.getValueAsBoolean());
    } else if ("category".equals(fieldName)) {
      instance.setCategory(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("city_and_street".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null and for an object or array value, so
      // city_and_street ends up null in those cases.
      instance.setCityAndStreet(jsonParser.getValueAsString(null));
    } else if ("companies_ids".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the list to null. Inside the
      // array each element is read as a string, and null entries are kept, so ["a", null] gives a
      // list of two.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1=jsonParser.getValueAsString(null);
          if (item1 != null) {
            collection1.add(item1);
          } else {
            collection1.add(null);
          }
        }
        instance.setCompaniesIds(collection1);
      } else {
        instance.setCompaniesIds(null);
      }
    } else if ("disabilities".equals(fieldName)) {
      instance.setDisabilities(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("distance".equals(fieldName)) {
      instance.setDistance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("distance_is_selected_by_user".equals(fieldName)) {
      instance.setDistanceIsSelectedByUser(jsonParser.getValueAsBoolean());
    } else if ("driving_license_categories".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item2;
          item2=jsonParser.getValueAsString(null);
          if (item2 != null) {
            collection2.add(item2);
          } else {
            collection2.add(null);
          }
        }
        instance.setDrivingLicenseCategories(collection2);
      } else {
        instance.setDrivingLicenseCategories(null);
      }
    } else if ("filters_count".equals(fieldName)) {
      // The stored count is restored as written; nothing recounts it during parsing.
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
      instance.setLatLng(COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER.parse(jsonParser));
    } else if ("location_str".equals(fieldName)) {
      instance.setLocationStr(jsonParser.getValueAsString(null));
    } else if ("months_of_experience".equals(fieldName)) {
      instance.setMonthsOfExperience(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("nationality".equals(fieldName)) {
      instance.setNationality(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("no_experience".equals(fieldName)) {
      instance.setNoExperience(jsonParser.getValueAsBoolean());
    } else if ("only_online".equals(fieldName)) {
      instance.setOnlyOnline(jsonParser.getValueAsBoolean());
    } else if ("parttime".equals(fieldName)) {
      instance.setParttime(jsonParser.getValueAsBoolean());
    } else if ("query".equals(fieldName)) {
      instance.setQuery(jsonParser.getValueAsString(null));
    } else if ("regions_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item3;
          item3=jsonParser.getValueAsString(null);
          if (item3 != null) {
            collection3.add(item3);
          } else {
            collection3.add(null);
          }
        }
        instance.setRegionsIds(collection3);
      } else {
        instance.setRegionsIds(null);
      }
    } else if ("remote".equals(fieldName)) {
      // remote keeps null for a JSON null. This matters because getDistance applies its default
      // only while remote is null.
      instance.setRemote(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("salary_from".equals(fieldName)) {
      // A JSON null here becomes 0, the value the counters and describeFilters read as "no
      // minimum".
      instance.setSalaryFrom(jsonParser.getValueAsInt());
    } else if ("salary_period".equals(fieldName)) {
      instance.setSalaryPeriod(jsonParser.getValueAsString(null));
    } else if ("selected_metro_station_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MetroStation> collection4 = new ArrayList<MetroStation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MetroStation item4;
          item4=COM_BELLALOR_ANDROID_DATA_LOCAL_METROSTATION__JSONOBJECTMAPPER.parse(jsonParser);
          if (item4 != null) {
            collection4.add(item4);
          } else {
            collection4.add(null);
          }
        }
        instance.setMetroStations(collection4);
      } else {
        instance.setMetroStations(null);
      }
    } else if ("show_bought".equals(fieldName)) {
      instance.setShowBought(jsonParser.getValueAsBoolean());
    } else if ("skillbrains_certificate".equals(fieldName)) {
      instance.setSkillbrainsCertificate(jsonParser.getValueAsBoolean());
    } else if ("sort".equals(fieldName)) {
      instance.setSort(jsonParser.getValueAsString(null));
    } else if ("temporary".equals(fieldName)) {
      instance.setTemporary(jsonParser.getValueAsBoolean());
    } else if ("watch".equals(fieldName)) {
      instance.setWatch(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    }
  }

  /**
   * With writeStartAndEnd false only the key/value pairs are written, for a caller that has
   * already opened the enclosing object. Nullable properties are omitted when null, so parsing the
   * output restores null. Primitive properties are always written.
   */
  @Override
  public void serialize(SearchSettingsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAgeFrom() != null) {
      jsonGenerator.writeNumberField("age_from", object.getAgeFrom());
    }
    if (object.getAgeTo() != null) {
      jsonGenerator.writeNumberField("age_to", object.getAgeTo());
    }
    jsonGenerator.writeBooleanField("available_for_minors", object.getAvailableForMinors());
    // Nested objects are written with their own braces (true) directly after the key.
    if (object.getCategory() != null) {
      jsonGenerator.writeFieldName("category");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.serialize(object.getCategory(), jsonGenerator, true);
    }
    if (object.getCityAndStreet() != null) {
      jsonGenerator.writeStringField("city_and_street", object.getCityAndStreet());
    }
    // Null list entries are skipped on output, so a parsed ["a", null] is written back as ["a"].
    List<String> lcompaniesIds = object.getCompaniesIds();
    if (lcompaniesIds != null) {
      jsonGenerator.writeFieldName("companies_ids");
      jsonGenerator.writeStartArray();

      for (String element : lcompaniesIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getDisabilities() != null) {
      jsonGenerator.writeBooleanField("disabilities", object.getDisabilities());
    }
    // getDistance can write to the model. With distanceIsSelectedByUser false and remote null it
    // sets distance to 15, so serializing stores and emits 15 even if the field was null before.
    if (object.getDistance() != null) {
      jsonGenerator.writeNumberField("distance", object.getDistance());
    }
    jsonGenerator.writeBooleanField("distance_is_selected_by_user", object.getDistanceIsSelectedByUser());
    List<String> ldrivingLicenseCategories = object.getDrivingLicenseCategories();
    if (ldrivingLicenseCategories != null) {
      jsonGenerator.writeFieldName("driving_license_categories");
      jsonGenerator.writeStartArray();

      for (String element : ldrivingLicenseCategories) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("filters_count", object.getFiltersCount());
    jsonGenerator.writeNumberField("gender", object.getGender());
    jsonGenerator.writeBooleanField("has_comment", object.getHasComment());
    jsonGenerator.writeBooleanField("has_medical_record", object.getHasMedicalRecord());
    jsonGenerator.writeBooleanField("has_photo", object.getHasPhoto());
    jsonGenerator.writeBooleanField("has_video_resume", object.getHasVideoResume());

    // Unlike the other nested values, the converter receives the key and writes the field itself.
    // The null case is left to the converter.
    COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER.serialize(object.getLatLng(), "lat_lng", true, jsonGenerator);
    if (object.getLocationStr() != null) {
      jsonGenerator.writeStringField("location_str", object.getLocationStr());
    }
    if (object.getMonthsOfExperience() != null) {
      jsonGenerator.writeNumberField("months_of_experience", object.getMonthsOfExperience());
    }
    if (object.getNationality() != null) {
      jsonGenerator.writeFieldName("nationality");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(object.getNationality(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("no_experience", object.getNoExperience());
    jsonGenerator.writeBooleanField("only_online", object.getOnlyOnline());
    jsonGenerator.writeBooleanField("parttime", object.getParttime());
    if (object.getQuery() != null) {
      jsonGenerator.writeStringField("query", object.getQuery());
    }
    List<String> lregionsIds = object.getRegionsIds();
    if (lregionsIds != null) {
      jsonGenerator.writeFieldName("regions_ids");
      jsonGenerator.writeStartArray();

      for (String element : lregionsIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getRemote() != null) {
      jsonGenerator.writeBooleanField("remote", object.getRemote());
    }
    jsonGenerator.writeNumberField("salary_from", object.getSalaryFrom());
    if (object.getSalaryPeriod() != null) {
      jsonGenerator.writeStringField("salary_period", object.getSalaryPeriod());
    }
    List<MetroStation> lmetroStations = object.getMetroStations();
    if (lmetroStations != null) {
      jsonGenerator.writeFieldName("selected_metro_station_list");
      jsonGenerator.writeStartArray();

      for (MetroStation element : lmetroStations) {
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_LOCAL_METROSTATION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("show_bought", object.getShowBought());
    jsonGenerator.writeBooleanField("skillbrains_certificate", object.getSkillbrainsCertificate());
    if (object.getSort() != null) {
      jsonGenerator.writeStringField("sort", object.getSort());
    }
    jsonGenerator.writeBooleanField("temporary", object.getTemporary());
    if (object.getWatch() != null) {
      jsonGenerator.writeBooleanField("watch", object.getWatch());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
