/*
 * Reads and writes ApplicationForRecruiterResponse as JSON through Jackson's streaming parser and
 * generator. parse walks the top-level object and passes each value to parseField, which hands the
 * "application" and "meta" objects to the mappers for those types. serialize writes the same keys
 * back.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForRecruiterResponse$$JsonObjectMapper extends JsonMapper<ApplicationForRecruiterResponse> {
  private static final JsonMapper<ApplicationForRecruiterResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForRecruiterResponse.Meta.class);
  private static final JsonMapper<ApplicationForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForRecruiter.class);

  @Override
  public ApplicationForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationForRecruiterResponse instance = new ApplicationForRecruiterResponse();
    // Null means nothing has been read yet. When a parent mapper calls this, the parser already
    // sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, makes the result null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an unrecognised object or array value so the next nextToken lands on a field
      // name. After a nested mapper has run, the parser sits on END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
