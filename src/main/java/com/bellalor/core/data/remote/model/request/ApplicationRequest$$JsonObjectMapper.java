/*
 * Reads and writes the top-level application request, a JSON object whose only key is
 * "application", using Jackson streaming tokens. The nested value is handed in both directions to
 * the mapper LoganSquare supplies for ApplicationRequest.Application. parse walks the keys and
 * passes each value to parseField, and serialize writes only members that are not null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationRequest$$JsonObjectMapper extends JsonMapper<ApplicationRequest> {

  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<ApplicationRequest.Application> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_APPLICATIONREQUEST_APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationRequest.Application.class);

  @Override
  public ApplicationRequest parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest instance = new ApplicationRequest();
    // A fresh parser has no current token, so it is moved to the first one. A nested call already
    // sits on its START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or a string, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then jumps over an object or array that parseField ignored, so a key like
    // {"x":{"y":1}} leaves the parser ready for the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_APPLICATIONREQUEST_APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null application is left out entirely instead of being written as JSON null.
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_APPLICATIONREQUEST_APPLICATION__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
