/*
 * Reads and writes the inner report object, which has four string keys: body, report_reason_id,
 * reportable_id and reportable_type. parse loops over keys the same way as the outer mapper, and
 * parseField keeps only those four names, ignoring any others. serialize writes each non-null
 * field in alphabetical key order and omits null ones.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReportRequest$Report$$JsonObjectMapper extends JsonMapper<ReportRequest.Report> {

  @Override
  public ReportRequest.Report parse(JsonParser jsonParser) throws IOException {
    ReportRequest.Report instance = new ReportRequest.Report();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For example {"report": null} reaches here on VALUE_NULL, so the outer report field ends up
    // null.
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
  public void parseField(ReportRequest.Report instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      // getValueAsString returns text for any scalar, so 42 becomes "42" and true becomes "true",
      // but it falls back to null for JSON null, an object or an array.
      instance.body = jsonParser.getValueAsString(null);
    }
    else if ("report_reason_id".equals(fieldName)) {
      instance.reportReasonId = jsonParser.getValueAsString(null);
    }
    else if ("reportable_id".equals(fieldName)) {
      instance.reportableId = jsonParser.getValueAsString(null);
    }
    else if ("reportable_type".equals(fieldName)) {
      instance.reportableType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReportRequest.Report object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the key-value pairs are written, so a caller that has
    // already opened an object can merge them into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields produce no key at all rather than an explicit JSON null.
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }
    if (object.reportReasonId != null) {
      jsonGenerator.writeStringField("report_reason_id", object.reportReasonId);
    }
    if (object.reportableId != null) {
      jsonGenerator.writeStringField("reportable_id", object.reportableId);
    }
    if (object.reportableType != null) {
      jsonGenerator.writeStringField("reportable_type", object.reportableType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
