package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Keys map from snake_case, e.g. jobs_count to jobsCount.
 */
public final class Company$$JsonObjectMapper extends JsonMapper<Company> {
  @Override
  public Company parse(JsonParser jsonParser) {
    Company instance = new Company();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object input yields null.
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(Company instance, String fieldName, JsonParser jsonParser) {
    if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("items_count".equals(fieldName)) {
      // Counts are read as int, and an absent key leaves 0.
      instance.itemsCount = jsonParser.a0();
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.a0();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      instance.notificationsEnabled = jsonParser.P();
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    // Counts and notifications_enabled are always written, while strings are written only when
    // non-null.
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
      jsonGenerator.j();
    }
  }
}
