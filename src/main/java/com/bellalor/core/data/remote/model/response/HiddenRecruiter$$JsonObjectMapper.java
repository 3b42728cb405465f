/*
 * Maps a JSON object with a single "recruiter" object onto HiddenRecruiter and back. The nested
 * value is handed to the RecruiterForCandidate mapper, which is fetched from LoganSquare once per
 * class load. parse reads fields until the closing brace, and serialize writes the key only when
 * it is set.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HiddenRecruiter$$JsonObjectMapper extends JsonMapper<HiddenRecruiter> {

  private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);

  @Override
  public HiddenRecruiter parse(JsonParser jsonParser) throws IOException {
    HiddenRecruiter instance = new HiddenRecruiter();
    // Moves an unstarted parser onto its first token; a parser that is already positioned is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null. This is how a null entry in a
    // "hidden_recruiters" array becomes a null item in that list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards an unrecognised field's object or array value, so the next token the loop reads
      // is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiddenRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "recruiter" is read; every other key is passed over.
    if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HiddenRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null recruiter and writeStartAndEnd true, this writes an empty object {}.
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
