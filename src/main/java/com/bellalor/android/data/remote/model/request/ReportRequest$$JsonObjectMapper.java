/*
 * Converts a ReportRequest to and from a JSON object whose only mapped key, "report", holds a
 * nested object. The Report mapper handles that nested object. parse walks the object's keys and
 * passes each value to parseField. serialize writes the nested object under "report", or leaves
 * the key out when the field is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ReportRequest$$JsonObjectMapper extends JsonMapper<ReportRequest> {
  /**
   * Fetched from LoganSquare once, when the class loads, and shared by every parse and serialize
   * call.
   */
  private static final JsonMapper<ReportRequest.Report> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_REPORTREQUEST_REPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportRequest.Report.class);

  @Override
  public ReportRequest parse(JsonParser jsonParser) throws IOException {
    ReportRequest instance = new ReportRequest();
    // A fresh parser has no current token, so one step moves it onto the first token; a parser
    // already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a string, yields null; skipChildren
    // passes over an array so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key that is an object or array; after the nested mapper has
      // consumed its object, the parser sits on END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReportRequest instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("report".equals(fieldName)) {
      instance.report = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_REPORTREQUEST_REPORT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ReportRequest object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.report != null) {
      jsonGenerator.writeFieldName("report");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_REPORTREQUEST_REPORT__JSONOBJECTMAPPER.serialize(object.report, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
