/*
 * Reads and writes CreateJobRequest.Job as a flat JSON object whose keys are the snake_case field
 * names, except that longitude uses the key long. parse opens the object and loops over its
 * fields. parseField matches each name against a chain of string comparisons and ignores names it
 * does not know. Most values go through the Job setters, while longitude and hasAutoreply are
 * assigned directly. serialize reads the fields directly and writes each one only when it is
 * non-null. The exception is phone_id, which is handed to the shared NullableStringConverter in
 * both directions.
 */
package com.bellalor.android.data.remote.model.request;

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
   * One converter instance, shared by parseField and serialize for phone_id.
   */
  protected static final NullableStringConverter NULLABLE_STRING_CONVERTER = new NullableStringConverter();

  @Override
  public CreateJobRequest.Job parse(JsonParser jsonParser) throws IOException {
    CreateJobRequest.Job instance = new CreateJobRequest.Job();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped as a whole, and
    // null is returned instead of an empty Job.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested value that parseField did not read, which keeps the loop on field names
      // when an unknown key holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateJobRequest.Job instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // The VALUE_NULL check keeps a JSON null as a null Double. getValueAsDouble alone would give
      // 0.0, so "long": null would otherwise become a longitude of 0.0.
      instance.longitude = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (double) jsonParser.getValueAsDouble() : null);
    } else if ("actions_to_apply".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Elements are read with getValueAsString(null), so a JSON null element is kept as a null
        // entry in the list.
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setActionsToApply(collection);
      } else {
        // A non-array value, JSON null included, sets actionsToApply to null rather than to an
        // empty list.
        instance.setActionsToApply(null);
      }
    } else if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("auto_renew".equals(fieldName)) {
      // Booleans follow the same null rule: an explicit JSON null gives null. Other tokens go
      // through getValueAsBoolean, which falls back to false for values it cannot read as a
      // boolean.
      instance.setAutoRenew((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("autoreply_text".equals(fieldName)) {
      instance.setAutoreplyText(jsonParser.getValueAsString(null));
    } else if ("available_for_minors".equals(fieldName)) {
      instance.setAvailableForMinors((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("custom_profession".equals(fieldName)) {
      instance.setCustomProfession(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("disabilities".equals(fieldName)) {
      instance.setDisabilities((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("fias_id".equals(fieldName)) {
      instance.setFiasId(jsonParser.getValueAsString(null));
    } else if ("has_autoreply".equals(fieldName)) {
      // Assigned to the field directly even though setHasAutoreply exists; the result is the same.
      instance.hasAutoreply = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("lat".equals(fieldName)) {
      instance.setLat((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (double) jsonParser.getValueAsDouble() : null));
    } else if ("no_experience".equals(fieldName)) {
      instance.setNoExperience((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("parent_job_id".equals(fieldName)) {
      instance.setParentJobId(jsonParser.getValueAsString(null));
    } else if ("parttime".equals(fieldName)) {
      instance.setParttime((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("phone_id".equals(fieldName)) {
      // Unlike the other strings, phone_id is read by the converter rather than by
      // getValueAsString, so how null and non-string tokens are handled is up to the converter.
      instance.setPhoneId(NULLABLE_STRING_CONVERTER.parse(jsonParser));
    } else if ("remote".equals(fieldName)) {
      instance.setRemote((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("salary_from".equals(fieldName)) {
      // A JSON null keeps salaryFrom null. Any other token goes through getValueAsInt, which gives
      // 0 when the value cannot be read as an int.
      instance.setSalaryFrom((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null));
    } else if ("salary_period".equals(fieldName)) {
      instance.setSalaryPeriod(jsonParser.getValueAsString(null));
    } else if ("salary_to".equals(fieldName)) {
      instance.setSalaryTo((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null));
    } else if ("side_job".equals(fieldName)) {
      instance.setSideJob((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("watch".equals(fieldName)) {
      instance.setWatch((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null));
    }
  }

  @Override
  public void serialize(CreateJobRequest.Job object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The null check comes first because the Double is unboxed to call writeNumberField; a null
    // longitude simply leaves the long key out.
    Double lslocallongitude = object.longitude;
    if (lslocallongitude != null) {
      jsonGenerator.writeNumberField("long", lslocallongitude);
    }

    List<String> lslocalactionsToApply = object.actionsToApply;
    if (lslocalactionsToApply != null) {
      jsonGenerator.writeFieldName("actions_to_apply");
      jsonGenerator.writeStartArray();
      for (String lslocalactionsToApplyElement : lslocalactionsToApply) {
        // Null entries are skipped, so a list parsed with a JSON null element is written back
        // without it.
        if (lslocalactionsToApplyElement != null) {
          jsonGenerator.writeString(lslocalactionsToApplyElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lslocaladdress = object.address;
    if (lslocaladdress != null) {
      jsonGenerator.writeStringField("address", lslocaladdress);
    }

    Boolean lslocalautoRenew = object.autoRenew;
    if (lslocalautoRenew != null) {
      jsonGenerator.writeBooleanField("auto_renew", lslocalautoRenew);
    }

    String lslocalautoreplyText = object.autoreplyText;
    if (lslocalautoreplyText != null) {
      jsonGenerator.writeStringField("autoreply_text", lslocalautoreplyText);
    }

    Boolean lslocalavailableForMinors = object.availableForMinors;
    if (lslocalavailableForMinors != null) {
      jsonGenerator.writeBooleanField("available_for_minors", lslocalavailableForMinors);
    }

    String lslocalcustomProfession = object.customProfession;
    if (lslocalcustomProfession != null) {
      jsonGenerator.writeStringField("custom_profession", lslocalcustomProfession);
    }

    String lslocaldescription = object.description;
    if (lslocaldescription != null) {
      jsonGenerator.writeStringField("description", lslocaldescription);
    }

    Boolean lslocaldisabilities = object.disabilities;
    if (lslocaldisabilities != null) {
      jsonGenerator.writeBooleanField("disabilities", lslocaldisabilities);
    }

    String lslocalfiasId = object.fiasId;
    if (lslocalfiasId != null) {
      jsonGenerator.writeStringField("fias_id", lslocalfiasId);
    }

    Boolean lslocalhasAutoreply = object.hasAutoreply;
    if (lslocalhasAutoreply != null) {
      jsonGenerator.writeBooleanField("has_autoreply", lslocalhasAutoreply);
    }

    Double lsLocalLat = object.lat;
    if (lsLocalLat != null) {
      jsonGenerator.writeNumberField("lat", lsLocalLat);
    }

    Boolean lslocalnoExperience = object.noExperience;
    if (lslocalnoExperience != null) {
      jsonGenerator.writeBooleanField("no_experience", lslocalnoExperience);
    }

    String lslocalparentJobId = object.parentJobId;
    if (lslocalparentJobId != null) {
      jsonGenerator.writeStringField("parent_job_id", lslocalparentJobId);
    }

    Boolean lslocalparttime = object.parttime;
    if (lslocalparttime != null) {
      jsonGenerator.writeBooleanField("parttime", lslocalparttime);
    }

    // There is no null check here: phoneId is passed to the converter with its key and true, and
    // the converter decides what, if anything, is written, including for a null phoneId.
    NULLABLE_STRING_CONVERTER.serialize(object.phoneId, "phone_id", true, jsonGenerator);

    Boolean lslocalremote = object.remote;
    if (lslocalremote != null) {
      jsonGenerator.writeBooleanField("remote", lslocalremote);
    }

    // The salary bounds are each written only when set; serialize does not compare salaryFrom with
    // salaryTo.
    Integer lslocalsalaryFrom = object.salaryFrom;
    if (lslocalsalaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", lslocalsalaryFrom);
    }

    String lslocalsalaryPeriod = object.salaryPeriod;
    if (lslocalsalaryPeriod != null) {
      jsonGenerator.writeStringField("salary_period", lslocalsalaryPeriod);
    }

    Integer lslocalsalaryTo = object.salaryTo;
    if (lslocalsalaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", lslocalsalaryTo);
    }

    Boolean lslocalsideJob = object.sideJob;
    if (lslocalsideJob != null) {
      jsonGenerator.writeBooleanField("side_job", lslocalsideJob);
    }

    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }

    Boolean lslocalwatch = object.watch;
    if (lslocalwatch != null) {
      jsonGenerator.writeBooleanField("watch", lslocalwatch);
    }

    // When writeStartAndEnd is false, the caller owns the surrounding braces. CreateJobRequest's
    // mapper passes true, so the job object gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
