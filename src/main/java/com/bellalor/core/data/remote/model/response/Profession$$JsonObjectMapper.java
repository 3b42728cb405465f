/*
 * Maps Profession to and from JSON keys such as "id", "title" and "job_category_uuid". parse loops
 * over an object's keys through parseField, and unknown keys are skipped together with their
 * nested content. serialize writes the two booleans every time and each reference field only when
 * it is non-null. The two fields marked JsonIgnore in Profession are never read or written here.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Profession$$JsonObjectMapper extends JsonMapper<Profession> {
  @Override
  public Profession parse(JsonParser jsonParser) throws IOException {
    Profession _object = new Profession();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, JSON null included, gives null instead of an empty Profession.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _object;
  }

  @Override
  public void parseField(Profession _object, String fieldName, JsonParser jsonParser) throws
          IOException {
    if ("available_for_temporary".equals(fieldName)) {
      _object.availableForTemporary = jsonParser.getValueAsBoolean();
    } else if ("custom".equals(fieldName)) {
      _object.custom = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // JSON null keeps id null. Any other value goes through getValueAsInt, which turns "42" into
      // 42 and gives 0 for a value it cannot read, so "abc" becomes 0 rather than null.
      _object.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("job_category_uuid".equals(fieldName)) {
      _object.jobCategoryUuid = jsonParser.getValueAsString(null);
    } else if ("profession_sphere_id".equals(fieldName)) {
      _object.professionSphereId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      _object.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Profession object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // This flag is read through its getter and custom is read from the field directly; the getter
    // only returns the field, so both give the stored value.
    jsonGenerator.writeBooleanField("available_for_temporary", object.isAvailableForTemporary());
    jsonGenerator.writeBooleanField("custom", object.custom);
    // A null id leaves the key out instead of writing JSON null, and parsing that output back
    // gives null again.
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.jobCategoryUuid != null) {
      jsonGenerator.writeStringField("job_category_uuid", object.jobCategoryUuid);
    }
    if (object.professionSphereId != null) {
      jsonGenerator.writeStringField("profession_sphere_id", object.professionSphereId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
