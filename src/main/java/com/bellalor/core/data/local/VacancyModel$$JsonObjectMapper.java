/*
 * Converts a VacancyModel to and from a JSON object with Jackson's streaming parser and generator,
 * following the LoganSquare JsonMapper contract. parse walks the object one field at a time and
 * hands each value to parseField, which matches the JSON key and fills the matching field. Nested
 * objects (crop result, profession, region, salary, phone) go to the mappers held in the static
 * fields. serialize writes the same keys in the same order. It always emits the primitive fields
 * and leaves out null references, so a round trip restores those as null; unknown keys are ignored
 * on read.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.Region;

import java.io.IOException;

public final class VacancyModel$$JsonObjectMapper extends JsonMapper<VacancyModel> {
  /**
   * Each nested mapper is looked up once, when the class loads, from LoganSquare's registry, and
   * is then shared by every parse and serialize call.
   */
  private static final JsonMapper<Phone> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);
  private static final JsonMapper<VacancyModel.CropResult> COM_BELLALOR_CORE_DATA_LOCAL_VACANCYMODEL_CROPRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyModel.CropResult.class);
  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Region> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Region.class);
  private static final JsonMapper<Salary> COM_BELLALOR_CORE_DATA_LOCAL_SALARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Salary.class);

  @Override
  public VacancyModel parse(JsonParser jsonParser) throws IOException {
    VacancyModel instance = new VacancyModel();
    // On a fresh parser no token has been read yet, so parse advances once to reach the opening
    // brace. When a parent mapper calls in, the parser already sits on the value's first token and
    // nothing is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, yields null. skipChildren consumes a
    // whole array so the caller's token stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a FIELD_NAME token and then steps onto its value. Example: for
    // {"title":"Cook"} the loop sees FIELD_NAME title, moves to VALUE_STRING Cook, and parseField
    // sets title to "Cook".
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a key whose value is an object or array, this jumps to the matching
      // end token so the next nextToken lands on the following field name. For scalars, and for
      // nested objects a mapper already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here leave the field at its default. The primitive getters coerce instead of
    // failing: getValueAsDouble gives 0.0 for null or non-numeric text, and getValueAsBoolean
    // gives false for null.
    if ("_long".equals(fieldName)) {
      // The JSON key is _long while the field is longitude; the two must be changed together in
      // serialize.
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("address".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, so absent text
      // stays null rather than becoming an empty string.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("auto_renew".equals(fieldName)) {
      instance.autoRenew = jsonParser.getValueAsBoolean();
    } else if ("autoreply_text".equals(fieldName)) {
      instance.autoreplyText = jsonParser.getValueAsString(null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.availableForMinors = jsonParser.getValueAsBoolean();
    } else if ("crop_result".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "crop_result": null
      // clears the field.
      instance.cropResult = COM_BELLALOR_CORE_DATA_LOCAL_VACANCYMODEL_CROPRESULT__JSONOBJECTMAPPER.parse(jsonParser);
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
      instance.profession = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("region".equals(fieldName)) {
      instance.region = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("remote".equals(fieldName)) {
      instance.remote = jsonParser.getValueAsBoolean();
    } else if ("salary".equals(fieldName)) {
      instance.salary = COM_BELLALOR_CORE_DATA_LOCAL_SALARY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("side_job".equals(fieldName)) {
      instance.sideJob = jsonParser.getValueAsBoolean();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("user_phone".equals(fieldName)) {
      instance.userPhone = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(VacancyModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the object. Every nested call
    // in this method passes true, so each nested value is written as a complete object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written without a check, so a draft without coordinates still stores
    // "_long":0.0 and "lat":0.0.
    jsonGenerator.writeNumberField("_long", object.longitude);
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    jsonGenerator.writeBooleanField("auto_renew", object.autoRenew);
    if (object.autoreplyText != null) {
      jsonGenerator.writeStringField("autoreply_text", object.autoreplyText);
    }
    jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);
    if (object.cropResult != null) {
      // The key must be written first because the nested mapper writes only the braces and body of
      // its object, not a field name.
      jsonGenerator.writeFieldName("crop_result");
      COM_BELLALOR_CORE_DATA_LOCAL_VACANCYMODEL_CROPRESULT__JSONOBJECTMAPPER.serialize(object.cropResult, jsonGenerator, true);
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
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(object.profession, jsonGenerator, true);
    }
    if (object.region != null) {
      jsonGenerator.writeFieldName("region");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.serialize(object.region, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("remote", object.remote);
    if (object.salary != null) {
      jsonGenerator.writeFieldName("salary");
      COM_BELLALOR_CORE_DATA_LOCAL_SALARY__JSONOBJECTMAPPER.serialize(object.salary, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("side_job", object.sideJob);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.userPhone != null) {
      jsonGenerator.writeFieldName("user_phone");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.userPhone, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("watch", object.watch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
