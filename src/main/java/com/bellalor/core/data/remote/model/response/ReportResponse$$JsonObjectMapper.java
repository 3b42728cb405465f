/*
 * Converts JSON objects to and from ReportResponse, whose only mapped field is the nested "report"
 * object. That object is handed to the Report mapper, which is looked up once from LoganSquare.
 * parse reads the top-level object field by field through parseField and returns null when the
 * input is not an object. serialize writes "report" only when it is set.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportResponse$$JsonObjectMapper extends JsonMapper<ReportResponse> {
  /**
   * Cached once per class load, so every parse and serialize call shares the same Report mapper.
   */
  private static final JsonMapper<ReportResponse.Report> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportResponse.Report.class);

  @Override
  public ReportResponse parse(JsonParser jsonParser) throws IOException {
    ReportResponse instance = new ReportResponse();
    // A freshly created parser has no current token yet, so it is advanced once; a parent mapper
    // calling in already sits on START_OBJECT and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, yields null instead of an empty
    // instance; skipChildren consumes an array or object so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unknown field that is an object or array; after a nested parse
      // the parser sits on END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReportResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("report".equals(fieldName)) {
      instance.report = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ReportResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null report is omitted entirely rather than written as JSON null.
    if (object.report != null) {
      jsonGenerator.writeFieldName("report");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER.serialize(object.report, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
