/*
 * Reads and writes TorvaViaOauthRequest as JSON for LoganSquare. parse walks the object's keys and
 * passes each value to parseField, which fills the matching public field and hands the nested
 * device object to the Device mapper. serialize writes the same snake_case keys back and leaves
 * out every null field.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TorvaViaOauthRequest$$JsonObjectMapper extends JsonMapper<TorvaViaOauthRequest> {
  /**
   * Looked up once when the class loads and reused for both parsing and writing the nested device
   * object.
   */
  private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public TorvaViaOauthRequest parse(JsonParser jsonParser) throws IOException {
    TorvaViaOauthRequest instance = new TorvaViaOauthRequest();
    // A fresh parser has no current token, so it is advanced once; a parser a caller already
    // placed on this object's start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null or an array is stepped over whole and gives null
      // rather than an empty request.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array that parseField did not consume, such as the value
      // of an unknown key, so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TorvaViaOauthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("code_verifier".equals(fieldName)) {
      instance.codeVerifier = jsonParser.getValueAsString(null);
    } else if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TorvaViaOauthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields inside an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.codeVerifier != null) {
      jsonGenerator.writeStringField("code_verifier", object.codeVerifier);
    }
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.hashid != null) {
      jsonGenerator.writeStringField("hashid", object.hashid);
    }
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
