/*
 * Converts a VerificationCodeRequest to and from a JSON object with a string "phone" and a nested
 * "device" object. The Device mapper, fetched once from LoganSquare, handles the nested object.
 * parse hands each key's value to parseField, which fills the two fields and ignores other keys.
 * serialize writes device first and then phone, skipping either one when it is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class VerificationCodeRequest$$JsonObjectMapper extends JsonMapper<VerificationCodeRequest> {
  /**
   * Shared across calls; it reads and writes the nested object found under "device".
   */
  private static final JsonMapper<Device> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  @Override
  public VerificationCodeRequest parse(JsonParser jsonParser) throws IOException {
    VerificationCodeRequest instance = new VerificationCodeRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object root, such as a bare phone string.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VerificationCodeRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A "device" value that is not an object parses to null, as the nested mapper returns null on
    // any non-START_OBJECT token.
    if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("phone".equals(fieldName)) {
      // A number given for phone is kept as its text, e.g. 5551234 becomes "5551234".
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VerificationCodeRequest object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Output key order is fixed by this method (device, then phone), not by the field order in the
    // model class.
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
