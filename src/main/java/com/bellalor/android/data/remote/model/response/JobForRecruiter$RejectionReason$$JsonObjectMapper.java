/*
 * Maps a rejection reason between the Java object and a JSON object with optional "title",
 * "description" and "advice" string keys. parse walks the keys and hands each to parseField, and
 * serialize writes back only the non-null fields.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobForRecruiter$RejectionReason$$JsonObjectMapper extends JsonMapper<JobForRecruiter.RejectionReason> {
  @Override
  public JobForRecruiter.RejectionReason parse(JsonParser jsonParser) throws IOException {
    JobForRecruiter.RejectionReason instance = new JobForRecruiter.RejectionReason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null, yields a null reason after its subtree is skipped.
    // The job mapper stores that null directly.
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
  public void parseField(JobForRecruiter.RejectionReason instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The Java fields carry a prefix: advice, description and title fill rejectionAdvice,
    // rejectionDescription and rejectionTitle. Other keys are ignored, and a null or non-string
    // value leaves the field null.
    if ("advice".equals(fieldName)) {
      instance.rejectionAdvice = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.rejectionDescription = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.rejectionTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JobForRecruiter.RejectionReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the present string fields are written into an object the
    // caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.rejectionAdvice != null) {
      jsonGenerator.writeStringField("advice", object.rejectionAdvice);
    }

    if (object.rejectionDescription != null) {
      jsonGenerator.writeStringField("description", object.rejectionDescription);
    }

    if (object.rejectionTitle != null) {
      jsonGenerator.writeStringField("title", object.rejectionTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
