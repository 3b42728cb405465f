/*
 * Maps the reason object nested inside a report between JSON and
 * ReportResponse.Report.ReportReason. The JSON key "id" is stored in reasonId, "title" is kept as
 * a string, and "position" is read as an int. parse walks the fields of one object. serialize
 * writes them back under the same keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportResponse$Report$ReportReason$$JsonObjectMapper extends JsonMapper<ReportResponse.Report.ReportReason> {
  @Override
  public ReportResponse.Report.ReportReason parse(JsonParser jsonParser) throws IOException {
    ReportResponse.Report.ReportReason instance = new ReportResponse.Report.ReportReason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and the caller stores that null.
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
  public void parseField(ReportResponse.Report.ReportReason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The JSON key "id" lands in reasonId, so renaming this field does not change the wire name;
      // serialize reuses "id" as well.
      instance.reasonId = jsonParser.getValueAsString(null);
    }
    else if ("position".equals(fieldName)) {
      // getValueAsInt converts numeric text and returns 0 for JSON null; a missing key also leaves
      // the field's default of 0.
      instance.position = jsonParser.getValueAsInt();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReportResponse.Report.ReportReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.reasonId != null) {
      jsonGenerator.writeStringField("id", object.reasonId);
    }

    // Written unconditionally because a primitive int has no null, so a reason parsed without
    // "position" is written back with "position":0.
    jsonGenerator.writeNumberField("position", object.position);

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
