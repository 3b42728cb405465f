/*
 * Maps the top-level registration request to and from JSON by delegating its two nested values,
 * user and device, to their own LoganSquare mappers. parse reads keys one at a time and parseField
 * hands the parser, positioned on that key's value, to the matching child mapper. serialize writes
 * each present child under its key, in the order device then user, and keys other than these two
 * are ignored when reading.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationV2Request$$JsonObjectMapper extends JsonMapper<RegistrationV2Request> {
  /**
   * The child mappers are looked up once, when this class loads, and are shared by every call.
   */
  private static final JsonMapper<RegistrationV2Request.User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationV2Request.User.class);
  private static final JsonMapper<RegistrationV2Request.Device> DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationV2Request.Device.class);

  @Override
  public RegistrationV2Request parse(JsonParser jsonParser) throws IOException {
    RegistrationV2Request object = new RegistrationV2Request();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, JSON null included, parses to null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After a child mapper returns, the parser already sits on that child's closing brace, so
      // this call does nothing there; it only matters for skipping the value of an unknown key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RegistrationV2Request object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("device".equals(fieldName)) {
      // The parser is already on the value, so the child sees START_OBJECT as its current token
      // and does not advance first; a JSON null value sets device to null.
      object.device = DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      object.user = USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RegistrationV2Request object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Absent children are omitted, so a request with only a user serializes as {"user":{...}}.
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      // Passing true makes the child write its own braces after the key that was just written.
      DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
