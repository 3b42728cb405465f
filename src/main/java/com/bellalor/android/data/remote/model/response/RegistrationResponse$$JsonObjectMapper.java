/*
 * Converts a RegistrationResponse to and from JSON using the same streaming pattern as the
 * Recruiter mapper. parse checks that the input is an object, then walks its fields and hands each
 * key to parseField. parseField sends candidate, recruiter and each error element to their own
 * mappers and reads the token as a string. serialize leaves out every null member.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RegistrationResponse$$JsonObjectMapper extends JsonMapper<RegistrationResponse> {
  /**
   * Each of these mappers is resolved once when the class is initialised; the Recruiter one reads
   * the nested recruiter object.
   */
  private static final JsonMapper<Recruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Recruiter.class);
  private static final JsonMapper<Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);
  private static final JsonMapper<Error> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);

  @Override
  public RegistrationResponse parse(JsonParser jsonParser) throws IOException {
    RegistrationResponse instance = new RegistrationResponse();
    // Moves a fresh parser onto its first token; a parser already on a value is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null, with its body skipped so the parser stays
    // aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Steps onto each value, lets parseField read it, then skips whatever nested structure was
    // left unread, for example the value of an unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The Candidate mapper returns the nested object, or null when it is given a value that is not
    // an object.
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errors".equals(fieldName)) {
      // A non-array value such as null sets errors to null, replacing the empty list the field
      // starts with. A JSON null element adds a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Error> collection = new ArrayList<Error>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.errors = collection;
      } else {
        instance.errors = null;
      }
    } else if ("recruiter".equals(fieldName)) {
      // Given "recruiter": null, the Recruiter mapper returns null.
      instance.recruiter = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      // Reads the token as text; JSON null gives null.
      instance.token = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RegistrationResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    // An empty list is written as [] and null elements are skipped; a null list is left out.
    List<Error> list = object.errors;
    if (list != null) {
      jsonGenerator.writeFieldName("errors");
      jsonGenerator.writeStartArray();

      for (Error element : list) {
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    // Closes the object only if this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
