/*
 * Reads and writes VerificationCodeRequest as JSON for LoganSquare. parse walks the object's keys
 * and routes each value through parseField, which fills phone directly and passes device to the
 * Device mapper. serialize writes device and phone back, leaving out null ones.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VerificationCodeRequest$$JsonObjectMapper extends JsonMapper<VerificationCodeRequest> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public VerificationCodeRequest parse(JsonParser jsonParser) throws IOException {
    VerificationCodeRequest instance = new VerificationCodeRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object input, including JSON null, is stepped over and gives null rather than an
      // empty request.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array left unread, such as the value of an unrecognized
      // key, before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VerificationCodeRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("phone".equals(fieldName)) {
      // getValueAsString returns null here for JSON null and for array or object values, and the
      // text form for numbers or booleans.
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VerificationCodeRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these two fields in an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
