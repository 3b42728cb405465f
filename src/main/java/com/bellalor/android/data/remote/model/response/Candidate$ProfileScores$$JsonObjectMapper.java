/*
 * Reads and writes Candidate.ProfileScores as a flat JSON object of eleven integer scores. parse
 * checks for an opening object, returns null for any other value, and passes each field to
 * parseField, which sets the int with the matching name. serialize writes all eleven back as
 * numbers.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Candidate$ProfileScores$$JsonObjectMapper extends JsonMapper<Candidate.ProfileScores> {
  @Override
  public Candidate.ProfileScores parse(JsonParser jsonParser) throws IOException {
    Candidate.ProfileScores object = new Candidate.ProfileScores();
    // move onto the first token if parsing has not started yet
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is consumed and yields null instead of a
    // ProfileScores.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not read, such as an unknown field
      // holding an object; for scalars this does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Each recognized key is read with getValueAsInt, so JSON null gives 0 and a numeric string such
   * as "3" gives 3. Unknown keys are ignored, and keys absent from the JSON leave the field at 0.
   */
  @Override
  public void parseField(Candidate.ProfileScores object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      object.avatar = jsonParser.getValueAsInt();
    } else if ("birthday".equals(fieldName)) {
      object.birthday = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      object.description = jsonParser.getValueAsInt();
    } else if ("documents".equals(fieldName)) {
      object.documents = jsonParser.getValueAsInt();
    } else if ("education".equals(fieldName)) {
      object.education = jsonParser.getValueAsInt();
    } else if ("email".equals(fieldName)) {
      object.email = jsonParser.getValueAsInt();
    } else if ("experiences".equals(fieldName)) {
      object.experiences = jsonParser.getValueAsInt();
    } else if ("languages".equals(fieldName)) {
      object.languages = jsonParser.getValueAsInt();
    } else if ("nationality".equals(fieldName)) {
      object.nationality = jsonParser.getValueAsInt();
    } else if ("preferred_profession_ids".equals(fieldName)) {
      object.preferredProfessionIds = jsonParser.getValueAsInt();
    } else if ("video_resume".equals(fieldName)) {
      object.videoResume = jsonParser.getValueAsInt();
    }
  }

  /**
   * Every score is a primitive int, so all eleven fields are always written. A score that was
   * absent from the parsed JSON therefore comes out as an explicit 0.
   */
  @Override
  public void serialize(Candidate.ProfileScores object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("avatar", object.avatar);
    jsonGenerator.writeNumberField("birthday", object.birthday);
    jsonGenerator.writeNumberField("description", object.description);
    jsonGenerator.writeNumberField("documents", object.documents);
    jsonGenerator.writeNumberField("education", object.education);
    jsonGenerator.writeNumberField("email", object.email);
    jsonGenerator.writeNumberField("experiences", object.experiences);
    jsonGenerator.writeNumberField("languages", object.languages);
    jsonGenerator.writeNumberField("nationality", object.nationality);
    jsonGenerator.writeNumberField("preferred_profession_ids", object.preferredProfessionIds);
    jsonGenerator.writeNumberField("video_resume", object.videoResume);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
