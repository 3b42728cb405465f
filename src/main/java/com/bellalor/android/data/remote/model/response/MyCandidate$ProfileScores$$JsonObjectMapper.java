/*
 * Maps the candidate's profile_scores object to and from JSON as eleven int scores. parse steps
 * onto the opening brace, loops over the fields and passes each one to parseField, and serialize
 * writes every score back. Each JSON key is the bare section name, while the Java field carries a
 * Score suffix.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCandidate$ProfileScores$$JsonObjectMapper extends JsonMapper<MyCandidate.ProfileScores> {
  @Override
  public MyCandidate.ProfileScores parse(JsonParser jsonParser) throws IOException {
    MyCandidate.ProfileScores instance = new MyCandidate.ProfileScores();
    // A fresh parser is advanced onto its first token; non-object input, such as a JSON null, is
    // skipped and returns null.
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
  public void parseField(MyCandidate.ProfileScores instance, String fieldName, JsonParser jsonParser) throws IOException {
    // For example, "avatar": 5 sets avatarScore to 5. A missing key leaves 0, and a JSON null or a
    // non-numeric string also gives 0 through getValueAsInt.
    if ("avatar".equals(fieldName)) {
      instance.avatarScore = jsonParser.getValueAsInt();
    } else if ("birthday".equals(fieldName)) {
      instance.birthdayScore = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.descriptionScore = jsonParser.getValueAsInt();
    } else if ("documents".equals(fieldName)) {
      instance.documentsScore = jsonParser.getValueAsInt();
    } else if ("education".equals(fieldName)) {
      instance.educationScore = jsonParser.getValueAsInt();
    } else if ("email".equals(fieldName)) {
      instance.emailScore = jsonParser.getValueAsInt();
    } else if ("experiences".equals(fieldName)) {
      instance.experiencesScore = jsonParser.getValueAsInt();
    } else if ("languages".equals(fieldName)) {
      instance.languagesScore = jsonParser.getValueAsInt();
    } else if ("nationality".equals(fieldName)) {
      instance.nationalityScore = jsonParser.getValueAsInt();
    } else if ("preferred_profession_ids".equals(fieldName)) {
      instance.preferredProfessionIdsScore = jsonParser.getValueAsInt();
    } else if ("video_resume".equals(fieldName)) {
      instance.videoResumeScore = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MyCandidate.ProfileScores object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the scores are written into an object that the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All eleven scores are written on every call, so a score of 0 in the output cannot be told
    // apart from a score that was never set.
    jsonGenerator.writeNumberField("avatar", object.avatarScore);
    jsonGenerator.writeNumberField("birthday", object.birthdayScore);
    jsonGenerator.writeNumberField("description", object.descriptionScore);
    jsonGenerator.writeNumberField("documents", object.documentsScore);
    jsonGenerator.writeNumberField("education", object.educationScore);
    jsonGenerator.writeNumberField("email", object.emailScore);
    jsonGenerator.writeNumberField("experiences", object.experiencesScore);
    jsonGenerator.writeNumberField("languages", object.languagesScore);
    jsonGenerator.writeNumberField("nationality", object.nationalityScore);
    jsonGenerator.writeNumberField("preferred_profession_ids", object.preferredProfessionIdsScore);
    jsonGenerator.writeNumberField("video_resume", object.videoResumeScore);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
