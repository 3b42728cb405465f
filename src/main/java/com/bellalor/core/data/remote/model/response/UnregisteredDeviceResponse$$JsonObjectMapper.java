/*
 * Converts between JSON and UnregisteredDeviceResponse, whose only mapped key,
 * "unregistered_device", holds a nested object read and written by the device mapper. parse moves
 * the parser onto the opening brace, then reads one key at a time, hands each value to parseField
 * and skips whatever parseField left unread. serialize writes the nested object only when it is
 * non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnregisteredDeviceResponse$$JsonObjectMapper extends JsonMapper<UnregisteredDeviceResponse> {
  /**
   * Looked up once through LoganSquare.mapperFor when the class loads, then shared by parse and
   * serialize for the nested device object.
   */
  private static final JsonMapper<UnregisteredDeviceResponse.UnregisteredDevice> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnregisteredDeviceResponse.UnregisteredDevice.class);

  @Override
  public UnregisteredDeviceResponse parse(JsonParser jp) throws IOException {
    UnregisteredDeviceResponse instance = new UnregisteredDeviceResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null; skipChildren
    // consumes an array or object so the caller's parser stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the key onto its value, which parseField expects as the current token.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // When the current token opens an object or array, skipChildren jumps to its matching end,
      // so an unknown key with a nested value is passed over; it does nothing on scalars or end
      // tokens.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnregisteredDeviceResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("unregistered_device".equals(fieldName)) {
      instance.unregisteredDevice = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(UnregisteredDeviceResponse object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // A null device leaves the key out rather than writing JSON null.
    if (object.unregisteredDevice != null) {
      jg.writeFieldName("unregistered_device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.serialize(object.unregisteredDevice, jg, true);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
