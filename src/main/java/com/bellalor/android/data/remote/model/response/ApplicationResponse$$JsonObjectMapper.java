/*
 * Converts between an ApplicationResponse and a JSON object with optional "application" and "meta"
 * members, using Jackson's streaming parser and generator. parse walks the object's members and
 * hands each value to parseField, which delegates the nested objects to the mappers LoganSquare
 * supplies for Application and Meta. serialize writes the same two members back through those
 * mappers and leaves out any that are null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationResponse$$JsonObjectMapper extends JsonMapper<ApplicationResponse> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * nested values.
   */
  private static final JsonMapper<Application> APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
  private static final JsonMapper<ApplicationResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationResponse.Meta.class);

  @Override
  public ApplicationResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationResponse instance = new ApplicationResponse();
    // A fresh parser has no current token yet, so one is read; a parser already positioned by an
    // enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, yields null; skipChildren steps over an
    // array so the caller's parser stays balanced.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array value that parseField did not consume, such as an unknown
      // member, so the next nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null member is omitted instead of being written as JSON null.
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      APPLICATION__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
