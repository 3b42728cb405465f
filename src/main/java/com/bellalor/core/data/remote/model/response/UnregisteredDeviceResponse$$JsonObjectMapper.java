package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnregisteredDeviceResponse$$JsonObjectMapper extends JsonMapper<UnregisteredDeviceResponse> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<UnregisteredDeviceResponse.UnregisteredDevice> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnregisteredDeviceResponse.UnregisteredDevice.class);

  @Override
  public UnregisteredDeviceResponse parse(JsonParser jp) throws IOException {
    UnregisteredDeviceResponse instance = new UnregisteredDeviceResponse();
    if (jp.q() == null) {
      jp.U();
    }
    if (jp.q() != JsonToken.START_OBJECT) {
      jp.W();
      return null;
    }
    while (jp.U() != JsonToken.END_OBJECT) {
      String fieldName = jp.o();
      jp.U();
      parseField(instance, fieldName, jp);
      jp.W();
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
    if (writeStartAndEnd) {
      jg.b0();
    }

    if (object.unregisteredDevice != null) {
      jg.w("unregistered_device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_UNREGISTEREDDEVICERESPONSE_UNREGISTEREDDEVICE__JSONOBJECTMAPPER.serialize(object.unregisteredDevice, jg, true);
    }

    if (writeStartAndEnd) {
      jg.v();
    }
  }
}
