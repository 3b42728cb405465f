/*
 * Reads and writes VacancyModel drafts as JSON. parse loops over the fields of one object and
 * parseField dispatches on the key, assigning the public fields directly and handing nested
 * objects (crop result, profession, region, salary, user phone) to mappers that are looked up once
 * and kept in static fields. serialize writes the same keys, with longitude under "_long" rather
 * than lng. Primitives are always written and null references are left out, so reading the output
 * back leaves those references null.
 */
package com.bellalor.android.data.local;

import java.io.IOException;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VacancyModel$$JsonObjectMapper extends JsonMapper<VacancyModel> {
  /**
   * Each nested mapper is fetched from LoganSquare once, when this class initializes, and reused
   * for every parse and serialize call.
   */
  private static final JsonMapper<com.bellalor.android.data.remote.model.response.Region> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.Region.class);

  private static final JsonMapper<Salary> COM_BELLALOR_ANDROID_DATA_LOCAL_SALARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Salary.class);

  private static final JsonMapper<com.bellalor.android.data.remote.model.response.Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.Profession.class);

  private static final JsonMapper<com.bellalor.android.data.remote.model.response.Phone> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.Phone.class);

  private static final JsonMapper<VacancyModel.CropResult> COM_BELLALOR_ANDROID_DATA_LOCAL_VACANCYMODEL_CROPRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyModel.CropResult.class);

  @Override public VacancyModel parse(JsonParser jsonParser) throws IOException {
    VacancyModel instance = new VacancyModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and parse returns null; a nested caller
    // then stores that null in its field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME: nextToken moves to its value, parseField consumes it, and
    // skipChildren steps over any object or array left unread, so the loop next sees the following
    // name or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys that match no branch are ignored; their values are skipped by the loop in parse.
   */
  @Override public void parseField(VacancyModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "_long" maps to the lng field, and serialize writes the same key, so both sides
    // must change together.
    if ("_long".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for values it cannot convert, such as JSON null.
      instance.lng = jsonParser.getValueAsDouble();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("auto_renew".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true or a nonzero integer and false for JSON null.
      instance.autoRenew = jsonParser.getValueAsBoolean();
    } else if ("autoreply_text".equals(fieldName)) {
      instance.autoreplyText = jsonParser.getValueAsString(null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.availableForMinors = jsonParser.getValueAsBoolean();
    } else if ("crop_result".equals(fieldName)) {
      // The nested mapper reads the whole object; a JSON null here leaves cropResult null.
      instance.cropResult = COM_BELLALOR_ANDROID_DATA_LOCAL_VACANCYMODEL_CROPRESULT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("disabilities".equals(fieldName)) {
      instance.disabilities = jsonParser.getValueAsBoolean();
    } else if ("has_autoreply".equals(fieldName)) {
      instance.hasAutoreply = jsonParser.getValueAsBoolean();
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.getValueAsBoolean();
    } else if ("parttime".equals(fieldName)) {
      instance.partTime = jsonParser.getValueAsBoolean();
    } else if ("profession".equals(fieldName)) {
      instance.profession = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("region".equals(fieldName)) {
      instance.region = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("remote".equals(fieldName)) {
      instance.remote = jsonParser.getValueAsBoolean();
    } else if ("salary".equals(fieldName)) {
      instance.salary = COM_BELLALOR_ANDROID_DATA_LOCAL_SALARY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("side_job".equals(fieldName)) {
      instance.sideJob = jsonParser.getValueAsBoolean();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("user_phone".equals(fieldName)) {
      instance.userPhone = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.getValueAsBoolean();
    }
  }

  @Override public void serialize(VacancyModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // lat and lng are written unconditionally, so a draft never given coordinates stores 0.0 for
    // both.
    jsonGenerator.writeNumberField("_long", object.lng);
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    jsonGenerator.writeBooleanField("auto_renew", object.autoRenew);
    if (object.autoreplyText != null) {
      jsonGenerator.writeStringField("autoreply_text", object.autoreplyText);
    }
    jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);
    // A null reference drops the key entirely; otherwise the field name is written first and the
    // nested mapper, with writeStartAndEnd true, writes its own braces.
    if (object.cropResult != null) {
      jsonGenerator.writeFieldName("crop_result");
      COM_BELLALOR_ANDROID_DATA_LOCAL_VACANCYMODEL_CROPRESULT__JSONOBJECTMAPPER.serialize(object.cropResult, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeBooleanField("disabilities", object.disabilities);
    jsonGenerator.writeBooleanField("has_autoreply", object.hasAutoreply);
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("no_experience", object.noExperience);
    jsonGenerator.writeBooleanField("parttime", object.partTime);
    if (object.profession != null) {
      jsonGenerator.writeFieldName("profession");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(object.profession, jsonGenerator, true);
    }
    if (object.region != null) {
      jsonGenerator.writeFieldName("region");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.serialize(object.region, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("remote", object.remote);
    // The Salary mapper writes both amounts always and the period only when it is set.
    if (object.salary != null) {
      jsonGenerator.writeFieldName("salary");
      COM_BELLALOR_ANDROID_DATA_LOCAL_SALARY__JSONOBJECTMAPPER.serialize(object.salary, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("side_job", object.sideJob);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.userPhone != null) {
      jsonGenerator.writeFieldName("user_phone");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.userPhone, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("watch", object.watch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
