/*
 * Converts VacancyAppliedAction objects to and from JSON using Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and
 * hands each value to parseField. parseField copies the known snake_case keys into the public
 * fields and ignores any other key. The nested "creator" object goes to a shared Creator mapper.
 * serialize writes the same keys back and leaves out every field that is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedAction$$JsonObjectMapper extends JsonMapper<VacancyAppliedAction> {
	/**
	 * Looked up once when the class loads, then reused for both reading and writing the nested
	 * "creator" object.
	 */
	private static final JsonMapper<VacancyAppliedAction.Creator> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedAction.Creator.class);

  @Override
  public VacancyAppliedAction parse(JsonParser jsonParser) throws IOException {
    VacancyAppliedAction instance = new VacancyAppliedAction();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a string, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField sees the value token and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array that parseField left unread, such as one under an
      // unknown key, so the loop resumes at the next key. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedAction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, and the text form for a number or
      // boolean.
      instance.action = jsonParser.getValueAsString(null);
    } else if ("application_date".equals(fieldName)) {
      instance.applicationDate = jsonParser.getValueAsString(null);
    } else if ("creator".equals(fieldName)) {
      instance.creator = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jsonParser.getValueAsString(null);
    } else if ("origin".equals(fieldName)) {
      instance.origin = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VacancyAppliedAction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, so only the fields are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.applicationDate != null) {
      jsonGenerator.writeStringField("application_date", object.applicationDate);
    }
    if (object.creator != null) {
      jsonGenerator.writeFieldName("creator");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER.serialize(object.creator, jsonGenerator, true);
    }
    if (object.jobId != null) {
      jsonGenerator.writeStringField("job_id", object.jobId);
    }
    if (object.origin != null) {
      jsonGenerator.writeStringField("origin", object.origin);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
