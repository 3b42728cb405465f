/*
 * Reads and writes an ApplicationRequest as a JSON object with one recognised key, "application",
 * whose value goes to the Application mapper held in a static field. parse walks each key and
 * routes it through parseField. serialize emits the key only when the field is set.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationRequest$$JsonObjectMapper extends JsonMapper<ApplicationRequest> {
  private static final JsonMapper<ApplicationRequest.Application> APPLICATION_MAPPER = LoganSquare.mapperFor(ApplicationRequest.Application.class);
  @Override
  public ApplicationRequest parse(JsonParser jsonParser) throws IOException {
    ApplicationRequest instance = new ApplicationRequest();
    // A parser not yet advanced has no current token, so it steps once to reach the first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped whole and gives null instead of an empty
    // request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an unknown key's object or array value; after a nested parse the parser already
      // sits on that value's end token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = APPLICATION_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      APPLICATION_MAPPER.serialize(object.application, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
