package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Badges$$JsonObjectMapper extends JsonMapper<Badges> {

  @Override
  public Badges parse(JsonParser jsonParser) throws IOException {
    Badges instance = new Badges();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(Badges instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key maps to one int field. Any other key is ignored, and the field keeps its default of
    // 0.
    if ("messages_new".equals(fieldName)) {
      instance.messagesNew = jsonParser.I();
    }
    else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.I();
    }
    else if ("new_job_searches".equals(fieldName)) {
      instance.newJobSearches = jsonParser.I();
    }
    else if ("new_profile_views".equals(fieldName)) {
      instance.newProfileViews = jsonParser.I();
    }
    else if ("submitted_applications".equals(fieldName)) {
      instance.submittedApplications = jsonParser.I();
    }
  }

  /**
   * Unlike the mappers for object fields, this one always writes all five counters, zeros
   * included, because ints cannot be null.
   */
  @Override
  public void serialize(Badges object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    jsonGenerator.R("messages_new", object.messagesNew);
    jsonGenerator.R("new_applications", object.newApplications);
    jsonGenerator.R("new_job_searches", object.newJobSearches);
    jsonGenerator.R("new_profile_views", object.newProfileViews);
    jsonGenerator.R("submitted_applications", object.submittedApplications);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
