/*
 * Reads and writes CreateJobRequest as JSON on a Jackson token stream. parse steps through the
 * object's fields and passes each one to parseField. parseField hands the nested job object to the
 * Job mapper and builds the professions list itself. serialize emits job and professions only when
 * they are non-null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateJobRequest$$JsonObjectMapper extends JsonMapper<CreateJobRequest> {
  /**
   * Looked up from LoganSquare once, when the class loads, and reused by both parse and serialize.
   */
  private static final JsonMapper<CreateJobRequest.Job> JOB_JSON_OBJECT_MAPPER = LoganSquare.mapperFor(CreateJobRequest.Job.class);

  @Override
  public CreateJobRequest parse(JsonParser jsonParser) throws IOException {
    CreateJobRequest instance = new CreateJobRequest();
    // A parser that has read nothing yet has no current token, so it is first advanced onto one.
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
      // Skips any object or array value that parseField left unread, such as one under an unknown
      // key, so the next token is the following field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateJobRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job".equals(fieldName)) {
      instance.job = JOB_JSON_OBJECT_MAPPER.parse(jsonParser);
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // getValueAsString(null) turns a JSON null element into a null entry in the list.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.professions = collection1;
      } else {
        // Any value other than an array, JSON null included, leaves professions null.
        instance.professions = null;
      }
    }
  }

  @Override
  public void serialize(CreateJobRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      JOB_JSON_OBJECT_MAPPER.serialize(object.job, jsonGenerator, true);
    }

    List<String> lslocalprofessions = object.professions;
    if (lslocalprofessions != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (String lslocalprofessionsElement : lslocalprofessions) {
        // Null entries are dropped, so a list holding "a" and null is written as ["a"].
        if (lslocalprofessionsElement != null) {
          jsonGenerator.writeString(lslocalprofessionsElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
