/*
 * Converts Badges to and from a JSON object of five integer counters keyed in snake_case. parse
 * checks for an object and walks its keys, letting parseField set the matching counter and
 * skipping nested values under unknown keys. serialize writes every counter back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;

public final class Badges$$JsonObjectMapper extends JsonMapper<Badges> {

  @Override
  public Badges parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    com.bellalor.android.data.remote.model.response.Badges instance = new com.bellalor.android.data.remote.model.response.Badges();
    // Reads the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and returns null.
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
  public void parseField(com.bellalor.android.data.remote.model.response.Badges instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // getValueAsInt converts where it can, so a numeric string such as "3" becomes 3. JSON null,
    // objects or unparsable text give 0, so a bad value reads the same as a zero count. Absent
    // keys leave the field at its default 0.
    if ("messages_new".equals(fieldName)) {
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
  public void serialize(com.bellalor.android.data.remote.model.response.Badges object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive ints cannot be null, so all five keys are always written, and a counter missing on
    // input is written as 0.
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
