/*
 * Reads and writes the candidate part of an applied candidate: an avatar object plus id and name
 * strings. parse iterates over the members, parseField stores the four names it knows and
 * delegates avatar to the Avatar mapper, and serialize writes back only the non-null ones, avatar
 * first.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedCandidateObject$Candidate$$JsonObjectMapper extends JsonMapper<AppliedCandidateObject.Candidate> {
  /**
   * Resolved once at class load and shared for parsing and writing the avatar member.
   */
  private static final JsonMapper<Avatar> AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public AppliedCandidateObject.Candidate parse(JsonParser jsonParser) throws IOException {
    AppliedCandidateObject.Candidate instance = new AppliedCandidateObject.Candidate();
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
  public void parseField(AppliedCandidateObject.Candidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      // A JSON null avatar makes the Avatar mapper return null, so avatar ends up null just as if
      // it were absent.
      instance.avatar = AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The id is kept as a string; a numeric id such as 42 is read as "42" because
      // getValueAsString returns the text of a number.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppliedCandidateObject.Candidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    // Each string member is written only when set, so a candidate parsed with a null name is
    // written back without that key.
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
