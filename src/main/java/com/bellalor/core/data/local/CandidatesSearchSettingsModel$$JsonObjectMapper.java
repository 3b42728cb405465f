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

/**
 * This maps the model's snake_case keys. Fields marked JsonIgnore never appear here, so autoSave,
 * distanceIncreased and extraInfo are lost across a save and load.
 */
public final class CandidatesSearchSettingsModel$$JsonObjectMapper extends JsonMapper<CandidatesSearchSettingsModel> {
  private static final JsonMapper<Nationalities.Nationality> nationalityMapper = LoganSquare.mapperFor(Nationalities.Nationality.class);
  protected final static LatLngTypeConverter latLngConverter = new LatLngTypeConverter();

  @Override
  public CandidatesSearchSettingsModel parse(JsonParser jsonParser) throws IOException {
    CandidatesSearchSettingsModel instance = new CandidatesSearchSettingsModel();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Input that is not a JSON object yields null rather than an empty model, and loadSaved turns
    // that null into a default one.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CandidatesSearchSettingsModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age_from".equals(fieldName)) {
      // A JSON null leaves the Integer field null, which means the filter is off.
      instance.setAgeFrom(jsonParser.q() != JsonToken.VALUE_NULL ? jsonParser.I() : null);
    } else if ("age_to".equals(fieldName)) {
      instance.setAgeTo(jsonParser.q() != JsonToken.VALUE_NULL ? jsonParser.I() : null);
    } else if ("city_and_street".equals(fieldName)) {
      instance.setCityAndStreet(jsonParser.R(null));
    } else if ("distance".equals(fieldName)) {
      instance.setDistance(jsonParser.q() != JsonToken.VALUE_NULL ? jsonParser.I() : null);
    } else if ("distance_is_selected_by_user".equals(fieldName)) {
      instance.setDistanceIsSelectedByUser(jsonParser.z());
    } else if ("driving_license_categories".equals(fieldName)) {
      // Any value other than an array, null included, sets the list to null.
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.R(null);
          list.add(item);
        }
        instance.setDrivingLicenseCategories(list);
      } else {
        instance.setDrivingLicenseCategories(null);
      }
    } else if ("filters_count".equals(fieldName)) {
      // filters_count and gender are primitives, so unlike the Integer fields they get no null
      // check.
      instance.setFiltersCount(jsonParser.I());
    } else if ("gender".equals(fieldName)) {
      instance.setGender(jsonParser.I());
    } else if ("has_comment".equals(fieldName)) {
      instance.setHasComment(jsonParser.z());
    } else if ("has_medical_record".equals(fieldName)) {
      instance.setHasMedicalRecord(jsonParser.z());
    } else if ("has_photo".equals(fieldName)) {
      instance.setHasPhoto(jsonParser.z());
    } else if ("has_video_resume".equals(fieldName)) {
      instance.setHasVideoResume(jsonParser.z());
    } else if ("lat_lng".equals(fieldName)) {
      instance.setLatLng(latLngConverter.parse(jsonParser));
    } else if ("location_str".equals(fieldName)) {
      instance.setLocationStr(jsonParser.R(null));
    } else if ("months_of_experience".equals(fieldName)) {
      instance.setMonthsOfExperience(jsonParser.q() != JsonToken.VALUE_NULL ? jsonParser.I() : null);
    } else if ("nationality".equals(fieldName)) {
      instance.setNationality(nationalityMapper.parse(jsonParser));
    } else if ("only_online".equals(fieldName)) {
      instance.setOnlyOnline(jsonParser.z());
    } else if ("query".equals(fieldName)) {
      instance.setQuery(jsonParser.R(null));
    } else if ("show_bought".equals(fieldName)) {
      instance.setShowBought(jsonParser.z());
    } else if ("skillbrains_certificate".equals(fieldName)) {
      instance.setSkillbrainsCertificate(jsonParser.z());
    } else if ("sort".equals(fieldName)) {
      instance.setSort(jsonParser.R(null));
    }
  }

  @Override
  public void serialize(CandidatesSearchSettingsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // Null Integers and strings are left out rather than written as null, while booleans and ints
    // are always written.
    if (object.getAgeFrom() != null) {
      jsonGenerator.R("age_from", object.getAgeFrom());
    }

    if (object.getAgeTo() != null) {
      jsonGenerator.R("age_to", object.getAgeTo());
    }

    if (object.getCityAndStreet() != null) {
      jsonGenerator.f0("city_and_street", object.getCityAndStreet());
    }

    // getDistance replaces a distance the user did not choose with the default 15 on the model
    // itself, so serializing can change the object.
    if (object.getDistance() != null) {
      jsonGenerator.R("distance", object.getDistance());
    }

    jsonGenerator.s("distance_is_selected_by_user", object.isDistanceSelectedByUser());

    List<String> lstdrivingLicenseCategories = object.getDrivingLicenseCategories();
    if (lstdrivingLicenseCategories != null) {
      jsonGenerator.w("driving_license_categories");
      jsonGenerator.Z();
      for (String item_drivingLicenseCategories : lstdrivingLicenseCategories) {
        // Null entries are dropped, so a list read back can be shorter than the one written.
        if (item_drivingLicenseCategories != null) {
          jsonGenerator.d0(item_drivingLicenseCategories);
        }
      }
      jsonGenerator.t();
    }

    jsonGenerator.R("filters_count", object.getFiltersCount());

    jsonGenerator.R("gender", object.getGender());

    jsonGenerator.s("has_comment", object.isHasComment());

    jsonGenerator.s("has_medical_record", object.isHasMedicalRecord());

    jsonGenerator.s("has_photo", object.isHasPhoto());

    jsonGenerator.s("has_video_resume", object.isHasVideoResume());

    // The converter is called even when latLng is null.
    latLngConverter.serialize(object.getLatLng(), "lat_lng", true, jsonGenerator);

    if (object.getLocationStr() != null) {
      jsonGenerator.f0("location_str", object.getLocationStr());
    }

    if (object.getMonthsOfExperience() != null) {
      jsonGenerator.R("months_of_experience", object.getMonthsOfExperience());
    }

    if (object.getNationality() != null) {
      jsonGenerator.w("nationality");
      nationalityMapper.serialize(object.getNationality(), jsonGenerator, true);
    }

    jsonGenerator.s("only_online", object.isOnlyOnline());

    if (object.getQuery() != null) {
      jsonGenerator.f0("query", object.getQuery());
    }

    jsonGenerator.s("show_bought", object.isShowBought());

    jsonGenerator.s("skillbrains_certificate", object.isSkillbrainsCertificate());

    if (object.getSort() != null) {
      jsonGenerator.f0("sort", object.getSort());
    }

    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
