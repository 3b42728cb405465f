/*
 * Reads and writes Device as a JSON object through Jackson streaming calls. parse checks the
 * opening token, then loops over the keys, letting parseField store each known one and skipping
 * the rest. serialize emits only non-null fields. The nested adjust object is delegated to the
 * Device.Adjust mapper, which is held in a static field.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Device$$JsonObjectMapper extends JsonMapper<Device> {
  private static final JsonMapper<Device.Adjust> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE_ADJUST__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.Adjust.class);

  @Override
  public Device parse(JsonParser jsonParser) throws IOException {
    Device instance = new Device();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value left unread under an unknown key, so the next token read is the
      // following key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Device instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adjust".equals(fieldName)) {
      // The nested mapper starts at the current token, which must be the opening brace. Any other
      // value, such as JSON null, makes it return null and leaves adjust null.
      instance.adjust = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE_ADJUST__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    }
    else if ("sms_hash".equals(fieldName)) {
      // Matched only on the exact key sms_hash. Any key not listed in this chain is ignored.
      instance.smsHash = jsonParser.getValueAsString(null);
    }
    else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Device object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adjust != null) {
      jsonGenerator.writeFieldName("adjust");
      // Passing true makes the nested mapper write its own braces after the field name, producing
      // "adjust":{...}.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE_ADJUST__JSONOBJECTMAPPER.serialize(object.adjust, jsonGenerator, true);
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.smsHash != null) {
      jsonGenerator.writeStringField("sms_hash", object.smsHash);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
