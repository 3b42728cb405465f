/*
 * Converts Background objects to and from JSON objects whose keys are content_type, cropped, id
 * and original, each a string. parse checks that the input is an object, walks it key by key and
 * passes each key to parseField, which fills the matching field. serialize writes the non-null
 * fields back under the same keys. The mapper keeps no state between calls.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;

public final class Background$$JsonObjectMapper extends JsonMapper<Background> {

  @Override
  public Background parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    com.bellalor.android.data.remote.model.response.Background instance = new com.bellalor.android.data.remote.model.response.Background();
    // A parser that has not started has no current token, so one is read first; a parser already
    // positioned by an enclosing mapper is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty Background.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value so parseField sees the value token; skipChildren then
      // passes over any nested object or array left unread, so the loop stays on key boundaries.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.bellalor.android.data.remote.model.response.Background instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Unknown keys are ignored. getValueAsString(null) returns text for scalars, so the number 5
    // becomes "5", and null for JSON null or nested values.
    if ("content_type".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
    else if ("cropped".equals(fieldName)) {
      instance.cropped = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("original".equals(fieldName)) {
      instance.original = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Background object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // With false only the fields are written, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("content_type", object.contentType);
    }
    if (object.cropped != null) {
      jsonGenerator.writeStringField("cropped", object.cropped);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.original != null) {
      jsonGenerator.writeStringField("original", object.original);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
