package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for VerificationCodeRequest. The Device mapper is looked up once, when the class loads,
 * and is shared by every call.
 */
public final class VerificationCodeRequest$$JsonObjectMapper extends JsonMapper<VerificationCodeRequest> {
  private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public VerificationCodeRequest parse(JsonParser jsonParser) throws IOException {
    VerificationCodeRequest instance = new VerificationCodeRequest();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Any value that is not an object start yields null, not an empty request.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Keys are handled one at a time until END_OBJECT. Keys that parseField does not list leave
    // the instance unchanged.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(VerificationCodeRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(VerificationCodeRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller is writing these fields into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null fields are left out of the output, not written as JSON null.
    if (object.device != null) {
      jsonGenerator.w("device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.phone != null) {
      jsonGenerator.f0("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
