/*
 * Maps a single report object between JSON and ReportResponse.Report, with snake_case keys on the
 * JSON side. Five fields are plain strings. "report_reason" is a nested object handed to the
 * ReportReason mapper. parse loops over the object's fields and dispatches each one to parseField,
 * then skips any value left unread. serialize mirrors this in a fixed key order and leaves out
 * null fields.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportResponse$Report$$JsonObjectMapper extends JsonMapper<ReportResponse.Report> {
  /**
   * Resolved once and reused for both directions of the nested "report_reason" object.
   */
  private static final JsonMapper<ReportResponse.Report.ReportReason> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT_REPORTREASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportResponse.Report.ReportReason.class);

  @Override
  public ReportResponse.Report parse(JsonParser jsonParser) throws IOException {
    ReportResponse.Report instance = new ReportResponse.Report();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields a null Report, so a parent field such as ReportResponse.report
    // ends up null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys that parseField ignores are still consumed here, including whole nested objects and
      // arrays, so unknown fields never break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReportResponse.Report instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects or arrays, and returns the text
      // of other scalars, so a numeric body of 42 becomes "42".
      instance.body = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      // The id is stored as text even when the JSON sends a number, which the string conversion
      // allows.
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("report_reason".equals(fieldName)) {
      // Delegated with the parser on the value's first token; a non-object value here leaves
      // reportReason null.
      instance.reportReason = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT_REPORTREASON__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("reportable_id".equals(fieldName)) {
      instance.reportableId = jsonParser.getValueAsString(null);
    }
    else if ("reportable_type".equals(fieldName)) {
      instance.reportableType = jsonParser.getValueAsString(null);
    }
    else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReportResponse.Report object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each string field is written only when non-null, so a Report with just id set serializes to
    // {"id":"..."}.
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    // The nested reason is wrapped in its own braces by passing true for writeStartAndEnd.
    if (object.reportReason != null) {
      jsonGenerator.writeFieldName("report_reason");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT_REPORTREASON__JSONOBJECTMAPPER.serialize(object.reportReason, jsonGenerator, true);
    }

    if (object.reportableId != null) {
      jsonGenerator.writeStringField("reportable_id", object.reportableId);
    }

    if (object.reportableType != null) {
      jsonGenerator.writeStringField("reportable_type", object.reportableType);
    }

    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }

    // Callers that pass false have already opened the object and must close it themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
