/*
 * Converts MyCandidateOrRecruiterResponse to and from JSON, where "candidate" and "recruiter" are
 * nested objects, each handled by its own mapper resolved from LoganSquare. parseField assigns
 * whichever of the two keys appears, so an input may fill one, both or neither. serialize writes
 * each one only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCandidateOrRecruiterResponse$$JsonObjectMapper extends JsonMapper<MyCandidateOrRecruiterResponse> {
  private static final JsonMapper<MyCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.class);
  private static final JsonMapper<MyRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyRecruiter.class);

  @Override
  public MyCandidateOrRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    MyCandidateOrRecruiterResponse instance = new MyCandidateOrRecruiterResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as a string, gives null instead of an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any key other than the two handled ones is passed over here, including the contents of its
      // nested object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyCandidateOrRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      // If both keys appear, each sets its own field; a repeated key overwrites the earlier value.
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MyCandidateOrRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Absent profiles produce no key, so an empty response serializes as {} when braces are
    // requested.
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
