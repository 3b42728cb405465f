/*
 * Maps CreateJobRequest.Job to and from JSON, key by key. parse walks the object's keys and hands
 * each value to parseField. parseField matches the key name and stores the value through a Job
 * setter, or straight into the field for long and has_autoreply, and it ignores keys it does not
 * know. serialize writes each non-null field under its snake_case key, except phone_id, which
 * always goes through the nullable-string converter. Numbers and flags are boxed, so a JSON null
 * is stored as null rather than as zero or false.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.typeconverters.NullableStringConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateJobRequest$Job$$JsonObjectMapper extends JsonMapper<CreateJobRequest.Job> {
  /**
   * One shared converter instance; only the phone_id key is read and written through it.
   */
  protected static final NullableStringConverter COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_NULLABLESTRINGCONVERTER = new NullableStringConverter();

  @Override
  public CreateJobRequest.Job parse(JsonParser jsonParser) throws IOException {
    CreateJobRequest.Job instance = new CreateJobRequest.Job();
    // Same entry check as the outer mapper: step onto the first token if none is current, then
    // return null for anything that is not an object.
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
      // Skips any nested value that parseField did not consume, keeping the loop aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateJobRequest.Job instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // The JSON key is "long" but the value lands in lng. Only a JSON null yields null; any other
      // token goes through Jackson's coercion to a double.
      instance.lng = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Double)jsonParser.getValueAsDouble() : null);
    } else if ("actions_to_apply".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      	ArrayList<String> collection2 = new ArrayList<String>();
      	while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item2 = jsonParser.getValueAsString(null);
          collection2.add(item2);
        }
        List<String> collection1 = collection2;
        instance.setActionsToApply(collection1);
      } else {
        // A non-array value, including JSON null, sets the list to null.
        instance.setActionsToApply(null);
      }
    } else if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("auto_renew".equals(fieldName)) {
      instance.setAutoRenew(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("autoreply_text".equals(fieldName)) {
      instance.setAutoreplyText(jsonParser.getValueAsString(null));
    } else if ("available_for_minors".equals(fieldName)) {
      instance.setAvailableForMinors(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("custom_profession".equals(fieldName)) {
      instance.setCustomProfession(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("disabilities".equals(fieldName)) {
      instance.setDisabilities(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("fias_id".equals(fieldName)) {
      instance.setFiasId(jsonParser.getValueAsString(null));
    } else if ("has_autoreply".equals(fieldName)) {
      // has_autoreply is assigned to the field directly, while most other keys go through setters,
      // which only store the value.
      instance.hasAutoreply = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("lat".equals(fieldName)) {
      instance.setLat(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Double)jsonParser.getValueAsDouble() : null);
    } else if ("no_experience".equals(fieldName)) {
      instance.setNoExperience(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("parent_job_id".equals(fieldName)) {
      instance.setParentJobId(jsonParser.getValueAsString(null));
    } else if ("parttime".equals(fieldName)) {
      instance.setParttime(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("phone_id".equals(fieldName)) {
      // phone_id is the only key read through the converter instead of getValueAsString.
      instance.setPhoneId(COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_NULLABLESTRINGCONVERTER.parse(jsonParser));
    } else if ("remote".equals(fieldName)) {
      instance.setRemote(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("salary_from".equals(fieldName)) {
      // Salary bounds are read as ints, and a JSON null stays null, so a missing bound stays
      // distinct from 0.
      instance.setSalaryFrom(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    } else if ("salary_period".equals(fieldName)) {
      instance.setSalaryPeriod(jsonParser.getValueAsString(null));
    } else if ("salary_to".equals(fieldName)) {
      instance.setSalaryTo(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    } else if ("side_job".equals(fieldName)) {
      instance.setSideJob(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("watch".equals(fieldName)) {
      instance.setWatch(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean) jsonParser.getValueAsBoolean() : null);
    }
  }

  @Override
  public void serialize(CreateJobRequest.Job object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.lng != null) {
      // Keys are written in the order of this method, not the order Job declares its fields:
      // "long" comes first and "lat" much later.
      jsonGenerator.writeNumberField("long", object.lng);
    }

    List<String> lst8 = object.actionsToApply;
    if (lst8 != null) {
      jsonGenerator.writeFieldName("actions_to_apply");
      jsonGenerator.writeStartArray();
      for (String lst8Item : lst8) {
          // Null list items are skipped, so the written array can be shorter than the list.
          if (lst8Item != null) {
              jsonGenerator.writeString(lst8Item);
          }
      }
      jsonGenerator.writeEndArray();
    }

    String lv4 = object.address;
    if (lv4 != null) {
      jsonGenerator.writeStringField("address", lv4);
    }

    Boolean lv6 = object.autoRenew;
    if (lv6 != null) {
      jsonGenerator.writeBooleanField("auto_renew", lv6);
    }

    String lv8 = object.autoreplyText;
    if (lv8 != null) {
      jsonGenerator.writeStringField("autoreply_text", lv8);
    }

    Boolean lv10 = object.availableForMinors;
    if (lv10 != null) {
      jsonGenerator.writeBooleanField("available_for_minors", lv10);
    }

    String lv12 = object.customProfession;
    if (lv12 != null) {
      jsonGenerator.writeStringField("custom_profession", lv12);
    }

    String lv14 = object.description;
    if (lv14 != null) {
      jsonGenerator.writeStringField("description", lv14);
    }

    Boolean lv16 = object.disabilities;
    if (lv16 != null) {
      jsonGenerator.writeBooleanField("disabilities", lv16);
    }

    String lv18 = object.fiasId;
    if (lv18 != null) {
      jsonGenerator.writeStringField("fias_id", lv18);
    }

    Boolean lv20 = object.hasAutoreply;
    if (lv20 != null) {
      jsonGenerator.writeBooleanField("has_autoreply", lv20);
    }

    if (object.lat != null) {
      jsonGenerator.writeNumberField("lat", object.lat);
    }

    Boolean lv24 = object.noExperience;
    if (lv24 != null) {
      jsonGenerator.writeBooleanField("no_experience", lv24);
    }

    String lv26 = object.parentJobId;
    if (lv26 != null) {
      jsonGenerator.writeStringField("parent_job_id", lv26);
    }

    Boolean lv28 = object.parttime;
    if (lv28 != null) {
      jsonGenerator.writeBooleanField("parttime", lv28);
    }

    String lv30 = object.phoneId;
    // Unlike every other key, phone_id has no null check here. The converter decides what to write
    // for a null value, and the true argument asks it to write the field name itself.
    COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_NULLABLESTRINGCONVERTER.serialize(lv30, "phone_id", true, jsonGenerator);

    Boolean lv32 = object.remote;
    if (lv32 != null) {
      jsonGenerator.writeBooleanField("remote", lv32);
    }

    Integer lv34 = object.salaryFrom;
    if (lv34 != null) {
      // Zero is written like any other number. Only CreateJobRequest.create turns non-positive
      // salaries into null before they reach this point.
      jsonGenerator.writeNumberField("salary_from", lv34);
    }

    String lv36 = object.salaryPeriod;
    if (lv36 != null) {
      jsonGenerator.writeStringField("salary_period", lv36);
    }

    Integer lv38 = object.salaryTo;
    if (lv38 != null) {
      jsonGenerator.writeNumberField("salary_to", lv38);
    }

    Boolean lv40 = object.sideJob;
    if (lv40 != null) {
      jsonGenerator.writeBooleanField("side_job", lv40);
    }

    String lv42 = object.title;
    if (lv42 != null) {
      jsonGenerator.writeStringField("title", lv42);
    }

    Boolean lv44 = object.watch;
    if (lv44 != null) {
      jsonGenerator.writeBooleanField("watch", lv44);
    }
    // The closing brace is written only when the caller asked for it. The outer mapper passes true
    // when it writes the nested job.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
