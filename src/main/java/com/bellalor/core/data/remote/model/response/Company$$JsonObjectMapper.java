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
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Keys with no matching field are skipped, so extra fields in the input do not stop parsing.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(Company instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Missing keys leave the ints at 0 and notificationsEnabled false, which cannot be told apart
    // from values sent as 0 or false.
    if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.R(null);
    } else if ("items_count".equals(fieldName)) {
      instance.itemsCount = jsonParser.I();
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.I();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.R(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      instance.notificationsEnabled = jsonParser.z();
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.companyPath != null) {
      jsonGenerator.f0("company_path", object.companyPath);
    }
    // The ints and the boolean are always written, even as 0 or false, while null strings are left
    // out.
    jsonGenerator.R("items_count", object.itemsCount);
    jsonGenerator.R("jobs_count", object.jobsCount);
    if (object.name != null) {
      jsonGenerator.f0("name", object.name);
    }
    jsonGenerator.s("notifications_enabled", object.notificationsEnabled);
    if (object.uuid != null) {
      jsonGenerator.f0("uuid", object.uuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
