/*
 * Converts a JSON object with a nested "hidden_job" object to HideJobResponse and back. The nested
 * value goes to the HiddenJob mapper, which is obtained once from LoganSquare. parse needs an
 * object at the current or next token and reads fields until the closing brace.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HideJobResponse$$JsonObjectMapper extends JsonMapper<HideJobResponse> {

  private static final JsonMapper<HideJobResponse.HiddenJob> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDEJOBRESPONSE_HIDDENJOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(HideJobResponse.HiddenJob.class);

  @Override
  public HideJobResponse parse(JsonParser jsonParser) throws IOException {
    HideJobResponse instance = new HideJobResponse();
    // Moves an unstarted parser onto the first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object gives null and leaves no partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over the object or array value of any field other than "hidden_job".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HideJobResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key is ignored, so a response without "hidden_job" leaves hiddenJob null.
    if ("hidden_job".equals(fieldName)) {
      instance.hiddenJob = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDEJOBRESPONSE_HIDDENJOB__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HideJobResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null hiddenJob leaves the key out entirely, rather than writing null.
    if (object.hiddenJob != null) {
      jsonGenerator.writeFieldName("hidden_job");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDEJOBRESPONSE_HIDDENJOB__JSONOBJECTMAPPER.serialize(object.hiddenJob, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
