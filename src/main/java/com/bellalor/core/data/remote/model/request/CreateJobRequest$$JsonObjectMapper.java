/*
 * Converts CreateJobRequest to and from JSON using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse checks for an opening object, then passes each key and
 * its value to parseField, which fills job through the Job mapper and professions from a string
 * array. serialize writes the same two keys back. Unknown keys are skipped, and null fields are
 * left out of the output.
 */
package com.bellalor.core.data.remote.model.request;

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
     * Looked up once when the class loads, so every nested job that is parsed or serialized reuses
     * the same Job mapper.
     */
    private static final JsonMapper<CreateJobRequest.Job> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_CREATEJOBREQUEST_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreateJobRequest.Job.class);

  @Override
  public CreateJobRequest parse(JsonParser jsonParser) throws IOException {
    CreateJobRequest instance = new CreateJobRequest();
    // A fresh parser has no current token yet, so stepping once lets parse work whether or not the
    // caller has already moved onto the opening brace.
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
      // If parseField left a nested object or array unread, as happens for an unknown key, this
      // skips its contents so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateJobRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_CREATEJOBREQUEST_JOB__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      	ArrayList<String> collection1 = new ArrayList<String>();
      	while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        List<String> collection = collection1;
        instance.professions = collection;
      } else {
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
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_CREATEJOBREQUEST_JOB__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }

    List<String> lst = object.professions;
    if (lst != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a three-item list holding one null is written as a
      // two-element array.
      for (String lstItem : lst) {
          if (lstItem != null) {
              jsonGenerator.writeString(lstItem);
          }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
