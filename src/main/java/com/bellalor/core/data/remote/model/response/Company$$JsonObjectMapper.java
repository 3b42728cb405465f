/*
 * Maps a Company to and from a JSON object with the string keys company_path, name and uuid, the
 * integer keys items_count and jobs_count, and the boolean notifications_enabled. parse feeds each
 * key to parseField. serialize writes the number and boolean keys on every call but omits null
 * strings.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Company$$JsonObjectMapper extends JsonMapper<Company> {
  @Override
  public Company parse(JsonParser jsonParser) throws IOException {
    Company instance = new Company();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Company instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("items_count".equals(fieldName)) {
      // getValueAsInt converts numeric strings and truncates fractions, while JSON null, objects
      // and unparseable text give 0, so a bad count reads as zero.
      instance.itemsCount = jsonParser.getValueAsInt();
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      // JSON true, a non-zero integer or the string "true" give true; JSON null and most other
      // values give false.
      instance.notificationsEnabled = jsonParser.getValueAsBoolean();
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    // Primitive fields have no null state, so these are written on every call; a Company parsed
    // without these keys serializes them as 0 and false.
    jsonGenerator.writeNumberField("items_count", object.itemsCount);
    jsonGenerator.writeNumberField("jobs_count", object.jobsCount);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeBooleanField("notifications_enabled", object.notificationsEnabled);
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
