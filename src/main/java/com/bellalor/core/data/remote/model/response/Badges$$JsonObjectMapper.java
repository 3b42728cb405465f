/*
 * Maps Badges to and from a flat JSON object of five integer counters. parse hands each key to
 * parseField, which converts known values with getValueAsInt and ignores other keys, so a missing
 * key leaves its field at 0. serialize always writes all five counters, since primitive ints have
 * no null state to omit.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Badges$$JsonObjectMapper extends JsonMapper<Badges> {

  @Override
  public Badges parse(JsonParser jsonParser) throws IOException {
    Badges instance = new Badges();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object returns null instead of a Badges with every counter at 0.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Badges instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("messages_new".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or a value it cannot read as an int, so such input
      // cannot be told apart from a real 0.
      instance.messagesNew = jsonParser.getValueAsInt();
    }
    else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.getValueAsInt();
    }
    else if ("new_job_searches".equals(fieldName)) {
      instance.newJobSearches = jsonParser.getValueAsInt();
    }
    else if ("new_profile_views".equals(fieldName)) {
      instance.newProfileViews = jsonParser.getValueAsInt();
    }
    else if ("submitted_applications".equals(fieldName)) {
      instance.submittedApplications = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Badges object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally, so serialized output always carries every key, with 0 for any
    // counter never set.
    jsonGenerator.writeNumberField("messages_new", object.messagesNew);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("new_job_searches", object.newJobSearches);
    jsonGenerator.writeNumberField("new_profile_views", object.newProfileViews);
    jsonGenerator.writeNumberField("submitted_applications", object.submittedApplications);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
