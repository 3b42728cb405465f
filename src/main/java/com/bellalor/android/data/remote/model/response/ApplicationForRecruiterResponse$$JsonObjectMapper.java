/*
 * Turns a JSON object with "application" and "meta" members into an
 * ApplicationForRecruiterResponse and back, passing each member to the mapper of its type. parse
 * walks the object's fields one at a time and hands each name to parseField, which fills the
 * matching public field. serialize writes the same two names and leaves out any field that is
 * null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForRecruiterResponse$$JsonObjectMapper extends JsonMapper<ApplicationForRecruiterResponse> {
  /**
   * Both nested mappers are looked up once, when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<ApplicationForRecruiterResponse.Meta> metaMapper = LoganSquare.mapperFor(ApplicationForRecruiterResponse.Meta.class);
  private static final JsonMapper<ApplicationForRecruiter> applicationMapper = LoganSquare.mapperFor(ApplicationForRecruiter.class);
  
  @Override
  public ApplicationForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationForRecruiterResponse instance = new ApplicationForRecruiterResponse();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, such as a JSON null, gives null rather than an empty
      // response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown members that hold an object or array are skipped whole here; after a nested parse
      // the current token is already the closing one, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(ApplicationForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = applicationMapper.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = metaMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      applicationMapper.serialize(object.application, jsonGenerator, true);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      metaMapper.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
