/*
 * Converts a JSON object with one "hidden_recruiter" object to HideRecruiterJobsResponse and back.
 * The nested value is passed to the HiddenRecruiter mapper, which is fetched once from LoganSquare
 * and shared by every call. parse reads fields until the closing brace, and serialize writes the
 * key only when it is set.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HideRecruiterJobsResponse$$JsonObjectMapper extends JsonMapper<HideRecruiterJobsResponse> {

  /**
   * The same HiddenRecruiter mapper type parses each element of a "hidden_recruiters" list; here
   * it handles a single value.
   */
  private static final JsonMapper<HiddenRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiddenRecruiter.class);

  @Override
  public HideRecruiterJobsResponse parse(JsonParser jsonParser) throws IOException {
    HideRecruiterJobsResponse instance = new HideRecruiterJobsResponse();
    // An unstarted parser is moved onto its first token so the object check below has a token to
    // test.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an unrecognised field's nested object or array, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HideRecruiterJobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Since HiddenRecruiter's parse returns null for a non-object, "hidden_recruiter": null leaves
    // the field null.
    if ("hidden_recruiter".equals(fieldName)) {
      instance.hiddenRecruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HideRecruiterJobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null hiddenRecruiter omits the key, so the output may be just {}.
    if (object.hiddenRecruiter != null) {
      jsonGenerator.writeFieldName("hidden_recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITER__JSONOBJECTMAPPER.serialize(object.hiddenRecruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
