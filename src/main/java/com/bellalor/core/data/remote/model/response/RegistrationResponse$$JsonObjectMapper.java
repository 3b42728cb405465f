/*
 * Converts a registration reply between JSON and RegistrationResponse. The candidate and recruiter
 * objects go to the MyCandidate and MyRecruiter mappers, the errors array goes element by element
 * to the Error mapper, and token is read as a string. The three nested mappers are looked up once,
 * when the class loads, and shared by all calls. Other keys are skipped. serialize writes only the
 * fields that are not null, in the order candidate, errors, recruiter, token.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RegistrationResponse$$JsonObjectMapper extends JsonMapper<RegistrationResponse> {
  private static final JsonMapper<MyCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.class);
  private static final JsonMapper<MyRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyRecruiter.class);
  private static final JsonMapper<Error> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);

  @Override
  public RegistrationResponse parse(JsonParser jsonParser) throws IOException {
    RegistrationResponse instance = new RegistrationResponse();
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
  public void parseField(RegistrationResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errors".equals(fieldName)) {
      // Only an array builds a list. For "errors": null or an object the else branch stores null,
      // while a reply without the key keeps the list the model starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Error> collection1 = new ArrayList<Error>();
        // nextToken moves onto each element in turn before the Error mapper reads it. The loop
        // ends on the array's closing bracket, and whatever the mapper returns, null included, is
        // added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Error value1;
          value1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.errors = collection1;
      } else {
        instance.errors = null;
      }
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegistrationResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.candidate != null) {
      // The field name goes out first and the nested mapper writes its own braces, giving
      // "candidate":{...}.
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    final List<Error> lslocalerrors = object.errors;
    if (lslocalerrors != null) {
      jsonGenerator.writeFieldName("errors");
      jsonGenerator.writeStartArray();
      for (Error element1 : lslocalerrors) {
        // Null entries are dropped, so a list [e1, null, e2] is written as a two-element array,
        // and an empty list as "errors":[].
        if (element1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
