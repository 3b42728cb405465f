/*
 * Maps one candidate entry between JSON and AppliedCandidateObject.Candidate. The entry has an
 * avatar object, passed to the Avatar mapper from LoganSquare, and seven string fields. parse runs
 * a key loop that hands each key to parseField and skips values it does not match. serialize
 * writes back only the non-null fields. Every string, including id and applied_at, is kept as raw
 * text, and nothing here parses dates or numbers.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedCandidateObject$Candidate$$JsonObjectMapper extends JsonMapper<AppliedCandidateObject.Candidate> {
  private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public AppliedCandidateObject.Candidate parse(JsonParser jsonParser) throws IOException {
    AppliedCandidateObject.Candidate instance = new AppliedCandidateObject.Candidate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A candidate value that is not an object yields null, and the parent then stores null as its
    // candidate.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so that parseField sees the value token and not the field
      // name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppliedCandidateObject.Candidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      // The avatar value is handed to the Avatar mapper as it stands, and whatever that mapper
      // returns is stored.
      instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("application_id".equals(fieldName)) {
      // Numbers arrive as text here: an application_id sent as 42 is stored as "42", while null,
      // objects and arrays give null.
      instance.applicationId = jsonParser.getValueAsString(null);
    }
    else if ("application_status".equals(fieldName)) {
      instance.applicationStatus = jsonParser.getValueAsString(null);
    }
    else if ("applied_at".equals(fieldName)) {
      instance.appliedAt = jsonParser.getValueAsString(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      // id is held separately from application_id. Both are plain strings with no format check.
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
    else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppliedCandidateObject.Candidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in the fixed order avatar, application_id, application_status, applied_at,
    // first_name, id, last_name, phone, whatever order they arrived in.
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // Passing true makes the Avatar mapper write its own braces, because only the key has been
      // written here.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }

    if (object.applicationId != null) {
      // A null field, whether it was absent on input or sent as JSON null, is left out rather than
      // written as null. {"phone":null} therefore serializes to an object with no phone key.
      jsonGenerator.writeStringField("application_id", object.applicationId);
    }
    if (object.applicationStatus != null) {
      jsonGenerator.writeStringField("application_status", object.applicationStatus);
    }
    if (object.appliedAt != null) {
      jsonGenerator.writeStringField("applied_at", object.appliedAt);
    }
    String firstName = object.firstName;
    if (firstName != null) {
      jsonGenerator.writeStringField("first_name", firstName);
    }

    String id = object.id;
    if (id != null) {
      jsonGenerator.writeStringField("id", id);
    }

    String lastName = object.lastName;
    if (lastName != null) {
      jsonGenerator.writeStringField("last_name", lastName);
    }

    String phone = object.phone;
    if (phone != null) {
      jsonGenerator.writeStringField("phone", phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
