/*
 * Reads and writes Company as a JSON object whose keys are the snake_case forms of its public
 * fields. parse checks for an opening brace, then loops key by key through parseField, which
 * assigns the strings, the counts and the notification flag. serialize always writes items_count,
 * jobs_count and notifications_enabled because they are primitives, and writes company_path, name
 * and uuid only when they are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Company$$JsonObjectMapper extends JsonMapper<Company> {
  @Override
  public Company parse(JsonParser jsonParser) {
    Company instance = new Company();
    // A parser that has not read anything yet is moved to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object is skipped and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under an unrecognised key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Company instance, String fieldName, JsonParser jsonParser) {
    if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("items_count".equals(fieldName)) {
      // Counts are read through getValueAsInt, so a numeric string such as "12" converts to 12, a
      // non-numeric value yields 0, and a missing key leaves the default 0.
      instance.itemsCount = jsonParser.getValueAsInt();
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      instance.notificationsEnabled = jsonParser.getValueAsBoolean();
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    // Counts are written as numbers even when they are 0.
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
